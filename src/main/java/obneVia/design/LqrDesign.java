/*
 * Designs an LQR state feedback for the nominal linearized pendulum, then prints the gain and the
 * closed-loop poles.
 */
package obneVia.design;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.misc.DiagonalMatrix;
import org.mklab.tool.control.system.controller.DoubleLqrDesigner;

import obneVia.model.LinearObneVia;

/**
 * 倒立振子のLQR制御器を設計するクラスです.
 * 
 * 
 */
public class LqrDesign {

  /**
   * メインメソッドです.
   * 
   * @param args なし
   */
  public static void main(String[] args) {
    DoubleLqrDesigner designer = new DoubleLqrDesigner(new LinearObneVia());

    // One weight per state: the first two states, which LinearObneVia measures, cost 100000 each,
    // against 1 for each of the last two.
    DoubleMatrix Q = DiagonalMatrix.create(new double[]{100000, 100000, 1, 1});
    DoubleMatrix R = new DoubleMatrix(new double[]{1});
    designer.setWeightingMatrices(Q, R);

    designer.getStateFeedback().print(Messages.getString("LqrDesign.0")); //$NON-NLS-1$

    System.out.println("");

    designer.showClosedLoopPoles();
  }
}
