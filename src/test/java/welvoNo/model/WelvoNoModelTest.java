/*
 * Checks the welvoNo model classes: the state and output sizes, an all-zero W, and a continuous
 * observer with a triple pole at -30. It also checks the sampled observer's response with no input
 * and the servo gains.
 */
package welvoNo.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static testing.Check.assertFigures;
import static testing.Check.assertPoles;
import static testing.Check.eigenvalues;
import static testing.Check.elements;

import org.junit.jupiter.api.Test;
import org.mklab.nfc.matrix.DoubleMatrix;

class WelvoNoModelTest {

  @Test
  void theModelAndItsControllers() {
    final LinearWelvoNo linear = new LinearWelvoNo();
    assertEquals(6, linear.getStateSize());
    assertEquals(3, linear.getOutputSize());
    // W must have six elements, all of them zero.
    assertFigures(new double[6], elements(linear.getW()));

    final ContinuousObserver observer = new ContinuousObserver();
    assertEquals(3, observer.getStateSize());
    assertPoles(eigenvalues(observer.getLinearSystem().getA()), -30, 0, -30, 0, -30, 0);

    // at a sampling instant with no input, z moves to Ah z = e^(-0.15) z
    final DiscreteObserver discrete = new DiscreteObserver();
    final DoubleMatrix z = new DoubleMatrix(new double[] {1, 2, 3}).transpose();
    // With a zero 4×1 input and step 0.005, z = (1, 2, 3) must come back scaled by e^(-0.15) ≈
    // 0.8607 in every element.
    assertFigures(elements(z.multiply(Math.exp(-30 * 0.005))), elements(discrete.updateState(0.005, z, new DoubleMatrix(4, 1))));

    assertFigures(new double[] {2.452, 46.23, 202.58, 2.907, 22.62, 20.38}, elements(new LqServoStateFeedback().getGain()));
    assertFigures(new double[] {-1.0}, elements(new LqServoIntegratorGain().getGain()));
  }
}
