/*
 * Creates an LQR state feedback for the nominal linearized pendulum with Q = diag(100000, 100000,
 * 1, 1) and R = 1, the same weights LqrDesign uses for the gain it prints.
 */
package obneVia.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.misc.DiagonalMatrix;
import org.mklab.tool.control.system.controller.DoubleLqrStateFeedback;

/**
 * 倒立振子のLQR制御器を設計するクラスです. <br>
 * 公称パラメータで設計を行います.
 * 
 * 
 */
public class LqrStateFeedback extends DoubleLqrStateFeedback {

  /**
   * 公称パラメータでの設計となります.
   */
  public LqrStateFeedback() {
    super(new LinearObneVia());

    DoubleMatrix Q = DiagonalMatrix.create(new double[] {100000, 100000, 1, 1});
    DoubleMatrix R = new DoubleMatrix(new double[] {1});

    setWeightingMatrices(Q, R);
  }
}
