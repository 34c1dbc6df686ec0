/*
 * Creates the state feedback gain of the LQ servo for the nominal linearized pendulum with weights
 * Qe = diag(10000, 1) and Re = 1, matching those in LqServoIntegratorGain.
 */
package obneVia.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.misc.DiagonalMatrix;
import org.mklab.tool.control.system.controller.DoubleLqServoStateFeedback;

/**
 * 倒立振子のサーボ状態フィードバックゲインです.
 * 
 */
public class LqServoStateFeedback extends DoubleLqServoStateFeedback {

  /**
   * 倒立振子のサーボ状態フィードバックゲインを生成します.
   */
  public LqServoStateFeedback() {
    super(new LinearObneVia());

    final DoubleMatrix Qe = DiagonalMatrix.create(new double[] {10000, 1});
    final DoubleMatrix Re = new DoubleMatrix(new double[] {1});

    setWeightingMatrix(Qe, Re);
  }

}
