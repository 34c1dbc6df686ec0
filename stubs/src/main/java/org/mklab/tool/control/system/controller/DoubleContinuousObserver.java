// Stand-in for the library class org.mklab.tool.control.system.controller.DoubleContinuousObserver (see README.md).
package org.mklab.tool.control.system.controller;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.tool.control.system.continuous.DoubleContinuousLinearDynamicSystem;

/**
 * The minimal-order observer of a plant as a block: input [u; y], output the estimated state.
 */
public class DoubleContinuousObserver extends DoubleContinuousLinearDynamicSystem {

  private final DoubleObserverDesigner designer;

  /**
   * @param system the plant
   */
  public DoubleContinuousObserver(DoubleContinuousLinearDynamicSystem system) {
    this.designer = new DoubleObserverDesigner(system);
  }

  /**
   * Designs the observer for these poles.
   * 
   * @param poles the observer's poles (a column)
   */
  public void setObserverPoles(DoubleComplexMatrix poles) {
    this.designer.setObserverPoles(poles);
    setLinearSystem(this.designer.getObserver());
  }
}
