/*
 * Observer for the linearized WelvoNo model. All three of its poles are placed at -30.
 */
package welvoNo.model;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.tool.control.system.controller.DoubleContinuousObserver;

/**
 * 連続系オブザーバのクラスです．
 * 
 */
public class ContinuousObserver extends DoubleContinuousObserver {
  /**
   * このクラスを構築します．
   */
  public ContinuousObserver() {
    super(new LinearWelvoNo());
    setObserverPoles(new DoubleComplexMatrix(new double[] { -30, -30, -30 }, new double[] { 0, 0, 0}).transpose());
  }
}
