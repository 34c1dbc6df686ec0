/*
 * Designs a discrete-time observer for the nominal linearized pendulum from continuous-time poles
 * and a sampling interval, then prints the result.
 */
package obneVia.design;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.tool.control.system.controller.DoubleDiscreteObserverDesigner;

import obneVia.model.LinearObneVia;

public class DiscreteObserverDesign {

  /**
   * @param args an array of String
   */
  public static void main(String[] args) {
    // Two real poles at -20, built as a row of real parts and a row of imaginary parts, then
    // transposed into a column.
    DoubleComplexMatrix observerPoles = new DoubleComplexMatrix(new double[]{-20, -20}, new double[]{0, 0}).transpose();
    double samplingInterval = 0.005;

    DoubleDiscreteObserverDesigner dDesigner = new DoubleDiscreteObserverDesigner(new LinearObneVia());
    dDesigner.setSamplingInterval(samplingInterval);
    dDesigner.setContinuousObserverPoles(observerPoles);

    dDesigner.showObserver();
  }
}
