/*
 * Runs each design program's main under Check.printedBy and checks the numbers it prints. Gains
 * are compared to four significant figures and poles in any order. The gain comes first in each
 * printout, so a test slices off the gain's length before it matches poles. Observer programs are
 * checked only by their count of numbers and by the first block, Ah.
 */
package obneVia.design;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static testing.Check.assertFigures;
import static testing.Check.assertPoles;
import static testing.Check.numbers;
import static testing.Check.printedBy;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DesignProgramsTest {

  private static double[] run(Runnable program) {
    return numbers(printedBy(program));
  }

  @Test
  void lqrDesignPrintsTheGainAndTheClosedLoopPoles() {
    final double[] printed = run(() -> LqrDesign.main(new String[0]));
    assertFigures(new double[] {-316.23, -519.33, -207.48, -58.15}, Arrays.copyOf(printed, 4));
    assertPoles(Arrays.copyOfRange(printed, 4, printed.length), -22.56, 18.66, -22.56, -18.66, -2.418, 1.896, -2.418, -1.896);
  }

  @Test
  void polePlaceDesignPrintsTheGainThatPlacesThePoles() {
    assertFigures(new double[] {-62.49, -255.05, -95.30, -31.64}, run(() -> PolePlaceDesign.main(new String[0])));
  }

  /** Ah (2×2), Bh (2×3: input [u; y]), Ch (4×2), Dh (4×3), with Ah = diag(pole, pole). */
  private static void assertObserver(double[] printed, double pole) {
    // 4+6+8+12 = 30 numbers, the element counts of the four blocks, so any extra or missing
    // printed number fails here.
    assertEquals(4 + 6 + 8 + 12, printed.length);
    // Only Ah is compared, row by row. For the sampled observer the pole is e^(-20·0.005) =
    // e^(-0.1) ≈ 0.9048.
    assertFigures(new double[] {pole, 0, 0, pole}, Arrays.copyOf(printed, 4));
  }

  @Test
  void observerDesignPrintsAnObserverWithItsPoles() {
    assertObserver(run(() -> ObserverDesign.main(new String[0])), -20);
  }

  @Test
  void discreteObserverDesignPrintsTheSampledObserver() {
    assertObserver(run(() -> DiscreteObserverDesign.main(new String[0])), Math.exp(-20 * 0.005));
  }

  @Test
  void lqServoDesignPrintsBothGainsAndTheClosedLoopPoles() {
    final double[] printed = run(() -> LqServoDesign.main(new String[0]));
    // Four state gains come first, then 100.0, the same figure that LqServoIntegratorGain gives.
    // The remaining ten numbers are five poles.
    assertFigures(new double[] {-109.43, -173.80, -85.88, -24.70, 100.0}, Arrays.copyOf(printed, 5));
    assertPoles(Arrays.copyOfRange(printed, 5, printed.length), -15.22, 0, -6.72, 0, -6.514, 0, -1.379, 1.394, -1.379, -1.394);
  }

  @Test
  void poleViewerShowsTheControllerAndObserverPolesTogether() {
    // The printout holds the LQR poles from LqrDesign plus the observer's double pole at -20, and
    // all of them are matched together.
    assertPoles(run(() -> {
      try {
        PoleViewer2.main(new String[0]);
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    }), -22.56, 18.66, -22.56, -18.66, -2.418, 1.896, -2.418, -1.896, -20, 0, -20, 0);
  }
}
