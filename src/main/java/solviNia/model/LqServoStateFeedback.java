/*
 * State feedback for an LQ servo design on the linearized SolviNia model. It uses the same weights
 * as LqServoIntegratorGain in this package.
 */
package solviNia.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.controller.DoubleLqServoStateFeedback;

/**
 * LQサーボ制御系の状態フィードバック制御器のクラスです．
 * 
 */
public class LqServoStateFeedback extends DoubleLqServoStateFeedback {
  /**
   * このクラスを構築します.
   */
  public LqServoStateFeedback() {
    super(new LinearSolviNia());
    final DoubleMatrix Qe = new DoubleMatrix(new double[] { 10e3, 1, 1 }).vectorToDiagonal();
    final DoubleMatrix Re = new DoubleMatrix(new double[] { 1 });
    // This calls setWeightingMatrix, singular, where the integrator-gain class calls
    // setWeightingMatrices.
    this.setWeightingMatrix(Qe, Re);
  }
}
