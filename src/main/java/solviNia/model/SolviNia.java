package solviNia.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.continuous.DoubleBaseContinuousExplicitDynamicSystem;

/**
 * ダブルフルタ振子のクラスです．
 * 
 */
public class SolviNia extends DoubleBaseContinuousExplicitDynamicSystem {
  /** 回転アームの質量 */
  protected double m0 = 80.0e-3;

  /** 一次振子の質量 */
  protected double m1 = 196.0e-3;

  /**　二次振子の質量. */
  protected double m2 = 98.0e-3;

  /** 一次振子の長さ */
  protected double l01 = 0.3;

  /** 二次振子の長さ */
  protected double l02 = 0.3;

  /** 回転アームの重心からの距離 */
  protected double r0 = 0.0;

  /** 一次振子の重心からの距離 */
  protected double r1 = 148.0e-3;

  /** 二次振子の重心からの距離 */
  protected double r2 = 74.0e-3;

  /** 回転アームのy軸周りの回転に関する慣性モーメント */
  protected double J0b = 29.2e-3;

  /** 一次振子のy軸周りの回転に関する慣性モーメント */
  protected double J1b = 472.0e-6;

  /** 二次振子のy軸周りの回転に関する慣性モーメント */
  protected double J2b = 118.0e-6;

  /** 回転アームのy軸周りの回転に関する慣性モーメント */
  protected final double J0 = J0b + this.m0 * this.r0 * this.r0 + this.m1 * this.l01 * this.l01 + this.m2 * this.l02 * this.l02;

  /** 一次振子のy軸周りの回転に関する慣性モーメント */
  protected final double J1 = J1b + this.m1 * this.r1 * this.r1;

  /** 2次振子のy軸周りの回転に関する慣性モーメント */
  protected final double J2 = J2b + this.m2 * this.r2 * this.r2;

  /** 重力加速度 */
  protected final double g = 9.8;

  /**
   * このクラスを構築します．
   */
  public SolviNia() {
    // One input, three outputs, six states: three positions then their rates, matching the B, C
    // sizes of LinearSolviNia. J0, J1 and J2 are fixed from the default field values
    // before this body runs, so changing a mass or length afterwards never updates them.
    super(1, 3, 6);
    // No direct feedthrough: outputs depend on the state only, and D is zero in the linear model
    // too.
    this.setHasDirectFeedthrough(false);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public DoubleMatrix stateEquation(double t, DoubleMatrix x, DoubleMatrix u) {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public DoubleMatrix outputEquation(double t, DoubleMatrix x) {
    return null;
  }
}
