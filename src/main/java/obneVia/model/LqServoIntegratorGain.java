/*
 * Integrator gain of the LQ servo for the nominal linearized pendulum, designed with Qe =
 * diag(10000, 1) and Re = 1, the same weights that LqServoStateFeedback and LqServoDesign use.
 */
package obneVia.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.misc.DiagonalMatrix;
import org.mklab.tool.control.system.controller.DoubleLqServoIntegratorGain;

public class LqServoIntegratorGain extends DoubleLqServoIntegratorGain {

  /**
   * 倒立振子のサーボ積分ゲインを生成します.
   */
  public LqServoIntegratorGain() {
    super(new LinearObneVia());

    final DoubleMatrix Qe = DiagonalMatrix.create(new double[]{10000, 1});
    final DoubleMatrix Re = new DoubleMatrix(new double[]{1});

    setWeightingMatrices(Qe, Re);
  }
}
