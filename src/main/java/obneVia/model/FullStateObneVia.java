/*
 * Variant of the pendulum whose output is its whole state. The output size of four must equal the
 * state count, because outputEquation returns the state matrix itself.
 */
package obneVia.model;

import org.mklab.nfc.matrix.DoubleMatrix;

/**
 * 状態を出力とするクラスです.
 * 
 */
public class FullStateObneVia extends ObneVia {

  /**
   * 状態を出力する単振子を作成します.
   */
  public FullStateObneVia() {
    super();
    setOutputSize(4);
  }

  /**
   * {@inheritDoc}
   * 
   * 状態をそのまま出力に対応させます.
   */
  @Override
  public DoubleMatrix outputEquation(double t, DoubleMatrix state) {
    return state;
  }
}
