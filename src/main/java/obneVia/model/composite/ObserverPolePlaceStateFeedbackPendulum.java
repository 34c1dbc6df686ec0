/*
 * Builds the continuous-observer pendulum loop through ObserverStateFeedbackPendulum, with a state
 * feedback placed at the real closed-loop poles −20, −20, −2 and −2.
 */
package obneVia.model.composite;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.tool.control.system.DoubleSystemOperator;

import obneVia.model.PolePlaceStateFeedback;

public class ObserverPolePlaceStateFeedbackPendulum {

	/** インスタンス */
	public static DoubleSystemOperator getInstance() {
		final PolePlaceStateFeedback stateFeedback = new PolePlaceStateFeedback();

		final double[] p1 = {
			-20, -20, -2, -2
		};
		final double[] p2 = {
			0, 0, 0, 0
		};
		final DoubleComplexMatrix closedLoopPoles = new DoubleComplexMatrix(p1, p2).transpose();
		stateFeedback.setClosedLoopPoles(closedLoopPoles);
		return ObserverStateFeedbackPendulum.getInstance(stateFeedback);
	}
}
