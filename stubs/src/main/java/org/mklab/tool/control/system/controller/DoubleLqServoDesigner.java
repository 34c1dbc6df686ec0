// Stand-in for the library class org.mklab.tool.control.system.controller.DoubleLqServoDesigner (see README.md).
package org.mklab.tool.control.system.controller;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.DoubleLinearSystem;
import org.mklab.tool.control.system.continuous.DoubleContinuousLinearDynamicSystem;

/**
 * Designs the LQ optimal servo u = -F1 x - F2 z, with z' = r - C1 x integrating the first m
 * outputs (m inputs). Qe weighs [z; C2 x], C2 being the other outputs.
 */
public class DoubleLqServoDesigner {

  private final DoubleLinearSystem system;
  private DoubleMatrix qe;
  private DoubleMatrix re;

  /**
   * @param system the plant
   */
  public DoubleLqServoDesigner(DoubleContinuousLinearDynamicSystem system) {
    this.system = system.getLinearSystem();
  }

  /**
   * @param qe weight of [z; C2 x]
   * @param re input weight
   */
  public void setWeightingMatrices(DoubleMatrix qe, DoubleMatrix re) {
    this.qe = qe;
    this.re = re;
  }

  /**
   * @return F1
   */
  public DoubleMatrix getStateFeedback() {
    final int n = this.system.getStateSize();
    return getGain().getSubMatrix(1, this.system.getInputSize(), 1, n);
  }

  /**
   * @return F2
   */
  public DoubleMatrix getIntegratorGain() {
    final int n = this.system.getStateSize();
    return getGain().getSubMatrix(1, this.system.getInputSize(), n + 1, n + this.system.getInputSize());
  }

  /**
   * Prints the eigenvalues of the augmented closed loop.
   */
  public void showClosedLoopPoles() {
    getAugmentedA().subtract(getAugmentedB().multiply(getGain())).eigenValue().print("closed-loop poles"); //$NON-NLS-1$
  }

  private DoubleMatrix getAugmentedA() {
    final int m = this.system.getInputSize();
    final DoubleMatrix c1 = this.system.getC().getSubMatrix(1, m, 1, this.system.getStateSize());
    return this.system.getA().appendRight(new DoubleMatrix(this.system.getStateSize(), m)).appendDown(c1.unaryMinus().appendRight(new DoubleMatrix(m, m)));
  }

  private DoubleMatrix getAugmentedB() {
    return this.system.getB().appendDown(new DoubleMatrix(this.system.getInputSize(), this.system.getInputSize()));
  }

  /**
   * @return K = [F1 F2]
   */
  private DoubleMatrix getGain() {
    final int n = this.system.getStateSize();
    final int m = this.system.getInputSize();
    final int p = this.system.getOutputSize();
    final DoubleMatrix c2 = this.system.getC().getSubMatrix(m + 1, p, 1, n);
    final DoubleMatrix cEta = new DoubleMatrix(m, n).appendRight(DoubleMatrix.unit(m)).appendDown(c2.appendRight(new DoubleMatrix(p - m, m)));
    final DoubleMatrix q = cEta.transpose().multiply(this.qe).multiply(cEta);
    return DoubleLqrDesigner.getGain(getAugmentedA(), getAugmentedB(), q, this.re);
  }
}
