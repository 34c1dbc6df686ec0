/*
 * Models a cart carrying a pendulum as a continuous system with one input, two outputs and four
 * states. The states are ordered cart position, angle, cart velocity and angular velocity, as
 * stateEquation reads them. stateEquation builds an angle-dependent mass matrix and a force vector
 * from the current angle, velocities and input, solves them for the two accelerations, and returns
 * the state derivative. outputEquation scales position and angle by the sensor factors. The
 * physical constants are fields carrying @Parameter annotations.
 */
package obneVia.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.continuous.DoubleBaseContinuousExplicitDynamicSystem;
import org.mklab.tool.control.system.parameter.Parameter;
import org.mklab.tool.control.system.parameter.QuantityType;
import org.mklab.tool.control.system.parameter.SIunit;

/**
 * 倒立振子を表すクラスです。
 */
public class ObneVia extends DoubleBaseContinuousExplicitDynamicSystem {
	@Parameter(name = "M", unit = SIunit.kg, description = "台車の質量")
	protected double m1 = 0.16;
	@Parameter(name = "m", unit = SIunit.kg, description = "振子の質量")
	protected double m2 = 0.039;
	@Parameter(name = "J", quantity = QuantityType.MOMENT_OF_INERTIA, description = "振子の慣性モーメント")
	protected double jj = 0.0004485;
	@Parameter(name = "l", unit = SIunit.m, description = "振子の長さ")
	protected double len = 0.121;
	@Parameter(name = "Fr", unit = {SIunit.N, SIunit.m_1, SIunit.s}, description = "台車の摩擦係数")
	protected double fr = 2.6;
	@Parameter(name = "Cr", unit = {SIunit.N, SIunit.m, SIunit.rad_1, SIunit.s}, description = "振子の回転摩擦係数")
	protected double cr = 0.000421;
	@Parameter(name = "a", unit = {SIunit.m, SIunit.N, SIunit.V_1}, description = "電圧トルク変換係数")
	protected double a0 = 0.1;
	@Parameter(name = "cc1", unit = {SIunit.m, SIunit.V_1}, description = "台車の位置センサーの変換係数")
	protected double cc1 = 1;
	@Parameter(name = "cc2", unit = {SIunit.rad, SIunit.V_1}, description = "振子の角度センサーの変換係数")
	protected double cc2 = 1;

	protected final double g = 9.8;

	public ObneVia() {
		// The sizes 1, 2 and 4 match the one input, two outputs and four states used below. The
		// output uses no input, so direct feedthrough is off.
		super(1, 2, 4);
		setHasDirectFeedthrough(false);
	}

	@Override
	public DoubleMatrix stateEquation(final double t, final DoubleMatrix x, final DoubleMatrix u) {
		final double th = x.getDoubleElement(2);
		final double dr = x.getDoubleElement(3); // vx
		final double dth = x.getDoubleElement(4);
		final double u1 = u.getDoubleElement(1); // input

		final double cos = Math.cos(th);
		final double sin = Math.sin(th);

		// Its determinant (m1+m2)(J+m2·l²)−(m2·l·cos)² stays positive for positive parameters, so
		// the solve below works at any angle. At th = 0 with the defaults it is [[0.199,
		// 0.004719], [0.004719, 0.0010195]].
		final DoubleMatrix matA = new DoubleMatrix(new double[][] { {
			this.m1 + this.m2, this.m2 * this.len * cos
		}, {
			this.m2 * this.len * cos, this.jj + this.m2 * this.len * this.len
		}
		});
		// At th = 0 with zero velocities, only a0·u1 remains; for example u1 = 15 gives 1.5 in the
		// first row and 0 in the second.
		final DoubleMatrix matB = new DoubleMatrix(new double[][] { {
			-this.fr * dr + this.m2 * this.len * sin * dth * dth + this.a0 * u1
		}, {
			this.m2 * this.g * this.len * sin - this.cr * dth
		}
		});

		// Solves A·v = B, so v(1) is the cart acceleration and v(2) the angular acceleration.
		final DoubleMatrix v = matA.leftDivide(matB);
		final DoubleMatrix dx = new DoubleMatrix(4, 1);
		// Indices are 1-based: positions change at the velocities, and velocities change at the
		// solved accelerations.
		dx.setElement(1, dr);
		dx.setElement(2, dth);
		dx.setElement(3, v.getDoubleElement(1, 1));
		dx.setElement(4, v.getDoubleElement(2, 1));
		return dx;
	}

	@Override
	public DoubleMatrix outputEquation(final double t, final DoubleMatrix x) {
		final double r = x.getDoubleElement(1);
		final double th = x.getDoubleElement(2);

		final DoubleMatrix y = new DoubleMatrix(2, 1);
		y.setElement(1, this.cc1 * r);
		y.setElement(2, this.cc2 * th);
		return y;
	}

}
