/*
 * Plots the poles of the nominal linearized pendulum under LQR state feedback combined with a
 * continuous observer. The gain F comes from LqrStateFeedback and the observer comes from
 * ContinuousObserver. Both are handed to DoublePoleViewer together with the plant, and the plot
 * call may throw the declared IOException or InterruptedException.
 */
package obneVia.design;

import java.io.IOException;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.controller.DoublePoleViewer;

import obneVia.model.ContinuousObserver;
import obneVia.model.LinearObneVia;
import obneVia.model.LqrStateFeedback;

public class PoleViewer2 {

  /**
   * @param args an array of String
   * @throws InterruptedException
   * @throws IOException
   */
  public static void main(String[] args) throws InterruptedException, IOException {
    LinearObneVia linearPendulum = new LinearObneVia();

    // LQRによる状態フィードバックゲインの設計
    DoubleMatrix Q = new DoubleMatrix(new double[]{100000, 100000, 1, 1}).vectorToDiagonal();
    DoubleMatrix R = new DoubleMatrix(new double[]{1});
    LqrStateFeedback stateFeedback = new LqrStateFeedback();
    // These weights, and the observer poles set below, replace the values each constructor sets,
    // because they are applied before the gain is read and before the plot.
    stateFeedback.setWeightingMatrices(Q, R);
    DoubleMatrix F = stateFeedback.getGain();

    // オブザーバの設計
    DoubleComplexMatrix observerPoles = new DoubleComplexMatrix(new double[]{-20, -20}, new double[]{0, 0}).transpose();
    ContinuousObserver observer = new ContinuousObserver();
    observer.setObserverPoles(observerPoles);

    DoublePoleViewer viewer = new DoublePoleViewer(linearPendulum);
    viewer.plot(F, observer);
  }
}
