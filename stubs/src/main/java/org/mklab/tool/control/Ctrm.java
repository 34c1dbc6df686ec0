// Stand-in for the library class org.mklab.tool.control.Ctrm (see README.md).
package org.mklab.tool.control;

import org.mklab.nfc.matrix.DoubleMatrix;

/**
 * The controllability matrix.
 */
public class Ctrm {

  /**
   * @param a A (n×n)
   * @param b B
   * @return [B AB ... A^(n-1)B]
   */
  public static DoubleMatrix ctrm(DoubleMatrix a, DoubleMatrix b) {
    DoubleMatrix block = b;
    DoubleMatrix matrix = b;
    for (int i = 1; i < a.getRowSize(); i++) {
      block = a.multiply(block);
      matrix = matrix.appendRight(block);
    }
    return matrix;
  }
}
