// Stand-in for the library class org.mklab.tool.control.Obsm (see README.md).
package org.mklab.tool.control;

import org.mklab.nfc.matrix.DoubleMatrix;

/**
 * The observability matrix.
 */
public class Obsm {

  /**
   * @param a A (n×n)
   * @param c C
   * @return [C; CA; ...; CA^(n-1)]
   */
  public static DoubleMatrix obsm(DoubleMatrix a, DoubleMatrix c) {
    return Ctrm.ctrm(a.transpose(), c.transpose()).transpose();
  }
}
