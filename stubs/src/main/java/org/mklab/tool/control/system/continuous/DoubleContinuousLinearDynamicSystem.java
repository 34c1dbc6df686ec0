// Stand-in for the library class org.mklab.tool.control.system.continuous.DoubleContinuousLinearDynamicSystem (see README.md).
package org.mklab.tool.control.system.continuous;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.DoubleLinearSystem;

/**
 * The block x' = Ax + Bu, y = Cx + Du of a linear system.
 */
public class DoubleContinuousLinearDynamicSystem extends DoubleBaseContinuousExplicitDynamicSystem {

  private DoubleLinearSystem linearSystem;

  /**
   * Creates the block; its linear system is set later.
   */
  public DoubleContinuousLinearDynamicSystem() {
    super(0, 0, 0);
  }

  /**
   * @param linearSystem the linear system, which also gives the sizes and the feedthrough (D ≠ 0)
   */
  public void setLinearSystem(DoubleLinearSystem linearSystem) {
    this.linearSystem = linearSystem;
    setInputSize(linearSystem.getInputSize());
    setOutputSize(linearSystem.getOutputSize());
    setStateSize(linearSystem.getStateSize());
    setHasDirectFeedthrough(linearSystem.getD().rank() > 0);
  }

  /**
   * @return the linear system
   */
  public DoubleLinearSystem getLinearSystem() {
    return this.linearSystem;
  }

  @Override
  public DoubleMatrix stateEquation(double t, DoubleMatrix x, DoubleMatrix u) {
    return this.linearSystem.getA().multiply(x).add(this.linearSystem.getB().multiply(u));
  }

  @Override
  public DoubleMatrix outputEquation(double t, DoubleMatrix x, DoubleMatrix u) {
    return this.linearSystem.getC().multiply(x).add(this.linearSystem.getD().multiply(u));
  }
}
