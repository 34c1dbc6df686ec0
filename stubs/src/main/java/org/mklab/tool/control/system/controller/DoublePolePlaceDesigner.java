// Stand-in for the library class org.mklab.tool.control.system.controller.DoublePolePlaceDesigner (see README.md).
package org.mklab.tool.control.system.controller;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.Ctrm;
import org.mklab.tool.control.DoubleLinearSystem;
import org.mklab.tool.control.system.continuous.DoubleContinuousLinearDynamicSystem;

/**
 * Designs the state feedback u = -F x of a single-input plant that places the poles of A - BF, by
 * Ackermann's formula.
 */
public class DoublePolePlaceDesigner {

  private final DoubleLinearSystem system;
  private DoubleComplexMatrix poles;

  /**
   * @param system the plant
   */
  public DoublePolePlaceDesigner(DoubleContinuousLinearDynamicSystem system) {
    this.system = system.getLinearSystem();
  }

  /**
   * @param poles the poles of A - BF, complex ones in conjugate pairs (a column)
   */
  public void setClosedLoopPoles(DoubleComplexMatrix poles) {
    this.poles = poles;
  }

  /**
   * @return F = [0 ... 0 1] Wc^-1 φ(A), φ the polynomial with the given roots
   */
  public DoubleMatrix getStateFeedback() {
    final DoubleMatrix a = this.system.getA();
    final int n = a.getRowSize();
    // coefficients of the monic polynomial with these roots, highest power first
    final double[] re = new double[n + 1];
    final double[] im = new double[n + 1];
    re[0] = 1;
    for (int k = 1; k <= n; k++) {
      final double pr = this.poles.getRealPart().getDoubleElement(k);
      final double pi = this.poles.getImaginaryPart().getDoubleElement(k);
      for (int i = k; i >= 1; i--) {
        final double r = re[i] - (pr * re[i - 1] - pi * im[i - 1]);
        im[i] = im[i] - (pr * im[i - 1] + pi * re[i - 1]);
        re[i] = r;
      }
    }
    DoubleMatrix phi = DoubleMatrix.unit(n);
    for (int i = 1; i <= n; i++) {
      phi = phi.multiply(a).add(DoubleMatrix.unit(n).multiply(re[i]));
    }
    return Ctrm.ctrm(a, this.system.getB()).leftDivide(phi).getSubMatrix(n, n, 1, n);
  }
}
