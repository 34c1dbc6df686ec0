/*
 * Continuous-time observer for the nominal linearized pendulum, created with both observer poles
 * at -20, the same values ObserverDesign uses.
 */
package obneVia.model;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.tool.control.system.controller.DoubleContinuousObserver;

public class ContinuousObserver extends DoubleContinuousObserver {

  /**
   * 倒立振子のオブザーバを生成します.
   */
  public ContinuousObserver() {
    super(new LinearObneVia());

    setObserverPoles(new DoubleComplexMatrix(new double[]{-20, -20}, new double[]{0, 0}).transpose());
  }
}
