/*
 * Builds a continuous-time observer for the nominal linearized pendulum with both observer poles
 * at -20, then prints it.
 */
package obneVia.design;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.tool.control.system.controller.DoubleObserverDesigner;

import obneVia.model.LinearObneVia;

/**
 * オブザーバの設計を行います.
 * 
 * 
 */
public class ObserverDesign {

  /**
   * @param args an array of String
   */
  public static void main(String[] args) {
    DoubleObserverDesigner designer = new DoubleObserverDesigner(new LinearObneVia());

    DoubleComplexMatrix observerPoles = new DoubleComplexMatrix(new double[]{-20, -20}, new double[]{0, 0}).transpose();

    // The poles are set before showObserver is called, so the printed observer is built from them.
    designer.setObserverPoles(observerPoles);

    designer.showObserver();
  }
}
