/*
 * Checks the LinearSolviNia model and its controllers in one test. The model is a six-state,
 * three-output system with four open-loop eigenvalues at 0 and two real ± pairs. The observer has
 * a triple pole at -10. The LQR and LQ servo gains are compared by figure.
 */
package solviNia.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testing.Check.assertFigures;
import static testing.Check.assertPoles;
import static testing.Check.eigenvalues;
import static testing.Check.elements;

import org.junit.jupiter.api.Test;
import org.mklab.tool.control.DoubleLinearSystem;

class SolviNiaModelTest {

  @Test
  void theModelAndItsControllers() {
    final DoubleLinearSystem system = new LinearSolviNia().getLinearSystem();
    assertEquals(6, system.getStateSize());
    assertEquals(3, system.getOutputSize());
    assertPoles(eigenvalues(system.getA()), 0, 0, 0, 0, 12.05, 0, -12.05, 0, 8.736, 0, -8.736, 0);

    final ContinuousObserver observer = new ContinuousObserver();
    assertEquals(3, observer.getStateSize());
    assertPoles(eigenvalues(observer.getLinearSystem().getA()), -10, 0, -10, 0, -10, 0);

    final LqrStateFeedback lqr = new LqrStateFeedback();
    assertFigures(new double[] {1.000, -474.0, 428.8, 1.725, -61.83, 41.73}, elements(lqr.getGain()));
    // The closed loop is A − B·K. Its eigenvalues come as (real, imaginary) pairs, so the loop
    // steps by 2 and requires each real part to be negative.
    final double[] closedLoop = eigenvalues(system.getA().subtract(system.getB().multiply(lqr.getGain())));
    for (int i = 0; i < closedLoop.length; i += 2) {
      assertTrue(closedLoop[i] < 0);
    }

    assertFigures(new double[] {59.38, -272.97, 154.61, 17.63, -35.41, 14.82}, elements(new LqServoStateFeedback().getGain()));
    // The integrator gain here is -100, the opposite sign from obneVia's 100.
    assertFigures(new double[] {-100.0}, elements(new LqServoIntegratorGain().getGain()));
  }
}
