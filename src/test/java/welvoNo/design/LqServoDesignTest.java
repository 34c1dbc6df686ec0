/*
 * Runs welvoNo's LqServoDesign and checks its printout. Six state gains and the integrator gain
 * -1.0 come first, then seven closed-loop poles, one more than the six states.
 */
package welvoNo.design;

import static testing.Check.assertFigures;
import static testing.Check.assertPoles;
import static testing.Check.numbers;
import static testing.Check.printedBy;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class LqServoDesignTest {

  @Test
  void printsBothGainsAndTheClosedLoopPoles() {
    final double[] printed = numbers(printedBy(() -> LqServoDesign.main(new String[0])));
    assertFigures(new double[] {2.452, 46.23, 202.58, 2.907, 22.62, 20.38, -1.0}, Arrays.copyOf(printed, 7));
    assertPoles(Arrays.copyOfRange(printed, 7, printed.length), -71.18, 70.41, -71.18, -70.41, -0.6212, 1.141, -0.6212, -1.141, -1.319, 1.155, -1.319, -1.155, -1.203, 0);
  }
}
