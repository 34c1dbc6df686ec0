// Stand-in for the library class org.mklab.tool.control.DoubleLinearSystemFactory (see README.md).
package org.mklab.tool.control;

import org.mklab.nfc.matrix.DoubleMatrix;

/**
 * Creates linear systems.
 */
public class DoubleLinearSystemFactory {

  /**
   * @param a A
   * @param b B
   * @param c C
   * @param d D
   * @return the system x' = Ax + Bu, y = Cx + Du
   */
  public static DoubleLinearSystem createLinearSystem(DoubleMatrix a, DoubleMatrix b, DoubleMatrix c, DoubleMatrix d) {
    return new DoubleLinearSystem(a, b, c, d);
  }
}
