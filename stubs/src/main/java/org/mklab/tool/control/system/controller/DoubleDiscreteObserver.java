// Stand-in for the library class org.mklab.tool.control.system.controller.DoubleDiscreteObserver (see README.md).
package org.mklab.tool.control.system.controller;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.DoubleLinearSystem;
import org.mklab.tool.control.system.DoubleSystemOperator;
import org.mklab.tool.control.system.continuous.DoubleContinuousLinearDynamicSystem;

/**
 * The discrete-time minimal-order observer of a plant as a sampled block: input [u; y], output the
 * estimated state. Its state changes only at its sampling instants.
 */
public class DoubleDiscreteObserver extends DoubleSystemOperator {

  private final DoubleDiscreteObserverDesigner designer;
  private DoubleLinearSystem observer;
  private double samplingInterval;
  private boolean hasPoles;

  /**
   * @param system the plant
   */
  public DoubleDiscreteObserver(DoubleContinuousLinearDynamicSystem system) {
    super(0, 0, 0);
    this.designer = new DoubleDiscreteObserverDesigner(system);
  }

  /**
   * @param samplingInterval T
   */
  public void setSamplingInterval(double samplingInterval) {
    this.samplingInterval = samplingInterval;
    this.designer.setSamplingInterval(samplingInterval);
    design();
  }

  /**
   * @param poles the observer's continuous-time poles (a column)
   */
  public void setContinuousObserverPoles(DoubleComplexMatrix poles) {
    this.hasPoles = true;
    this.designer.setContinuousObserverPoles(poles);
    design();
  }

  /** Designs the observer once both the poles and the interval are known. */
  private void design() {
    if (this.hasPoles && this.samplingInterval > 0) {
      this.observer = this.designer.getObserver();
      setInputSize(this.observer.getInputSize());
      setOutputSize(this.observer.getOutputSize());
      setStateSize(this.observer.getStateSize());
    }
  }

  @Override
  public DoubleMatrix outputEquation(double t, DoubleMatrix x, DoubleMatrix u) {
    return this.observer.getC().multiply(x).add(this.observer.getD().multiply(u));
  }

  @Override
  public DoubleMatrix updateState(double t, DoubleMatrix x, DoubleMatrix u) {
    if (isSamplingInstant(t, this.samplingInterval)) {
      return this.observer.getA().multiply(x).add(this.observer.getB().multiply(u));
    }
    return x;
  }
}
