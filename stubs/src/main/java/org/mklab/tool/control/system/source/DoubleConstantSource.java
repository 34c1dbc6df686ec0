// Stand-in for the library class org.mklab.tool.control.system.source.DoubleConstantSource (see README.md).
package org.mklab.tool.control.system.source;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.DoubleSystemOperator;

/**
 * A constant signal.
 */
public class DoubleConstantSource extends DoubleSystemOperator {

  private final DoubleMatrix value;

  /**
   * @param value the signal's value
   */
  public DoubleConstantSource(DoubleMatrix value) {
    super(0, value.getRowSize(), 0);
    this.value = value;
  }

  @Override
  public DoubleMatrix outputEquation(double t, DoubleMatrix x, DoubleMatrix u) {
    return this.value;
  }
}
