/*
 * Models a cart driven by a voltage input, with two states (position and velocity), one input and
 * one output. stateEquation returns the time derivative of the state, and outputEquation scales
 * position by the sensor gain cc1. The annotated fields hold the parameters with their nominal
 * values.
 */
package obneVia.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.continuous.DoubleBaseContinuousExplicitDynamicSystem;
import org.mklab.tool.control.system.parameter.Parameter;
import org.mklab.tool.control.system.parameter.SIunit;

/**
 * 台車のクラスです.台車は1入力, 2状態, 1出力とします．
 * 
 */
public class Cart extends DoubleBaseContinuousExplicitDynamicSystem {

  @Parameter(name = "M", unit = SIunit.kg, description = "台車の質量")
  protected double m1 = 0.16;

  @Parameter(name = "Fr", unit = {SIunit.N, SIunit.s, SIunit.m_1}, description = "台車の摩擦係数")
  protected double fr = 2.6;

  @Parameter(name = "a", unit = {SIunit.N, SIunit.V_1}, description = "電圧・力変換係数")
  protected double a0 = 0.1;

  @Parameter(name = "cc1", unit = {SIunit.m, SIunit.V_1}, description = "台車の位置センサーの変換係数")
  protected double cc1 = 1.0;

  protected final double g = 9.8;

  /**
   * 公称パラメータを用いて台車を生成します.
   */
  public Cart() {
    // One input, one output and two states. The output depends only on the state, so direct
    // feedthrough is switched off.
    super(1, 1, 2);
    setHasDirectFeedthrough(false);
  }

  @Override
  public DoubleMatrix stateEquation(double t, DoubleMatrix x, DoubleMatrix u) {
    // Indices are one-based: element 1 of x is position and element 2 is velocity.
    double dr = x.getDoubleElement(2);
    double u1 = u.getDoubleElement(1);

    final DoubleMatrix dx = new DoubleMatrix(2, 1);
    dx.setElement(1, dr);
    // The velocity follows m1·dv = -fr·v + a0·u. With nominal values, 1 V settles at a0/fr =
    // 0.1/2.6 ≈ 0.038 m/s.
    dx.setElement(2, (-fr * dr + a0 * u1) / m1);

    return dx;
  }

  @Override
  public DoubleMatrix outputEquation(double t, DoubleMatrix x) {
    double r = x.getDoubleElement(1);

    final DoubleMatrix y = new DoubleMatrix(1, 1);
    y.setElement(1, cc1 * r);
    return y;
  }
}
