// Stand-in for the library class org.mklab.tool.control.system.math.DoubleConstantSystem (see README.md).
package org.mklab.tool.control.system.math;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.DoubleSystemOperator;

/**
 * The gain block y = gain · u.
 */
public class DoubleConstantSystem extends DoubleSystemOperator {

  private DoubleMatrix gain;

  /**
   * @param gain the gain
   */
  public DoubleConstantSystem(DoubleMatrix gain) {
    super(gain.getColumnSize(), gain.getRowSize(), 0);
    this.gain = gain;
  }

  /**
   * @return the gain
   */
  public DoubleMatrix getGain() {
    return this.gain;
  }

  /**
   * @param gain the new gain
   */
  protected void setGain(DoubleMatrix gain) {
    this.gain = gain;
    setInputSize(gain.getColumnSize());
    setOutputSize(gain.getRowSize());
  }

  @Override
  public DoubleMatrix outputEquation(double t, DoubleMatrix x, DoubleMatrix u) {
    return this.gain.multiply(u);
  }
}
