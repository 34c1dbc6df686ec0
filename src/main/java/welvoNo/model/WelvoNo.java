package welvoNo.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.continuous.DoubleBaseContinuousExplicitDynamicSystem;

/**
 * ダブルペンデュラムのクラスです．
 * 
 */
public class WelvoNo extends DoubleBaseContinuousExplicitDynamicSystem {
  /** 一次振子の質量 */
  protected double m1 = 0.103;
  
  /** 二次振子の質量 */
  protected double m2 = 0.070;
  
  /** 一次振子の回転軸から重心までの距離 */
  protected double l1 = 0.225;
  
  /** 二次振子の回転軸から重心までの距離 */
  protected double l2 = 0.177;
  
  /** 一次振子の重心まわりの慣性モーメント */
  protected double J1 = 2.386e-3;
  
  /** 二次振子の重心まわりの慣性モーメント */
  protected double J2 = 1.527e-3;
  
  /** 一次振子の回転軸の粘性摩擦係数 */
  protected double c1 = 0.00192;
  
  /** 二次振子の回転軸の粘性摩擦係数 */
  protected double c2 = 0.000893;
  
  /** 台車の質量 */
  protected double M = 0.574;
  
  /** 台車の粘性摩擦係数 */
  protected double F = 2.81;
  
  /** 一次振子の長さ */
  protected double L = 0.379;
  
  /** 入力から台車に働く力へのゲイン */
  protected double a = 46.7;
  
  /** レールの傾斜角 */
  protected double alpha = 0;
  
  /** 台車の最大移動距離 */
  protected double r0 = 0.5;
  
  /** 一次振子の最大振れ角度 */
  protected double theta0 = Math.PI / 3;
  
  /** 入力の正規化係数 */
  protected double e0 = 0.3;
  
  /** 重力加速度 */
  protected double g = 9.8;

  /**
   * このクラスを構築します．
   */
  public WelvoNo() {
    // One input, three outputs, six states, as in LinearWelvoNo. The fields are only
    // parameters read by that class. theta0 is π/3, 60 degrees.
    super(1, 3, 6);
    // Outputs depend on the state only, matching the zero D of the linear model.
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
