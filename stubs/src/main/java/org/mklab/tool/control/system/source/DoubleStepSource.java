// Stand-in for the library class org.mklab.tool.control.system.source.DoubleStepSource (see README.md).
package org.mklab.tool.control.system.source;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.DoubleSystemOperator;

/**
 * A step from 0 to its final value at t = 0.
 */
public class DoubleStepSource extends DoubleSystemOperator {

  private final double finalValue;

  /**
   * Creates a unit step.
   */
  public DoubleStepSource() {
    this(1);
  }

  /**
   * @param finalValue the value from t = 0 on
   */
  public DoubleStepSource(double finalValue) {
    super(0, 1, 0);
    this.finalValue = finalValue;
  }

  @Override
  public DoubleMatrix outputEquation(double t, DoubleMatrix x, DoubleMatrix u) {
    return new DoubleMatrix(new double[][] {{t >= 0 ? this.finalValue : 0}});
  }
}
