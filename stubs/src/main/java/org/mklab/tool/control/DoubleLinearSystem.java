// Stand-in for the library class org.mklab.tool.control.DoubleLinearSystem (see README.md).
package org.mklab.tool.control;

import org.mklab.nfc.matrix.DoubleMatrix;

/**
 * The linear system x' = Ax + Bu, y = Cx + Du.
 */
public class DoubleLinearSystem {

  private final DoubleMatrix a;
  private final DoubleMatrix b;
  private final DoubleMatrix c;
  private final DoubleMatrix d;

  DoubleLinearSystem(DoubleMatrix a, DoubleMatrix b, DoubleMatrix c, DoubleMatrix d) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  /**
   * @return A
   */
  public DoubleMatrix getA() {
    return this.a;
  }

  /**
   * @return B
   */
  public DoubleMatrix getB() {
    return this.b;
  }

  /**
   * @return C
   */
  public DoubleMatrix getC() {
    return this.c;
  }

  /**
   * @return D
   */
  public DoubleMatrix getD() {
    return this.d;
  }

  /**
   * @return the number of inputs
   */
  public int getInputSize() {
    return this.b.getColumnSize();
  }

  /**
   * @return the number of outputs
   */
  public int getOutputSize() {
    return this.c.getRowSize();
  }

  /**
   * @return the number of states
   */
  public int getStateSize() {
    return this.a.getRowSize();
  }
}
