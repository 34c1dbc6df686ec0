/*
 * Wires the same loop as the sampled-observer version, but with a continuous observer and no hold.
 * The constant gain's output is clipped to ±15 and drives the nonlinear pendulum. The applied
 * input and both measured outputs are stacked as [u; y1; y2], and the observer feeds them back to
 * the gain. A reference pulse enters the first of the gain's four inputs, and the stacked vector
 * is the overall output.
 */
package obneVia.model.composite;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.DoubleSystemBuilder;
import org.mklab.tool.control.system.DoubleSystemOperator;
import org.mklab.tool.control.system.controller.DoubleContinuousObserver;
import org.mklab.tool.control.system.discontinuous.DoubleSaturation;
import org.mklab.tool.control.system.math.DoubleConstantSystem;
import org.mklab.tool.control.system.source.DoublePulseSource;

import obneVia.model.LinearObneVia;
import obneVia.model.ObneVia;

public class ObserverStateFeedbackPendulum {

	/**
	 * @param stateFeedbackSystem
	 * @return インスタンス
	 */
	public static DoubleSystemOperator getInstance(final DoubleConstantSystem stateFeedbackSystem) {
		// plants
		final ObneVia pendulumSystem = new ObneVia();
		// A 4×1 zero matrix, the same zero start the other pendulum loops use.
		pendulumSystem.setInitialState(new DoubleMatrix(4, 1));

		final DoubleSaturation saturationSystem = new DoubleSaturation(-15, 15);

		// controllers
		final DoubleContinuousObserver observerSystem = new DoubleContinuousObserver(
				new LinearObneVia());
		// Two real observer poles at −20, one for each of the observer's two states, laid out as a
		// column.
		final DoubleComplexMatrix observerPoles = new DoubleComplexMatrix(new double[] {
			-20, -20
		}, new double[] {
			0, 0
		}).transpose();
		observerSystem.setObserverPoles(observerPoles);
		final double[] o = {
			0, 0
		};
		observerSystem.setInitialState(new DoubleMatrix(o).transpose());

		final DoublePulseSource referenceSystem = new DoublePulseSource(0.1, 10, 50);

		// gains
		final double[] a = {
			1, 0, 0
		};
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
		final DoubleConstantSystem k2System = new DoubleConstantSystem(new DoubleMatrix(b));

		final DoubleConstantSystem k3System = new DoubleConstantSystem(DoubleMatrix.unit(3));

		final double[] c = {
			1, 0, 0, 0
		};
		final DoubleConstantSystem k4System = new DoubleConstantSystem(new DoubleMatrix(c).transpose());

		final DoubleSystemBuilder pendulum = new DoubleSystemBuilder(pendulumSystem);
		final DoubleSystemBuilder saturation = new DoubleSystemBuilder(saturationSystem);
		final DoubleSystemBuilder stateFeedback = new DoubleSystemBuilder(stateFeedbackSystem);
		final DoubleSystemBuilder observer = new DoubleSystemBuilder(observerSystem);
		final DoubleSystemBuilder reference = new DoubleSystemBuilder(referenceSystem);

		final DoubleSystemBuilder k1 = new DoubleSystemBuilder(k1System);
		final DoubleSystemBuilder k2 = new DoubleSystemBuilder(k2System);
		final DoubleSystemBuilder k3 = new DoubleSystemBuilder(k3System);
		final DoubleSystemBuilder k4 = new DoubleSystemBuilder(k4System);

		// Gives [u; y1; y2]: k1 passes u, and k2 places the pendulum outputs in rows 2 and 3.
		final DoubleSystemBuilder inputOutput = k1.add(k2.multiply(pendulum));
		// Right to left: gain, then saturation, then the plant block.
		final DoubleSystemBuilder forward = inputOutput.multiply(saturation).multiply(stateFeedback);
		final DoubleSystemBuilder closedLoop = forward.feedback(observer);
		// Reference, then k4 [1;0;0;0], then the loop, then the identity k3.
		final DoubleSystemBuilder all = k3.multiply(closedLoop).multiply(k4).multiply(reference);

		return all.getSystemOperator();
	}
}
