/*
 * Computes LQ servo gains for the nominal linearized pendulum and prints the state feedback gain
 * F1, the integrator gain F2 and the closed-loop poles.
 */
package obneVia.design;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.controller.DoubleLqServoDesigner;

import obneVia.model.LinearObneVia;

public class LqServoDesign {

  /**
   * メインメソッドです.
   * 
   * @param args an array of String
   */
  public static void main(String[] args) {
    DoubleLqServoDesigner designer = new DoubleLqServoDesigner(new LinearObneVia());

    DoubleMatrix Qe = new DoubleMatrix(new double[]{10000, 1}).vectorToDiagonal();
    DoubleMatrix Re = new DoubleMatrix(new double[]{1});
    // The weights are set before any gain is read. Qe is diag(10000, 1), so its first entry costs
    // ten thousand times as much as the second.
    designer.setWeightingMatrices(Qe, Re);

    System.out.println(Messages.getString("LqServoDesign.0")); //$NON-NLS-1$
    designer.getStateFeedback().print("F1");
    System.out.println("");

    System.out.println(Messages.getString("LqServoDesign.3")); //$NON-NLS-1$
    designer.getIntegratorGain().print("F2");
    System.out.println("");

    designer.showClosedLoopPoles();
  }

}
