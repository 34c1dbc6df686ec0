// Stand-in for the library class org.mklab.tool.control.system.controller.DoublePoleViewer (see README.md).
// The pole plot window is not rebuilt: plot prints the poles instead.
package org.mklab.tool.control.system.controller;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.DoubleLinearSystem;
import org.mklab.tool.control.system.continuous.DoubleContinuousLinearDynamicSystem;

/**
 * Shows the closed-loop poles of a plant with an observer and a state feedback.
 */
public class DoublePoleViewer {

  private final DoubleLinearSystem system;

  /**
   * @param system the plant
   */
  public DoublePoleViewer(DoubleContinuousLinearDynamicSystem system) {
    this.system = system.getLinearSystem();
  }

  /**
   * Prints the poles of the plant closed by the observer (input [u; y]) and u = -F x̂.
   * 
   * @param stateFeedback F
   * @param observer the observer
   */
  public void plot(DoubleMatrix stateFeedback, DoubleContinuousLinearDynamicSystem observer) {
    final DoubleLinearSystem o = observer.getLinearSystem();
    final int m = this.system.getInputSize();
    final int inputs = o.getB().getColumnSize();
    final DoubleMatrix a = this.system.getA();
    final DoubleMatrix b = this.system.getB();
    final DoubleMatrix c = this.system.getC();
    final DoubleMatrix bu = o.getB().getSubMatrix(1, o.getStateSize(), 1, m);
    final DoubleMatrix by = o.getB().getSubMatrix(1, o.getStateSize(), m + 1, inputs);
    final DoubleMatrix dy = o.getD().getSubMatrix(1, o.getOutputSize(), m + 1, inputs);
    // u = -F (Ch z + Dy C x)
    final DoubleMatrix ux = stateFeedback.multiply(dy).multiply(c).unaryMinus();
    final DoubleMatrix uz = stateFeedback.multiply(o.getC()).unaryMinus();
    final DoubleMatrix closedLoop = a.add(b.multiply(ux)).appendRight(b.multiply(uz)).appendDown(by.multiply(c).add(bu.multiply(ux)).appendRight(o.getA().add(bu.multiply(uz))));
    closedLoop.eigenValue().print("closed-loop poles"); //$NON-NLS-1$
  }
}
