/*
 * Integrator gain for an LQ servo design on the linearized WelvoNo model, using diagonal weights
 * Qe = diag(1, 100, 19600) and Re = 1.
 */
package welvoNo.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.controller.DoubleLqServoIntegratorGain;

/**
 * LQ最適サーボ系のインテグレータゲインのクラスです．
 * 
 */
public class LqServoIntegratorGain extends DoubleLqServoIntegratorGain {
  /**
   * このクラスを構築します.
   */
  public LqServoIntegratorGain() {
    super(new LinearWelvoNo());
    final DoubleMatrix Qe = new DoubleMatrix(new double[] { 1, 100, 196 * 100 }).vectorToDiagonal();
    final DoubleMatrix Re = new DoubleMatrix(new double[] { 1 });
    // These weights must stay equal to those in LqServoStateFeedback and LqServoDesign, or the
    // gains will come from different designs.
    this.setWeightingMatrices(Qe, Re);
  }
}
