/*
 * Closes a position loop around the cart. The cart output is fed back to a gain of 1000, whose
 * result is clipped to ±15 before driving the cart, and a step source is the loop's reference. The
 * returned operator outputs the cart's signal.
 */
package obneVia.model.composite;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.DoubleSystemBuilder;
import org.mklab.tool.control.system.DoubleSystemOperator;
import org.mklab.tool.control.system.discontinuous.DoubleSaturation;
import org.mklab.tool.control.system.math.DoubleConstantSystem;
import org.mklab.tool.control.system.source.DoubleStepSource;

import obneVia.model.Cart;

public class FeedbackCart {

	/**
	 * 台車の位置フィードバック制御をしたモデルのインスンタンスを返します。
	 * 
	 * @return インスンタンス
	 */
	public static DoubleSystemOperator getInstance() {

		// plants
		final Cart cartSystem = new Cart();
		final double[] x0 = {
			0, 0
		};
		cartSystem.setInitialState(new DoubleMatrix(x0).transpose());

		// Any gain input beyond ±0.015 becomes more than 15 in magnitude after ×1000 and is
		// clipped here.
		final DoubleSaturation saturationSystem = new DoubleSaturation(-15, 15);

		// gain
		final DoubleConstantSystem gainSystem = new DoubleConstantSystem(
				new DoubleMatrix(new double[] {
					1000
				}));

		final DoubleStepSource stepSystem = new DoubleStepSource(0.15);

		final DoubleSystemBuilder cart = new DoubleSystemBuilder(cartSystem);
		final DoubleSystemBuilder gain = new DoubleSystemBuilder(gainSystem);
		final DoubleSystemBuilder saturation = new DoubleSystemBuilder(saturationSystem);
		final DoubleSystemBuilder step = new DoubleSystemBuilder(stepSystem);

		// Right to left: gain, then saturation, then cart.
		final DoubleSystemBuilder forward = cart.multiply(saturation).multiply(gain);
		// Unity feedback needs the cart to have as many outputs as the 1×1 gain has inputs, namely
		// one.
		final DoubleSystemBuilder closedLoop = forward.unityFeedback();
		final DoubleSystemBuilder all = closedLoop.multiply(step);

		return all.getSystemOperator();
	}
}
