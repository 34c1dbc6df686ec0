// Stand-in for the library class org.mklab.tool.control.system.controller.DoubleObserverDesigner (see README.md).
package org.mklab.tool.control.system.controller;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.DoubleLinearSystem;
import org.mklab.tool.control.DoubleLinearSystemFactory;
import org.mklab.tool.control.system.continuous.DoubleContinuousLinearDynamicSystem;

/**
 * Designs the minimal-order (Gopinath) observer of a plant: input [u; y], output the estimated
 * state.
 */
public class DoubleObserverDesigner {

  private final DoubleLinearSystem system;
  private DoubleComplexMatrix poles;

  /**
   * @param system the plant
   */
  public DoubleObserverDesigner(DoubleContinuousLinearDynamicSystem system) {
    this.system = system.getLinearSystem();
  }

  /**
   * @param poles the observer's n - p poles, complex ones in adjacent conjugate pairs (a column)
   */
  public void setObserverPoles(DoubleComplexMatrix poles) {
    this.poles = poles;
  }

  /**
   * @return the observer
   */
  public DoubleLinearSystem getObserver() {
    return createObserver(this.system.getA(), this.system.getB(), this.system.getC(), this.poles);
  }

  /**
   * Prints the observer's matrices.
   */
  public void showObserver() {
    show(getObserver());
  }

  static void show(DoubleLinearSystem observer) {
    observer.getA().print("Ah"); //$NON-NLS-1$
    observer.getB().print("Bh"); //$NON-NLS-1$
    observer.getC().print("Ch"); //$NON-NLS-1$
    observer.getD().print("Dh"); //$NON-NLS-1$
  }

  /**
   * With M = [C; 0 I], splits MAM^-1 and MB at p, takes a real Ah with the given eigenvalues and L
   * = (A22 - Ah) pinv(A12); then z' = Ah z + (Ah L + A21 - L A11) y + (B2 - L B1) u and the
   * estimate is M^-1 ([0; I] z + [I; L] y).
   */
  static DoubleLinearSystem createObserver(DoubleMatrix a, DoubleMatrix b, DoubleMatrix c, DoubleComplexMatrix poles) {
    final int n = a.getRowSize();
    final int m = b.getColumnSize();
    final int p = c.getRowSize();
    final DoubleMatrix transform = c.appendDown(new DoubleMatrix(n - p, p).appendRight(DoubleMatrix.unit(n - p)));
    final DoubleMatrix inverse = transform.inverse();
    final DoubleMatrix aBar = transform.multiply(a).multiply(inverse);
    final DoubleMatrix bBar = transform.multiply(b);
    final DoubleMatrix a11 = aBar.getSubMatrix(1, p, 1, p);
    final DoubleMatrix a12 = aBar.getSubMatrix(1, p, p + 1, n);
    final DoubleMatrix a21 = aBar.getSubMatrix(p + 1, n, 1, p);
    final DoubleMatrix a22 = aBar.getSubMatrix(p + 1, n, p + 1, n);
    final DoubleMatrix b1 = bBar.getSubMatrix(1, p, 1, m);
    final DoubleMatrix b2 = bBar.getSubMatrix(p + 1, n, 1, m);

    final DoubleMatrix aHat = new DoubleMatrix(n - p, n - p);
    for (int i = 1; i <= n - p; i++) {
      final double re = poles.getRealPart().getDoubleElement(i);
      final double im = poles.getImaginaryPart().getDoubleElement(i);
      aHat.setElement(i, i, re);
      if (im != 0) {
        aHat.setElement(i, i + 1, im);
        aHat.setElement(i + 1, i, -im);
        aHat.setElement(i + 1, i + 1, re);
        i++;
      }
    }
    final DoubleMatrix l = a22.subtract(aHat).multiply(a12.pseudoInverse());
    final DoubleMatrix bHat = b2.subtract(l.multiply(b1)).appendRight(aHat.multiply(l).add(a21).subtract(l.multiply(a11)));
    final DoubleMatrix cHat = inverse.multiply(new DoubleMatrix(p, n - p).appendDown(DoubleMatrix.unit(n - p)));
    final DoubleMatrix dHat = new DoubleMatrix(n, m).appendRight(inverse.multiply(DoubleMatrix.unit(p).appendDown(l)));
    return DoubleLinearSystemFactory.createLinearSystem(aHat, bHat, cHat, dHat);
  }
}
