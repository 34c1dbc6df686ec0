/*
 * Runs the analyzer, captures its console output through Check, and reads that output two ways:
 * the numbers it prints, and the lines made only of lowercase letters, which carry the verdicts.
 * One test runs main on the default model. The other test builds a two-state diagonal system whose
 * second state is neither driven by the input nor seen in the output.
 */
package obneVia.analysis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static testing.Check.assertPoles;
import static testing.Check.numbers;
import static testing.Check.printedBy;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.DoubleLinearSystemFactory;

class LinearSystemAnalyzerTest {

  private static String[] words(String printed) {
    // A line counts only if it consists wholly of lowercase ASCII letters, so a line with spaces,
    // capitals, digits or punctuation is skipped.
    return printed.lines().filter(line -> line.matches("[a-z]+")).toArray(String[]::new);
  }

  @Test
  void thePendulumIsUnstableControllableAndObservable() {
    final String printed = printedBy(() -> LinearSystemAnalyzer.main(new String[0]));
    final double[] numbers = numbers(printed);
    // The first eight numbers are four poles as (real, imaginary) pairs, and the pole at 6.652
    // lies in the right half plane.
    assertPoles(Arrays.copyOf(numbers, 8), 0, 0, 6.652, 0, -6.5775, 0, -15.215, 0);
    assertEquals(4, numbers[8]);
    assertEquals(4, numbers[9]);
    assertEquals(Arrays.asList("unstable", "controllable", "observable"), Arrays.asList(words(printed)));
  }

  @Test
  void aStableSystemWithAHiddenModeIsNeitherControllableNorObservable() {
    // x2 is neither driven by u nor seen in y
    final LinearSystemAnalyzer analyzer = new LinearSystemAnalyzer(DoubleLinearSystemFactory.createLinearSystem(new DoubleMatrix(new double[][] { {-1, 0}, {0, -2}}),
        new DoubleMatrix(new double[][] { {1}, {0}}), new DoubleMatrix(new double[][] {{1, 0}}), new DoubleMatrix(1, 1)));
    final String printed = printedBy(() -> {
      analyzer.showStability();
      analyzer.showControllability();
      analyzer.showObservability();
    });
    final double[] numbers = numbers(printed);
    // Numbers 0 to 3 are the poles -1 and -2 as pairs. The two numbers after them must each be 1,
    // which is one short of the 2 states.
    assertEquals(1, numbers[4]);
    assertEquals(1, numbers[5]);
    assertEquals(Arrays.asList("stable", "uncontrollable", "unobservable"), Arrays.asList(words(printed)));
  }
}
