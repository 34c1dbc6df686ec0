/*
 * Observer built around the linearized model that LinearSolviNia creates from default SolviNia
 * parameters. All three of its poles are placed at -10, with zero imaginary parts.
 */
package solviNia.model;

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
    super(new LinearSolviNia());
    // The real and imaginary arrays pair up entry by entry to give three poles, one per output.
    // The transpose turns the resulting row into a column.
    setObserverPoles(new DoubleComplexMatrix(new double[] { -10, -10, -10 }, new double[] { 0, 0, 0}).transpose());
  }
}
