/*
 * Discrete-time observer for the nominal linearized pendulum, designed from two continuous poles
 * at -20 and a sampling interval of 0.005, the same values DiscreteObserverDesign uses.
 */
package obneVia.model;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.tool.control.system.controller.DoubleDiscreteObserver;

public class DiscreteObserver extends DoubleDiscreteObserver {

  /**
   * 倒立振子の離散時間オブザーバを生成します.
   */
  public DiscreteObserver() {
    super(new LinearObneVia());

    setContinuousObserverPoles(new DoubleComplexMatrix(new double[]{-20, -20}, new double[]{0, 0}).transpose());
    setSamplingInterval(0.005);
  }

}
