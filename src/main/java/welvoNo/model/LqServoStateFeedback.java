/*
 * State feedback for an LQ servo design on the linearized WelvoNo model. Its weights are the same
 * as those of the integrator gain in this package.
 */
package welvoNo.model;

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
    super(new LinearWelvoNo());
    final DoubleMatrix Qe = new DoubleMatrix(new double[] { 1, 100, 196 * 100 }).vectorToDiagonal();
    final DoubleMatrix Re = new DoubleMatrix(new double[] { 1 });
    // This calls setWeightingMatrix, singular, where the integrator-gain class calls
    // setWeightingMatrices.
    this.setWeightingMatrix(Qe, Re);
  }
}
