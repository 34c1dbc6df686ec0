/*
 * Builds the sampled-observer pendulum loop with an LQR state feedback and hands the configured
 * gain to DiscreteObserverStateFeedbackPendulum. The first two states are weighted by 100000 each,
 * the last two by 1, and the single input by 1.
 */
package obneVia.model.composite;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.misc.DiagonalMatrix;
import org.mklab.tool.control.system.DoubleSystemOperator;

import obneVia.model.LqrStateFeedback;

public class DiscreteObserverLqrStateFeedbackPendulum {

	public static DoubleSystemOperator getInstance() {
		final LqrStateFeedback stateFeedback = new LqrStateFeedback();

		final double[] qs = {
			1000 * 100, 1000 * 100, 1 * 1, 1 * 1
		};
		final DoubleMatrix Q = DiagonalMatrix.create(qs);
		final double[] rs = {
			1
		};
		final DoubleMatrix R = new DoubleMatrix(rs);
		stateFeedback.setWeightingMatrices(Q, R);
		return DiscreteObserverStateFeedbackPendulum.getInstance(stateFeedback);
	}
}
