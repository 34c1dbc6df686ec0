/*
 * Drives the cart from a zero initial state with a step source at its default settings and no
 * feedback, and returns the cart's response.
 */
package obneVia.model.composite;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.DoubleSystemBuilder;
import org.mklab.tool.control.system.DoubleSystemOperator;
import org.mklab.tool.control.system.source.DoubleStepSource;

import obneVia.model.Cart;

public class StepCart {

	/**
	 * 台車をステップ入力を与えて動かした例です。
	 * 
	 * @return インスンタンス
	 */
	public static DoubleSystemOperator getInstance() {
		// Plants
		final Cart cartSystem = new Cart();
		final double[] x0 = {
			0, 0
		};// initial state
		cartSystem.setInitialState(new DoubleMatrix(x0).transpose());

		// Input for Cart becomes a step input.
		final DoubleStepSource stepSystem = new DoubleStepSource();

		final DoubleSystemBuilder cart = new DoubleSystemBuilder(cartSystem);
		final DoubleSystemBuilder step = new DoubleSystemBuilder(stepSystem);

		// The step's output becomes the cart's input.
		final DoubleSystemBuilder all = cart.multiply(step);

		return all.getSystemOperator();
	}
}
