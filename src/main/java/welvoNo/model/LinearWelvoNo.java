/*
 * Linearizes the cart-and-double-pendulum model and rescales it into normalized coordinates. The
 * resulting six-state, one-input, three-output system is given to the base class. A constant
 * offset vector w is kept apart from that system and returned by getW.
 */
package welvoNo.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.DoubleLinearSystem;
import org.mklab.tool.control.DoubleLinearSystemFactory;
import org.mklab.tool.control.system.continuous.DoubleContinuousLinearDynamicSystem;

/**
 * 線形なダブルペンデュラムのクラスです．
 * 
 */
public class LinearWelvoNo extends DoubleContinuousLinearDynamicSystem {
  private WelvoNo pendulum;
  /**
   * This is filled only inside createLinearSystem, which the constructor calls. It is therefore
   * non-null once construction ends.
   */
  private DoubleMatrix w;

  /**
   * このクラスを構築します．
   * 
   * @param pendulum 2重振子
   */
  public LinearWelvoNo(final WelvoNo pendulum) {
    // This must be set before createLinearSystem, which reads every parameter through it.
    this.pendulum = pendulum;
    final DoubleLinearSystem system = createLinearSystem();
    this.setLinearSystem(system);
    this.setInputSize(system.getInputSize());
    this.setOutputSize(system.getOutputSize());
    this.setStateSize(system.getStateSize());
  }

  /**
   * このクラスを構築します．
   */
  public LinearWelvoNo() {
    this(new WelvoNo());
  }

  /**
   * The physical model is L1·q'' = G·q + D·q' + K3·u + K4. This method maps it into scaled
   * coordinates z = N·q.
   */
  private DoubleLinearSystem createLinearSystem() {
    final double m1 = this.pendulum.m1;
    final double m2 = this.pendulum.m2;
    final double l1 = this.pendulum.l1;
    final double l2 = this.pendulum.l2;
    final double J1 = this.pendulum.J1;
    final double J2 = this.pendulum.J2;
    final double c1 = this.pendulum.c1;
    final double c2 = this.pendulum.c2;
    final double M = this.pendulum.M;
    final double F = this.pendulum.F;
    final double L = this.pendulum.L;
    final double a = this.pendulum.a;
    final double alpha = this.pendulum.alpha;
    final double r0 = this.pendulum.r0;
    final double theta0 = this.pendulum.theta0;
    final double e0 = this.pendulum.e0;
    final double g = this.pendulum.g;

    final double ca = Math.cos(alpha);
    final double sa = Math.sin(alpha);

    // L1 is the mass matrix. It must be invertible, since every leftDivide below solves against
    // it.
    final DoubleMatrix L1 = new DoubleMatrix( //
        new double[][] { //
            {m1 + m2 + M, (m1 * l1 + m2 * L) * ca, m2 * l2 * ca}, //
                {(m1 * l1 + m2 * L) * ca, J1 + m1 * l1 * l1 + m2 * L * L, m2 * l2 * L}, //
                {m2 * l2 * ca, m2 * l2 * L, J2 + m2 * l2 * l2} //
            });
    final DoubleMatrix K3 = new DoubleMatrix( //
        new double[][] { //
            {a}, //
                {0}, //
                {0} //
            });

    // This constant gravity term along the rail is scaled by sin(alpha). With alpha = 0 it is
    // zero, so w is zero too.
    final DoubleMatrix K4 = new DoubleMatrix( //
        new double[][] { //
            {-(m1 + m2 + M) * g * sa}, //
                {0}, //
                {0} //
            });

    final DoubleMatrix As21 = L1.leftDivide(new DoubleMatrix( //
        new double[][] { //
            {0, 0, 0}, //
                {0, (m1 * l1 + m2 * L) * g, 0}, //
                {0, 0, m2 * l2 * g} //
            }));

    final DoubleMatrix As22 = L1.leftDivide(new DoubleMatrix( //
        new double[][] { //
            {-F, 0, 0}, //
                {0, -c1 - c2, c2}, //
                {0, c2, -c2} //
            }));

    final DoubleMatrix Bs2 = L1.leftDivide(K3);

    final DoubleMatrix ws2 = L1.leftDivide(K4);

    // N scales the cart position by 1/r0 = 2 and the first angle by 1/θ0 ≈ 0.955. Its third row
    // makes the last coordinate (q3 − q2)/θ0. r0 and theta0 must therefore be nonzero.
    final DoubleMatrix N = new DoubleMatrix( //
        new double[][] { //
            {1 / r0, 0, 0}, //
                {0, 1 / theta0, 0}, //
                {0, -1 / theta0, 1 / theta0} //
            });

    // Because z = N·q, the matrices A21 and A22 are changed by similarity as N·X·N⁻¹.
    final DoubleMatrix A21 = N.multiply(As21).multiply(N.inverse());
    final DoubleMatrix A22 = N.multiply(As22).multiply(N.inverse());
    // Multiplying by e0 = 0.3 scales the input. A normalized input u then stands for a raw input
    // of e0·u.
    final DoubleMatrix B2 = N.multiply(Bs2).multiply(e0);
    final DoubleMatrix w2 = N.multiply(ws2);

    // A = [[0, I], [A21, A22]] in the scaled coordinates. Only the rate block carries dynamics and
    // friction.
    final DoubleMatrix A = new DoubleMatrix(3, 3).appendRight(DoubleMatrix.unit(3)).appendDown(A21.appendRight(A22));
    final DoubleMatrix B = new DoubleMatrix(3, 1).appendDown(B2);
    final DoubleMatrix C = DoubleMatrix.unit(3).appendRight(new DoubleMatrix(3, 3));
    final DoubleMatrix D1 = new DoubleMatrix(3, 1);
    // w is padded with zeros over the positions, matching the state layout. It is not passed into
    // the linear system.
    this.w = (new DoubleMatrix(3, 1)).appendDown(w2);

    // D1 is zero, consistent with setHasDirectFeedthrough(false) in WelvoNo.
    return DoubleLinearSystemFactory.createLinearSystem(A, B, C, D1);
  }

  /**
   * @return wを返します。
   */
  public DoubleMatrix getW() {
    return this.w;
  }
}
