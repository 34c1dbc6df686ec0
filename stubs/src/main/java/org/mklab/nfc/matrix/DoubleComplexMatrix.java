// Stand-in for the library class org.mklab.nfc.matrix.DoubleComplexMatrix (see README.md).
package org.mklab.nfc.matrix;

/**
 * A complex matrix held as its real and imaginary parts.
 */
public class DoubleComplexMatrix {

  private final DoubleMatrix realPart;
  private final DoubleMatrix imaginaryPart;

  /**
   * Creates a 1×n row vector.
   * 
   * @param re real parts
   * @param im imaginary parts
   */
  public DoubleComplexMatrix(double[] re, double[] im) {
    this(new DoubleMatrix(re), new DoubleMatrix(im));
  }

  private DoubleComplexMatrix(DoubleMatrix realPart, DoubleMatrix imaginaryPart) {
    this.realPart = realPart;
    this.imaginaryPart = imaginaryPart;
  }

  /**
   * @return the transpose
   */
  public DoubleComplexMatrix transpose() {
    return new DoubleComplexMatrix(this.realPart.transpose(), this.imaginaryPart.transpose());
  }

  /**
   * @return the real parts
   */
  public DoubleMatrix getRealPart() {
    return this.realPart;
  }

  /**
   * @return the imaginary parts
   */
  public DoubleMatrix getImaginaryPart() {
    return this.imaginaryPart;
  }

  /**
   * Prints the name, then the rows.
   * 
   * @param name name to print
   */
  public void print(String name) {
    System.out.println(name + " ="); //$NON-NLS-1$
    for (int i = 1; i <= this.realPart.getRowSize(); i++) {
      final StringBuilder line = new StringBuilder();
      for (int j = 1; j <= this.realPart.getColumnSize(); j++) {
        line.append(String.format(" %12.6g %+12.6gj", this.realPart.getDoubleElement(i, j), this.imaginaryPart.getDoubleElement(i, j))); //$NON-NLS-1$
      }
      System.out.println(line);
    }
  }
}
