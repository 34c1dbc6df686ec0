/*
 * Wires a closed loop around the nonlinear pendulum for any constant state-feedback gain. The
 * gain's output passes a zero-order hold and a ±15 saturation into the plant. The applied input
 * and both measured outputs are stacked into a 3-element vector that the observer reads and feeds
 * back to the gain's input. A reference pulse enters the first of that input's four elements, and
 * the stacked vector is the overall output.
 */
package obneVia.model.composite;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.DoubleSystemBuilder;
import org.mklab.tool.control.system.DoubleSystemOperator;
import org.mklab.tool.control.system.discontinuous.DoubleSaturation;
import org.mklab.tool.control.system.discrete.DoubleZeroOrderHoldSystem;
import org.mklab.tool.control.system.math.DoubleConstantSystem;
import org.mklab.tool.control.system.source.DoublePulseSource;

import obneVia.model.DiscreteObserver;
import obneVia.model.ObneVia;

public class DiscreteObserverStateFeedbackPendulum {

	/**
	 * @param stateFeedbackSystem
	 * @return instance
	 */
	public static DoubleSystemOperator getInstance(final DoubleConstantSystem stateFeedbackSystem) {
		// Both the observer and the hold use this period, so they update in step.
		final double samplingInterval = 0.005;

		// plants
		final ObneVia pendulumSystem = new ObneVia();
		final double[] o = {
			0, 0, 0, 0
		};
		pendulumSystem.setInitialState(new DoubleMatrix(o).transpose());

		// Clips the held gain output to [−15, 15] before it reaches the plant.
		final DoubleSaturation saturationSystem = new DoubleSaturation(-15, 15);

		// controllers
		final DiscreteObserver observerSystem = new DiscreteObserver();
		observerSystem.setSamplingInterval(samplingInterval);
		final double[] o2 = {
			0, 0
		};
		// The observer carries two states of its own, started at zero.
		observerSystem.setInitialState(new DoubleMatrix(o2).transpose());

		final DoublePulseSource referenceSystem = new DoublePulseSource(0.1, 10, 50);

		// gain to hold
		final DoubleZeroOrderHoldSystem zohSystem = new DoubleZeroOrderHoldSystem();
		zohSystem.setSamplingInterval(samplingInterval);

		// gains
		final double[] a = {
			1, 0, 0
		};
		// A 3×1 [1;0;0] that copies the scalar plant input into row 1 of the stacked signal.
		final DoubleConstantSystem k1System = new DoubleConstantSystem(new DoubleMatrix(a).transpose());

		final double[][] b = {
			{
				0, 0
			}, {
				1, 0
			}, {
				0, 1
			}
		};
		// A 3×2 matrix that puts the pendulum's two outputs into rows 2 and 3, so k1 + k2·pendulum
		// yields [u; y1; y2] from one input u.
		final DoubleConstantSystem k2System = new DoubleConstantSystem(new DoubleMatrix(b));

		// An identity that passes the stacked 3-element signal out unchanged.
		final DoubleConstantSystem k3System = new DoubleConstantSystem(DoubleMatrix.unit(3));

		final double[] c = {
			1, 0, 0, 0
		};
		// A 4×1 [1;0;0;0] that puts the scalar reference in the first element of the loop's input
		// and leaves the other three at zero.
		final DoubleConstantSystem k4System = new DoubleConstantSystem(
				new DoubleMatrix(c).transpose());

		final DoubleSystemBuilder pendulum = new DoubleSystemBuilder(pendulumSystem);
		final DoubleSystemBuilder saturation = new DoubleSystemBuilder(saturationSystem);
		final DoubleSystemBuilder stateFeedback = new DoubleSystemBuilder(stateFeedbackSystem);
		final DoubleSystemBuilder observer = new DoubleSystemBuilder(observerSystem);
		final DoubleSystemBuilder reference = new DoubleSystemBuilder(referenceSystem);
		final DoubleSystemBuilder zoh = new DoubleSystemBuilder(zohSystem);

		final DoubleSystemBuilder k1 = new DoubleSystemBuilder(k1System);
		final DoubleSystemBuilder k2 = new DoubleSystemBuilder(k2System);
		final DoubleSystemBuilder k3 = new DoubleSystemBuilder(k3System);
		final DoubleSystemBuilder k4 = new DoubleSystemBuilder(k4System);

		// Both branches receive the same scalar u, and their outputs are summed.
		final DoubleSystemBuilder inputOutput = k1.add(k2.multiply(pendulum));
		// multiply chains right to left: the gain's output goes through the hold and the
		// saturation before reaching inputOutput.
		final DoubleSystemBuilder forward = inputOutput.multiply(saturation).multiply(zoh).multiply(stateFeedback);
		// The observer reads [u; y1; y2], and its output returns to the gain's input, so it must
		// have four elements like k4's output.
		final DoubleSystemBuilder closedLoop = forward.feedback(observer);
		// Signal flow: reference, then k4, then the closed loop, then k3.
		final DoubleSystemBuilder all = k3.multiply(closedLoop).multiply(k4).multiply(reference);

		return all.getSystemOperator();
	}
}
