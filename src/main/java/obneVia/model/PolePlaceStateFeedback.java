/*
 * Designs a state-feedback gain by pole placement on a default-constructed LinearObneVia and asks
 * for four real closed-loop poles.
 */
package obneVia.model;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.tool.control.system.controller.DoublePolePlaceStateFeedback;

/**
 * 倒立振子の極配置による状態フィードバックゲインです. <br>
 * 公称パラメータで設計を行います.
 */
public class PolePlaceStateFeedback extends DoublePolePlaceStateFeedback {

  /**
   * 公称パラメータでの設計となります.
   */
  public PolePlaceStateFeedback() {
    super(new LinearObneVia());

    // The same poles as PolePlaceDesign: -20, -20, -2, -2.
    setClosedLoopPoles(new DoubleComplexMatrix(new double[] {-20, -20, -2, -2}, new double[] {0, 0, 0, 0}).transpose());
  }
}
