/*
 * Simulates the nonlinear pendulum with no control. A constant zero input feeds the plant, which
 * starts at rest with only an angle offset, so any motion comes from that offset through the
 * gravity term.
 */
package obneVia.model.composite;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.DoubleSystemBuilder;
import org.mklab.tool.control.system.DoubleSystemOperator;
import org.mklab.tool.control.system.source.DoubleConstantSource;

import obneVia.model.ObneVia;

public class FreePendulum {

	/**
	 * 全く制御をしない倒立振子です。
	 * 
	 * @return インスンタンス
	 */
	public static DoubleSystemOperator getInstance() {
		// plants
		final ObneVia pendulumSystem = new ObneVia();
		// 0.1·π/3 ≈ 0.1047 rad. It goes into the second state, which stateEquation reads as the
		// angle.
		final double th0 = 0.1 * Math.PI / 3;
		final double[] x0 = {
			0, th0, 0, 0
		};
		pendulumSystem.setInitialState(new DoubleMatrix(x0).transpose());

		final DoubleConstantSource zeroSystem = new DoubleConstantSource(
				new DoubleMatrix(new double[] {
					0
				}));

		final DoubleSystemBuilder pendulum = new DoubleSystemBuilder(pendulumSystem);
		final DoubleSystemBuilder zero = new DoubleSystemBuilder(zeroSystem);

		final DoubleSystemBuilder all = pendulum.multiply(zero);

		return all.getSystemOperator();
	}
}
