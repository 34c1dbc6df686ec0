/*
 * Builds the linearized state-space model of the cart and pendulum from the parameters of an
 * ObneVia instance and uses it as its own continuous linear system. The model has four states, one
 * input and two outputs, and the constructor copies these sizes from the built system. setObneVia
 * swaps the source model and rebuilds the matrices through updateParameters.
 */
package obneVia.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.DoubleLinearSystem;
import org.mklab.tool.control.DoubleLinearSystemFactory;
import org.mklab.tool.control.system.continuous.DoubleContinuousLinearDynamicSystem;

/**
 * 線形化された倒立振子のクラスです.台車の変位と振子の角度を観測します．
 * 
 * 
 */
public class LinearObneVia extends DoubleContinuousLinearDynamicSystem {

  private ObneVia pendulum;

  /**
   * 対応する非線形倒立振子を指定して線形倒立振子を生成します.
   * 
   * @param pendulum 非線形倒立振子
   */
  public LinearObneVia(ObneVia pendulum) {
    // The pendulum must be stored before createLinearSystem runs, because that method reads its
    // parameters.
    this.pendulum = pendulum;
    DoubleLinearSystem system = createLinearSystem();
    setLinearSystem(system);
    setInputSize(system.getInputSize());
    setOutputSize(system.getOutputSize());
    setStateSize(system.getStateSize());
  }

  /**
   * 公称パラメータにより, 倒立振子を生成します.
   */
  public LinearObneVia() {
    this(new ObneVia());
  }

  /**
   * 倒立振子を設定します.
   * 
   * @param pendulum 倒立振子
   */
  public void setObneVia(ObneVia pendulum) {
    this.pendulum = pendulum;
    updateParameters();
  }

  /**
   * パラメータを更新します.
   */
  void updateParameters() {
    setLinearSystem(createLinearSystem());
  }

  private DoubleLinearSystem createLinearSystem() {
    double m1 = pendulum.m1;
    double m2 = pendulum.m2;
    double len = pendulum.len;
    double jj = pendulum.jj;
    double cr = pendulum.cr;
    double g = pendulum.g;
    double fr = pendulum.fr;
    double a0 = pendulum.a0;

    double alpha0, a32, a33, a34, a35, a42, a43, a44, a45, b3, b4;

    // alpha0 is the common denominator that every A and B entry below is divided by. It must be
    // nonzero; a zero value turns those entries into infinity or NaN.
    alpha0 = (m1 + m2) * jj + m1 * m2 * len * len;
    a32 = -(m2 * len) * (m2 * len) * g;
    a33 = -fr * (jj + m2 * len * len);
    a34 = m2 * len * cr;
    a35 = (jj + m2 * len * len) * m2 * len;
    a42 = (m1 + m2) * m2 * len * g;
    a43 = m2 * len * fr;
    a44 = -(m1 + m2) * cr;
    a45 = -(m2 * len) * (m2 * len);
    b3 = (jj + m2 * len * len) * a0;
    b4 = -m2 * len * a0;

    a32 /= alpha0;
    a33 /= alpha0;
    a34 /= alpha0;
    a35 /= alpha0;
    a42 /= alpha0;
    a43 /= alpha0;
    a44 /= alpha0;
    a45 /= alpha0;
    b3 /= alpha0;
    b4 /= alpha0;
    // The first two rows state that states 3 and 4 are the rates of change of states 1 and 2.
    final DoubleMatrix a = new DoubleMatrix(new double[][]{{0, 0, 1, 0}, {0, 0, 0, 1}, {0, a32, a33, a34}, {0, a42, a43, a44}});

    final DoubleMatrix b = new DoubleMatrix(new double[]{0, 0, b3, b4}).transpose();

    // Each output is one state times its sensor gain: cc1 times state 1 and cc2 times state 2.
    final DoubleMatrix c = new DoubleMatrix(new double[][]{{pendulum.cc1, 0, 0, 0}, {0, pendulum.cc2, 0, 0}});

    final DoubleMatrix d = new DoubleMatrix(2, 1);

    return DoubleLinearSystemFactory.createLinearSystem(a, b, c, d);
  }
}
