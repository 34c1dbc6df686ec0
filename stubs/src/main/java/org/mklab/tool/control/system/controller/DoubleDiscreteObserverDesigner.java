// Stand-in for the library class org.mklab.tool.control.system.controller.DoubleDiscreteObserverDesigner (see README.md).
package org.mklab.tool.control.system.controller;

import org.hipparchus.linear.MatrixUtils;
import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.DoubleLinearSystem;
import org.mklab.tool.control.system.continuous.DoubleContinuousLinearDynamicSystem;

/**
 * Designs the minimal-order observer of the zero-order-hold discretisation of a plant, with the
 * continuous poles s mapped to e^(sT).
 */
public class DoubleDiscreteObserverDesigner {

  private final DoubleLinearSystem system;
  private double samplingInterval;
  private DoubleComplexMatrix poles;

  /**
   * @param system the plant
   */
  public DoubleDiscreteObserverDesigner(DoubleContinuousLinearDynamicSystem system) {
    this.system = system.getLinearSystem();
  }

  /**
   * @param samplingInterval T
   */
  public void setSamplingInterval(double samplingInterval) {
    this.samplingInterval = samplingInterval;
  }

  /**
   * @param poles the observer's continuous-time poles (a column)
   */
  public void setContinuousObserverPoles(DoubleComplexMatrix poles) {
    this.poles = poles;
  }

  /**
   * @return the discrete-time observer
   */
  public DoubleLinearSystem getObserver() {
    final int n = this.system.getStateSize();
    final int m = this.system.getInputSize();
    final DoubleMatrix ab = this.system.getA().appendRight(this.system.getB()).appendDown(new DoubleMatrix(m, n + m));
    final DoubleMatrix e = new DoubleMatrix(MatrixUtils.matrixExponential(ab.multiply(this.samplingInterval).toRealMatrix()));
    final int k = this.poles.getRealPart().getRowSize();
    final double[] re = new double[k];
    final double[] im = new double[k];
    for (int i = 0; i < k; i++) {
      final double modulus = Math.exp(this.poles.getRealPart().getDoubleElement(i + 1) * this.samplingInterval);
      final double angle = this.poles.getImaginaryPart().getDoubleElement(i + 1) * this.samplingInterval;
      re[i] = modulus * Math.cos(angle);
      im[i] = modulus * Math.sin(angle);
    }
    return DoubleObserverDesigner.createObserver(e.getSubMatrix(1, n, 1, n), e.getSubMatrix(1, n, n + 1, n + m), this.system.getC(), new DoubleComplexMatrix(re, im).transpose());
  }

  /**
   * Prints the observer's matrices.
   */
  public void showObserver() {
    DoubleObserverDesigner.show(getObserver());
  }
}
