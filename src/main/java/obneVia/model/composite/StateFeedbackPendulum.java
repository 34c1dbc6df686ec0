/*
 * Closes a full-state loop with no observer. The constant gain's output is clipped to ±15 and
 * drives FullStateObneVia, whose output is fed straight back to the gain's input. The reference
 * pulse, placed in the first of four elements by k1, enters the loop, and the plant output is the
 * overall output.
 */
package obneVia.model.composite;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.DoubleSystemBuilder;
import org.mklab.tool.control.system.DoubleSystemOperator;
import org.mklab.tool.control.system.discontinuous.DoubleSaturation;
import org.mklab.tool.control.system.math.DoubleConstantSystem;
import org.mklab.tool.control.system.source.DoublePulseSource;

import obneVia.model.FullStateObneVia;

public class StateFeedbackPendulum {
	/**
	 * @param stateFeedbackSystem
	 * @return デモ用インスタンス
	 */
	public static DoubleSystemOperator getInstance(final DoubleConstantSystem stateFeedbackSystem) {
		// plants
		final FullStateObneVia pendulumSystem = new FullStateObneVia();
		final double[] o = {
			0, 0, 0, 0
		};
		pendulumSystem.setInitialState(new DoubleMatrix(o).transpose());

		final DoubleSaturation saturationSystem = new DoubleSaturation(-15, 15);

		final DoublePulseSource referenceSystem = new DoublePulseSource(0.1, 10, 50);

		// gains
		final double[] a = {
			1, 0, 0, 0
		};
		// A 4×1 [1;0;0;0], so the reference reaches only the first element of the fed-back signal.
		final DoubleConstantSystem k1System = new DoubleConstantSystem(new DoubleMatrix(a).transpose());

		final DoubleSystemBuilder pendulum = new DoubleSystemBuilder(pendulumSystem);
		final DoubleSystemBuilder saturation = new DoubleSystemBuilder(saturationSystem);
		final DoubleSystemBuilder stateFeedback = new DoubleSystemBuilder(stateFeedbackSystem);
		final DoubleSystemBuilder reference = new DoubleSystemBuilder(referenceSystem);

		final DoubleSystemBuilder k1 = new DoubleSystemBuilder(k1System);

		final DoubleSystemBuilder forward = pendulum.multiply(saturation).multiply(stateFeedback);
		// Unity feedback requires the plant output to have four elements, matching the
		// four-element input that k1 feeds.
		final DoubleSystemBuilder closedLoop = forward.unityFeedback();
		final DoubleSystemBuilder all = closedLoop.multiply(k1.multiply(reference));

		return all.getSystemOperator();
	}
}
