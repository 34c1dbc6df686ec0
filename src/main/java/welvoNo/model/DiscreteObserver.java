/*
 * Discrete observer for the linearized WelvoNo model. Its continuous-time poles are given and it
 * samples every 0.005 s.
 */
package welvoNo.model;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.tool.control.system.controller.DoubleDiscreteObserver;

/**
 * 離散系オブザーバのクラスです．
 * 
 */
public class DiscreteObserver extends DoubleDiscreteObserver {
  /**
   * このクラスを構築します．
   */
  public DiscreteObserver() {
    super(new LinearWelvoNo());
    setContinuousObserverPoles(new DoubleComplexMatrix(new double[] { -30, -30, -30 }, new double[] { 0, 0, 0}).transpose());
    // 0.005 s is 200 samples per second.
    setSamplingInterval(0.005);
  }
}
