// Stand-in for the library class org.mklab.tool.control.system.controller.DoubleLqrDesigner (see README.md).
package org.mklab.tool.control.system.controller;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.DoubleLinearSystem;
import org.mklab.tool.control.system.continuous.DoubleContinuousLinearDynamicSystem;

/**
 * Designs the LQ optimal state feedback u = -F x.
 */
public class DoubleLqrDesigner {

  private final DoubleLinearSystem system;
  private DoubleMatrix q;
  private DoubleMatrix r;

  /**
   * @param system the plant
   */
  public DoubleLqrDesigner(DoubleContinuousLinearDynamicSystem system) {
    this.system = system.getLinearSystem();
  }

  /**
   * @param q state weight
   * @param r input weight
   */
  public void setWeightingMatrices(DoubleMatrix q, DoubleMatrix r) {
    this.q = q;
    this.r = r;
  }

  /**
   * @return F = R^-1 B' P
   */
  public DoubleMatrix getStateFeedback() {
    return getGain(this.system.getA(), this.system.getB(), this.q, this.r);
  }

  /**
   * Prints the eigenvalues of A - BF.
   */
  public void showClosedLoopPoles() {
    this.system.getA().subtract(this.system.getB().multiply(getStateFeedback())).eigenValue().print("closed-loop poles"); //$NON-NLS-1$
  }

  /**
   * Solves A'P + PA - PBR^-1B'P + Q = 0 by the matrix sign function of the Hamiltonian.
   * 
   * @return F = R^-1 B' P
   */
  static DoubleMatrix getGain(DoubleMatrix a, DoubleMatrix b, DoubleMatrix q, DoubleMatrix r) {
    final int n = a.getRowSize();
    final DoubleMatrix g = b.multiply(r.leftDivide(b.transpose()));
    DoubleMatrix z = a.appendRight(g.unaryMinus()).appendDown(q.unaryMinus().appendRight(a.transpose().unaryMinus()));
    for (int i = 0; i < 100; i++) {
      final DoubleMatrix next = z.add(z.inverse()).multiply(0.5);
      final double change = norm(next.subtract(z));
      z = next;
      if (change <= 1.0E-12 * norm(z)) {
        break;
      }
    }
    final DoubleMatrix unit = DoubleMatrix.unit(n);
    final DoubleMatrix left = z.getSubMatrix(1, n, n + 1, 2 * n).appendDown(z.getSubMatrix(n + 1, 2 * n, n + 1, 2 * n).add(unit));
    final DoubleMatrix right = z.getSubMatrix(1, n, 1, n).add(unit).appendDown(z.getSubMatrix(n + 1, 2 * n, 1, n));
    final DoubleMatrix p = left.leftDivide(right.unaryMinus());
    return r.leftDivide(b.transpose().multiply(p));
  }

  private static double norm(DoubleMatrix m) {
    double sum = 0;
    for (int i = 1; i <= m.getRowSize(); i++) {
      for (int j = 1; j <= m.getColumnSize(); j++) {
        sum += Math.abs(m.getDoubleElement(i, j));
      }
    }
    return sum;
  }
}
