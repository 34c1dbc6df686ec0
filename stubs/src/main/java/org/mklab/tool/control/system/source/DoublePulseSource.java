// Stand-in for the library class org.mklab.tool.control.system.source.DoublePulseSource (see README.md).
package org.mklab.tool.control.system.source;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.DoubleSystemOperator;

/**
 * A periodic pulse: the amplitude for the first widthPercent of each period, then 0.
 */
public class DoublePulseSource extends DoubleSystemOperator {

  private final double amplitude;
  private final double period;
  private final double widthPercent;

  /**
   * @param amplitude height of the pulse
   * @param period period
   * @param widthPercent pulse width as a percentage of the period
   */
  public DoublePulseSource(double amplitude, double period, double widthPercent) {
    super(0, 1, 0);
    this.amplitude = amplitude;
    this.period = period;
    this.widthPercent = widthPercent;
  }

  @Override
  public DoubleMatrix outputEquation(double t, DoubleMatrix x, DoubleMatrix u) {
    final double phase = t - Math.floor(t / this.period) * this.period;
    return new DoubleMatrix(new double[][] {{phase < this.period * this.widthPercent / 100 ? this.amplitude : 0}});
  }
}
