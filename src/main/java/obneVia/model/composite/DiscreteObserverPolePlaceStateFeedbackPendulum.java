/*
 * Builds the sampled-observer pendulum loop with a state feedback placed at closed-loop poles −20,
 * −20, −2 and −2, and passes it to DiscreteObserverStateFeedbackPendulum.
 */
package obneVia.model.composite;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.tool.control.system.DoubleSystemOperator;

import obneVia.model.PolePlaceStateFeedback;

public class DiscreteObserverPolePlaceStateFeedbackPendulum {

	/**
	 * @return instance
	 */
	public static DoubleSystemOperator getInstance() {
		final PolePlaceStateFeedback stateFeedback = new PolePlaceStateFeedback();

		final double[] p1 = {
			-20, -20, -2, -2
		};
		final double[] p2 = {
			0, 0, 0, 0
		};
		// Every imaginary part is zero, so all four poles are real; the transpose lays them out as
		// a column.
		final DoubleComplexMatrix closedLoopPoles = new DoubleComplexMatrix(p1, p2).transpose();
		stateFeedback.setClosedLoopPoles(closedLoopPoles);
		return DiscreteObserverStateFeedbackPendulum.getInstance(stateFeedback);
	}
}
