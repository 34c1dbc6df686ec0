// Stand-in for the library class org.mklab.tool.control.system.controller.DoublePolePlaceStateFeedback (see README.md).
package org.mklab.tool.control.system.controller;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.continuous.DoubleContinuousLinearDynamicSystem;
import org.mklab.tool.control.system.math.DoubleConstantSystem;

/**
 * The pole-placing state feedback F (u = -F x) as a gain block.
 */
public class DoublePolePlaceStateFeedback extends DoubleConstantSystem {

  private final DoublePolePlaceDesigner designer;

  /**
   * @param system the plant
   */
  public DoublePolePlaceStateFeedback(DoubleContinuousLinearDynamicSystem system) {
    super(new DoubleMatrix(system.getInputSize(), system.getStateSize()));
    this.designer = new DoublePolePlaceDesigner(system);
  }

  /**
   * Designs the gain for these poles.
   * 
   * @param poles the poles of A - BF (a column)
   */
  public void setClosedLoopPoles(DoubleComplexMatrix poles) {
    this.designer.setClosedLoopPoles(poles);
    setGain(this.designer.getStateFeedback());
  }
}
