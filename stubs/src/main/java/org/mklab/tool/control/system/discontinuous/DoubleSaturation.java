// Stand-in for the library class org.mklab.tool.control.system.discontinuous.DoubleSaturation (see README.md).
package org.mklab.tool.control.system.discontinuous;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.DoubleSystemOperator;

/**
 * Clamps each input element to [minimum, maximum].
 */
public class DoubleSaturation extends DoubleSystemOperator {

  private final double minimum;
  private final double maximum;

  /**
   * @param minimum lower limit
   * @param maximum upper limit
   */
  public DoubleSaturation(double minimum, double maximum) {
    super(1, 1, 0);
    this.minimum = minimum;
    this.maximum = maximum;
  }

  @Override
  public DoubleMatrix outputEquation(double t, DoubleMatrix x, DoubleMatrix u) {
    final DoubleMatrix y = new DoubleMatrix(u.getRowSize(), 1);
    for (int i = 1; i <= u.getRowSize(); i++) {
      y.setElement(i, 1, Math.min(this.maximum, Math.max(this.minimum, u.getDoubleElement(i, 1))));
    }
    return y;
  }
}
