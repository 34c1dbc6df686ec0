// Stand-in for the library class org.mklab.tool.control.system.controller.DoubleLqServoIntegratorGain (see README.md).
package org.mklab.tool.control.system.controller;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.continuous.DoubleContinuousLinearDynamicSystem;
import org.mklab.tool.control.system.math.DoubleConstantSystem;

/**
 * The integrator gain F2 of the LQ optimal servo as a gain block.
 */
public class DoubleLqServoIntegratorGain extends DoubleConstantSystem {

  private final DoubleLqServoDesigner designer;

  /**
   * @param system the plant
   */
  public DoubleLqServoIntegratorGain(DoubleContinuousLinearDynamicSystem system) {
    super(new DoubleMatrix(system.getInputSize(), system.getStateSize()));
    this.designer = new DoubleLqServoDesigner(system);
  }

  /**
   * Designs the gain with these weights.
   * 
   * @param qe weight of [z; C2 x]
   * @param re input weight
   */
  public void setWeightingMatrices(DoubleMatrix qe, DoubleMatrix re) {
    this.designer.setWeightingMatrices(qe, re);
    setGain(this.designer.getIntegratorGain());
  }
}
