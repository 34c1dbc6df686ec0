/*
 * Integrator gain for an LQ servo design on the linearized SolviNia model. The weights are a 3×3
 * diagonal Qe and a scalar Re.
 */
package solviNia.model;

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
    super(new LinearSolviNia());
    // 10e3 is 10000, so the first entry outweighs the other two by a factor of 10⁴. This Qe is the
    // same as in LqServoStateFeedback.
    final DoubleMatrix Qe = new DoubleMatrix(new double[] { 10e3, 1, 1 }).vectorToDiagonal();
    final DoubleMatrix Re = new DoubleMatrix(new double[] { 1 });
    this.setWeightingMatrices(Qe, Re);
  }
}
