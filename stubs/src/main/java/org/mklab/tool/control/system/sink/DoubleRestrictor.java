// Stand-in for the library class org.mklab.tool.control.system.sink.DoubleRestrictor (see README.md).
package org.mklab.tool.control.system.sink;

import org.mklab.nfc.matrix.DoubleMatrix;

/**
 * Restricts signals to ranges; the host stops a simulation when a restricted signal leaves its
 * range.
 */
public class DoubleRestrictor {

  private DoubleMatrix range = new DoubleMatrix(0, 2);
  private int[] signals = {};

  /**
   * @param range one row [lower, upper] per restricted signal
   * @param signals the restricted signals (1-based)
   */
  public void setRange(DoubleMatrix range, int[] signals) {
    this.range = range;
    this.signals = signals;
  }

  /**
   * Applies a changed parameter.
   * 
   * @param parameter the parameter's name
   * @return whether the parameter is known
   */
  public boolean updateWith(String parameter) {
    return false;
  }

  /**
   * @param y the signals (a column)
   * @return whether a restricted signal is outside its range
   */
  public boolean isOutOfRange(DoubleMatrix y) {
    for (int i = 0; i < this.signals.length; i++) {
      final double value = y.getDoubleElement(this.signals[i], 1);
      if (value < this.range.getDoubleElement(i + 1, 1) || value > this.range.getDoubleElement(i + 1, 2)) {
        return true;
      }
    }
    return false;
  }
}
