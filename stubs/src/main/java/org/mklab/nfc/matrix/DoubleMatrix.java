// Stand-in for the library class org.mklab.nfc.matrix.DoubleMatrix (see README.md).
package org.mklab.nfc.matrix;

import org.hipparchus.complex.Complex;
import org.hipparchus.linear.Array2DRowRealMatrix;
import org.hipparchus.linear.EigenDecompositionNonSymmetric;
import org.hipparchus.linear.LUDecomposition;
import org.hipparchus.linear.QRDecomposition;
import org.hipparchus.linear.RealMatrix;
import org.hipparchus.linear.SingularValueDecomposition;

/**
 * A real matrix with 1-based element access. The numerics are handed on to Hipparchus.
 */
public class DoubleMatrix {

  private final int rowSize;
  private final int columnSize;
  private final double[][] elements;

  /**
   * Creates a 1×n row vector.
   * 
   * @param row the elements
   */
  public DoubleMatrix(double[] row) {
    this(new double[][] {row});
  }

  /**
   * Creates a matrix from its rows.
   * 
   * @param rows the rows
   */
  public DoubleMatrix(double[][] rows) {
    this(rows.length, rows.length == 0 ? 0 : rows[0].length);
    for (int i = 0; i < this.rowSize; i++) {
      System.arraycopy(rows[i], 0, this.elements[i], 0, this.columnSize);
    }
  }

  /**
   * Creates a zero matrix.
   * 
   * @param rowSize rows
   * @param columnSize columns
   */
  public DoubleMatrix(int rowSize, int columnSize) {
    this.rowSize = rowSize;
    this.columnSize = columnSize;
    this.elements = new double[rowSize][columnSize];
  }

  /**
   * Creates a matrix from a Hipparchus matrix.
   * 
   * @param matrix the matrix
   */
  public DoubleMatrix(RealMatrix matrix) {
    this(matrix.getData());
  }

  /**
   * @return this matrix as a Hipparchus matrix
   */
  public RealMatrix toRealMatrix() {
    return new Array2DRowRealMatrix(this.elements);
  }

  /**
   * @param n size
   * @return the n×n identity
   */
  public static DoubleMatrix unit(int n) {
    final DoubleMatrix unit = new DoubleMatrix(n, n);
    for (int i = 1; i <= n; i++) {
      unit.setElement(i, i, 1);
    }
    return unit;
  }

  /**
   * @return the number of rows
   */
  public int getRowSize() {
    return this.rowSize;
  }

  /**
   * @return the number of columns
   */
  public int getColumnSize() {
    return this.columnSize;
  }

  /**
   * @param i index of an element of a row or column vector (1-based)
   * @return the element
   */
  public double getDoubleElement(int i) {
    return this.rowSize == 1 ? this.elements[0][i - 1] : this.elements[i - 1][0];
  }

  /**
   * @param i row (1-based)
   * @param j column (1-based)
   * @return the element
   */
  public double getDoubleElement(int i, int j) {
    return this.elements[i - 1][j - 1];
  }

  /**
   * @param i index of an element of a row or column vector (1-based)
   * @param value the new value
   */
  public void setElement(int i, double value) {
    if (this.rowSize == 1) {
      this.elements[0][i - 1] = value;
    } else {
      this.elements[i - 1][0] = value;
    }
  }

  /**
   * @param i row (1-based)
   * @param j column (1-based)
   * @param value the new value
   */
  public void setElement(int i, int j, double value) {
    this.elements[i - 1][j - 1] = value;
  }

  /**
   * @param rowMin first row (1-based)
   * @param rowMax last row
   * @param columnMin first column (1-based)
   * @param columnMax last column
   * @return the block
   */
  public DoubleMatrix getSubMatrix(int rowMin, int rowMax, int columnMin, int columnMax) {
    final DoubleMatrix sub = new DoubleMatrix(rowMax - rowMin + 1, columnMax - columnMin + 1);
    for (int i = 0; i < sub.rowSize; i++) {
      System.arraycopy(this.elements[rowMin - 1 + i], columnMin - 1, sub.elements[i], 0, sub.columnSize);
    }
    return sub;
  }

  /**
   * @return the transpose
   */
  public DoubleMatrix transpose() {
    final DoubleMatrix t = new DoubleMatrix(this.columnSize, this.rowSize);
    for (int i = 0; i < this.rowSize; i++) {
      for (int j = 0; j < this.columnSize; j++) {
        t.elements[j][i] = this.elements[i][j];
      }
    }
    return t;
  }

  /**
   * @return the diagonal matrix whose diagonal is this vector
   */
  public DoubleMatrix vectorToDiagonal() {
    final int n = this.rowSize * this.columnSize;
    final DoubleMatrix diagonal = new DoubleMatrix(n, n);
    for (int i = 1; i <= n; i++) {
      diagonal.setElement(i, i, getDoubleElement(i));
    }
    return diagonal;
  }

  /**
   * @param other right factor
   * @return this · other
   */
  public DoubleMatrix multiply(DoubleMatrix other) {
    final DoubleMatrix product = new DoubleMatrix(this.rowSize, other.columnSize);
    for (int i = 0; i < this.rowSize; i++) {
      for (int k = 0; k < this.columnSize; k++) {
        for (int j = 0; j < other.columnSize; j++) {
          product.elements[i][j] += this.elements[i][k] * other.elements[k][j];
        }
      }
    }
    return product;
  }

  /**
   * @param scalar factor
   * @return scalar · this
   */
  public DoubleMatrix multiply(double scalar) {
    final DoubleMatrix product = new DoubleMatrix(this.rowSize, this.columnSize);
    for (int i = 0; i < this.rowSize; i++) {
      for (int j = 0; j < this.columnSize; j++) {
        product.elements[i][j] = scalar * this.elements[i][j];
      }
    }
    return product;
  }

  /**
   * @param other matrix of the same size
   * @return this + other
   */
  public DoubleMatrix add(DoubleMatrix other) {
    final DoubleMatrix sum = new DoubleMatrix(this.rowSize, this.columnSize);
    for (int i = 0; i < this.rowSize; i++) {
      for (int j = 0; j < this.columnSize; j++) {
        sum.elements[i][j] = this.elements[i][j] + other.elements[i][j];
      }
    }
    return sum;
  }

  /**
   * @param other matrix of the same size
   * @return this - other
   */
  public DoubleMatrix subtract(DoubleMatrix other) {
    return add(other.unaryMinus());
  }

  /**
   * @return -this
   */
  public DoubleMatrix unaryMinus() {
    return multiply(-1);
  }

  /**
   * Solves this · X = b: by LU for a square matrix, in the least-squares sense otherwise.
   * 
   * @param b right-hand side
   * @return X
   */
  public DoubleMatrix leftDivide(DoubleMatrix b) {
    final RealMatrix a = toRealMatrix();
    if (this.rowSize == this.columnSize) {
      return new DoubleMatrix(new LUDecomposition(a).getSolver().solve(b.toRealMatrix()));
    }
    return new DoubleMatrix(new QRDecomposition(a).getSolver().solve(b.toRealMatrix()));
  }

  /**
   * @return the inverse
   */
  public DoubleMatrix inverse() {
    return leftDivide(unit(this.rowSize));
  }

  /**
   * @return the Moore-Penrose pseudo-inverse
   */
  public DoubleMatrix pseudoInverse() {
    return new DoubleMatrix(new SingularValueDecomposition(toRealMatrix()).getSolver().getInverse());
  }

  /**
   * @param right matrix with as many rows
   * @return [this, right]
   */
  public DoubleMatrix appendRight(DoubleMatrix right) {
    final DoubleMatrix joined = new DoubleMatrix(this.rowSize, this.columnSize + right.columnSize);
    for (int i = 0; i < this.rowSize; i++) {
      System.arraycopy(this.elements[i], 0, joined.elements[i], 0, this.columnSize);
      System.arraycopy(right.elements[i], 0, joined.elements[i], this.columnSize, right.columnSize);
    }
    return joined;
  }

  /**
   * @param lower matrix with as many columns
   * @return [this; lower]
   */
  public DoubleMatrix appendDown(DoubleMatrix lower) {
    final DoubleMatrix joined = new DoubleMatrix(this.rowSize + lower.rowSize, Math.max(this.columnSize, lower.columnSize));
    for (int i = 0; i < this.rowSize; i++) {
      System.arraycopy(this.elements[i], 0, joined.elements[i], 0, this.columnSize);
    }
    for (int i = 0; i < lower.rowSize; i++) {
      System.arraycopy(lower.elements[i], 0, joined.elements[this.rowSize + i], 0, lower.columnSize);
    }
    return joined;
  }

  /**
   * @return the numerical rank
   */
  public int rank() {
    return new SingularValueDecomposition(toRealMatrix()).getRank();
  }

  /**
   * @return the eigenvalues as a column
   */
  public DoubleComplexMatrix eigenValue() {
    final Complex[] values = new EigenDecompositionNonSymmetric(toRealMatrix()).getEigenvalues();
    final double[] re = new double[values.length];
    final double[] im = new double[values.length];
    for (int i = 0; i < values.length; i++) {
      re[i] = values[i].getReal();
      im[i] = values[i].getImaginary();
    }
    return new DoubleComplexMatrix(re, im).transpose();
  }

  /**
   * @return the largest element
   */
  public Double max() {
    double max = Double.NEGATIVE_INFINITY;
    for (double[] row : this.elements) {
      for (double value : row) {
        max = Math.max(max, value);
      }
    }
    return max;
  }

  /**
   * Prints the name, then the rows.
   * 
   * @param name name to print
   */
  public void print(String name) {
    System.out.println(name + " ="); //$NON-NLS-1$
    for (double[] row : this.elements) {
      final StringBuilder line = new StringBuilder();
      for (double value : row) {
        line.append(String.format(" %12.6g", value)); //$NON-NLS-1$
      }
      System.out.println(line);
    }
  }
}
