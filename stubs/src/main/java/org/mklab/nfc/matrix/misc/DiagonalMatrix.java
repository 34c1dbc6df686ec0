// Stand-in for the library class org.mklab.nfc.matrix.misc.DiagonalMatrix (see README.md).
package org.mklab.nfc.matrix.misc;

import org.mklab.nfc.matrix.DoubleMatrix;

/**
 * Creates diagonal matrices.
 */
public class DiagonalMatrix {

  /**
   * @param diagonal the diagonal elements
   * @return the diagonal matrix
   */
  public static DoubleMatrix create(double[] diagonal) {
    return new DoubleMatrix(diagonal).vectorToDiagonal();
  }
}
