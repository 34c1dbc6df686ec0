// Stand-in for the library class org.mklab.tool.control.system.discrete.DoubleZeroOrderHoldSystem (see README.md).
package org.mklab.tool.control.system.discrete;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.DoubleSystemOperator;

/**
 * Holds its input as sampled at its sampling instants; zero before the first sample.
 */
public class DoubleZeroOrderHoldSystem extends DoubleSystemOperator {

  private double samplingInterval;
  private DoubleMatrix held;

  /**
   * Creates a hold; its sampling interval is set later.
   */
  public DoubleZeroOrderHoldSystem() {
    super(1, 1, 0);
    setHasDirectFeedthrough(false);
  }

  /**
   * @param samplingInterval the sampling interval
   */
  public void setSamplingInterval(double samplingInterval) {
    this.samplingInterval = samplingInterval;
  }

  @Override
  public DoubleMatrix outputEquation(double t, DoubleMatrix x, DoubleMatrix u) {
    return this.held != null ? this.held : new DoubleMatrix(u.getRowSize(), 1);
  }

  @Override
  public DoubleMatrix updateState(double t, DoubleMatrix x, DoubleMatrix u) {
    if (isSamplingInstant(t, this.samplingInterval)) {
      this.held = u;
    }
    return x;
  }
}
