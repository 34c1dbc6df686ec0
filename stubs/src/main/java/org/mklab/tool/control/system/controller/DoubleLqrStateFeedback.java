// Stand-in for the library class org.mklab.tool.control.system.controller.DoubleLqrStateFeedback (see README.md).
package org.mklab.tool.control.system.controller;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.continuous.DoubleContinuousLinearDynamicSystem;
import org.mklab.tool.control.system.math.DoubleConstantSystem;

/**
 * The LQ optimal state feedback F (u = -F x) as a gain block.
 */
public class DoubleLqrStateFeedback extends DoubleConstantSystem {

  private final DoubleLqrDesigner designer;

  /**
   * @param system the plant
   */
  public DoubleLqrStateFeedback(DoubleContinuousLinearDynamicSystem system) {
    super(new DoubleMatrix(system.getInputSize(), system.getStateSize()));
    this.designer = new DoubleLqrDesigner(system);
  }

  /**
   * Designs the gain with these weights.
   * 
   * @param q state weight
   * @param r input weight
   */
  public void setWeightingMatrices(DoubleMatrix q, DoubleMatrix r) {
    this.designer.setWeightingMatrices(q, r);
    setGain(this.designer.getStateFeedback());
  }
}
