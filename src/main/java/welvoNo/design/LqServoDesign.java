/*
 * Console program that builds the linearized WelvoNo model and gives it to an LQ servo designer.
 * It sets the weights, then prints the state-feedback gain F1 and the integrator gain F2, and then
 * the closed-loop poles.
 */
package welvoNo.design;

import welvoNo.model.LinearWelvoNo;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.controller.DoubleLqServoDesigner;

/**
 * 設計を行うクラスです．
 * 
 */
public class LqServoDesign {
  /**
   * 設計を行います．
   * 
   * @param args 引数
   */
  public static void main(String[] args) {
    LinearWelvoNo system = new LinearWelvoNo();
    DoubleLqServoDesigner designer = new DoubleLqServoDesigner(system);

    // 重み行列の設定
    final DoubleMatrix Qe = new DoubleMatrix(new double[] { 1, 100, 196 * 100 }).vectorToDiagonal();
    // 196·100 = 19600. This Qe is the same as in the welvoNo servo classes.
    final DoubleMatrix Re = new DoubleMatrix(new double[] { 1 });
    designer.setWeightingMatrices(Qe, Re);

    // 設計
    System.out.println(Messages.getString("LqServoDesign.0")); //$NON-NLS-1$
    // The weights must already be set by this point, because the printed gains are read from the
    // designer.
    designer.getStateFeedback().print("F1"); //$NON-NLS-1$
    System.out.println(""); //$NON-NLS-1$
    System.out.println(Messages.getString("LqServoDesign.3")); //$NON-NLS-1$
    designer.getIntegratorGain().print("F2"); //$NON-NLS-1$
    System.out.println(""); //$NON-NLS-1$

    designer.showClosedLoopPoles();
  }
}
