/*
 * Simulates each composite block diagram through host.Simulate.run and checks its output rows.
 * Each row is {t, y1, ...}, taken every 0.1 s, so row index n is at time n/10 s. Which column
 * holds the cart depends on the loop, so the helpers take that column as an argument. The rail
 * stoppers are checked by the time at which they end an open-loop step run.
 */
package obneVia.model.composite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.DoubleSystemOperator;
import org.mklab.tool.control.system.sink.DoubleRestrictor;

import host.Simulate;
import obneVia.model.CartRailStopper;
import obneVia.model.FullStatePendulumRailStopper;
import obneVia.model.PendulumRailStopper;

class CompositeTest {

  /** @return rows {t, y1, ...} every 0.1 s */
  private static List<double[]> run(Supplier<DoubleSystemOperator> instance, double endTime) {
    return Simulate.run(instance.get(), endTime, null);
  }

  private static double max(List<double[]> rows, int column) {
    // Takes the largest absolute value in one column. getAsDouble throws NoSuchElementException if
    // the list is empty.
    return rows.stream().mapToDouble(row -> Math.abs(row[column])).max().getAsDouble();
  }

  @Test
  void theFreePendulumFallsAway() {
    final List<double[]> rows = run(FreePendulum::getInstance, 1);
    // Row 0 is t = 0, where the second output is 0.105. Within 1 s its magnitude must pass 1.
    assertEquals(0.105, rows.get(0)[2], 1e-3);
    assertTrue(max(rows, 2) > 1);
  }

  @Test
  void theStepDrivesTheCartAtItsSteadyVelocity() {
    final List<double[]> rows = run(StepCart::getInstance, 10);
    // Rows 90 and 100 are t = 9 s and t = 10 s, so their difference is the speed over one second.
    // By then the speed must have reached a0/fr = 0.1/2.6 ≈ 0.0385.
    assertEquals(0.1 / 2.6, rows.get(100)[1] - rows.get(90)[1], 1e-4);
    // r(t) = a0/fr·(t - m1/fr·(1 - exp(-fr·t/m1))): the cart mass sets the lag behind the ramp.
    assertEquals(0.00195, rows.get(1)[1], 1e-5);
    // At 10 s the ramp would be 0.0385·10 ≈ 0.385. The cart trails it by the lag term, about
    // 0.003, which leaves 0.382.
    assertEquals(0.382, rows.get(100)[1], 1e-3);
  }

  @Test
  void theCartFeedbackSettlesAtTheStep() {
    // Row 100 is t = 10 s, and by then the feedback must hold output 1 at 0.15 within 1e-4.
    assertEquals(0.15, run(FeedbackCart::getInstance, 10).get(100)[1], 1e-4);
  }

  /** The cart follows the 0.1 pulse (period 10 s, 50 %) while the pendulum stays up. */
  private static void assertFollowsThePulse(List<double[]> rows, int r, double r1) {
    // Row 10 is 1 s after the pulse rises, and r1 is how far the cart has got by then. The LQR
    // loops reach 0.092 and the pole-placement loops reach 0.054.
    assertEquals(r1, rows.get(10)[r], 2e-3);
    // Row 50 is t = 5 s, where the high half of the pulse ends. Row 100 is t = 10 s, one full
    // period, where the output is back at 0.
    assertEquals(0.1, rows.get(50)[r], 1e-3);
    assertEquals(0, rows.get(100)[r], 1e-3);
    // Column r + 1 is taken as the pendulum's output, and its magnitude must stay below 0.07
    // throughout.
    assertTrue(max(rows, r + 1) < 0.07);
  }

  @Test
  void theLqrStateFeedbackMovesTheCartWithThePulse() {
    // In this loop the cart is output column 1.
    assertFollowsThePulse(run(LqrStateFeedbackPendulum::getInstance, 10), 1, 0.092);
  }

  static Stream<Arguments> observerLoops() {
    // Each loop is held as a Supplier, so run calls get() and every parameterised case simulates
    // its own instance.
    final Supplier<DoubleSystemOperator> observerLqr = ObserverLqrStateFeedbackPendulum::getInstance;
    final Supplier<DoubleSystemOperator> observerPolePlace = ObserverPolePlaceStateFeedbackPendulum::getInstance;
    final Supplier<DoubleSystemOperator> discreteLqr = DiscreteObserverLqrStateFeedbackPendulum::getInstance;
    final Supplier<DoubleSystemOperator> discretePolePlace = DiscreteObserverPolePlaceStateFeedbackPendulum::getInstance;
    return Stream.of(Arguments.of(observerLqr, 0.092), Arguments.of(observerPolePlace, 0.054), Arguments.of(discreteLqr, 0.092), Arguments.of(discretePolePlace, 0.054));
  }

  @ParameterizedTest
  @MethodSource("observerLoops")
  void theObserverLoopsMoveTheCartWithThePulseWithinTheInputLimit(Supplier<DoubleSystemOperator> instance, double r1) {
    final List<double[]> rows = run(instance, 10);
    // The observer loops put the cart in column 2. Column 1 is then checked against the input
    // limit of 15.
    assertFollowsThePulse(rows, 2, r1);
    assertTrue(max(rows, 1) <= 15);
  }

  private static double stopTime(DoubleRestrictor stopper) {
    // Runs the open-loop step cart for up to 20 s. Asserting that the last row is out of range
    // shows that the stopper cut the run short rather than the end time being reached.
    final List<double[]> rows = Simulate.run(StepCart.getInstance(), 20, stopper);
    assertTrue(stopper.isOutOfRange(new DoubleMatrix(new double[] {rows.get(rows.size() - 1)[1]})));
    return rows.get(rows.size() - 1)[0];
  }

  @Test
  void theRailStoppersStopTheCartAtTheRailEnd() {
    // The cart stopper trips at 8.38 s. Both pendulum stoppers trip earlier, at 4.22 s.
    assertEquals(8.38, stopTime(new CartRailStopper()), 0.01);
    assertEquals(4.22, stopTime(new PendulumRailStopper()), 0.01);
    assertEquals(4.22, stopTime(new FullStatePendulumRailStopper()), 0.01);
    assertFalse(new PendulumRailStopper().updateWith("mass"));
    assertTrue(new CartRailStopper().updateWith("active"));
  }
}
