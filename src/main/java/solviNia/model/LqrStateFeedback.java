/*
 * LQ regulator state feedback for the linearized SolviNia model. It uses one diagonal weight per
 * state and a scalar input weight of 1.
 */
package solviNia.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.controller.DoubleLqrStateFeedback;

/**
 * LQレギュレータの状態フィードバック制御器のクラスです．
 *
 */
public class LqrStateFeedback extends DoubleLqrStateFeedback {

  /**
   * このクラスを構築します.
   */
  public LqrStateFeedback() {
    super(new LinearSolviNia());

    // The weights follow the state order. The positions get 1, 100, 100 and the rates get 0.1, 50,
    // 50.
    final DoubleMatrix Q = new DoubleMatrix(new double[] {1, 100, 100, 0.1, 50, 50}).vectorToDiagonal();
    final DoubleMatrix R = new DoubleMatrix(new double[] {1});

    this.setWeightingMatrices(Q, R);
  }
}
