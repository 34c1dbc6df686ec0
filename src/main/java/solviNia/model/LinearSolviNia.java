/*
 * Builds a six-state, one-input, three-output linear model from the parameters of a SolviNia. The
 * state is three positions followed by their rates, and the outputs are the three positions. The
 * model matrices are built once, in the constructor, and then handed to the base class.
 */
package solviNia.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.DoubleLinearSystem;
import org.mklab.tool.control.DoubleLinearSystemFactory;
import org.mklab.tool.control.system.continuous.DoubleContinuousLinearDynamicSystem;

/**
 * 線形なダブルフルタ振子のクラスです．
 * 
 */
public class LinearSolviNia extends DoubleContinuousLinearDynamicSystem {
  private SolviNia pendulum;

  /**
   * このクラスを構築します．
   * 
   * @param pendulum 2重振子
   */
  public LinearSolviNia(final SolviNia pendulum) {
    // This must be set before createLinearSystem runs, because that method reads every parameter
    // through it.
    this.pendulum = pendulum;
    final DoubleLinearSystem system = createLinearSystem();
    this.setLinearSystem(system);
    // The sizes come from the built matrices: 1 input, 3 outputs and 6 states.
    this.setInputSize(system.getInputSize());
    this.setOutputSize(system.getOutputSize());
    this.setStateSize(system.getStateSize());
  }

  /**
   * このクラスを構築します．
   */
  public LinearSolviNia() {
    this(new SolviNia());
  }

  /**
   * Solves Ml·q'' + Gl·q = [u; 0; 0] for q''. Ml must be invertible for leftDivide.
   */
  private DoubleLinearSystem createLinearSystem() {
    final double m1 = this.pendulum.m1;
    final double m2 = this.pendulum.m2;
    final double l01 = this.pendulum.l01;
    final double l02 = this.pendulum.l02;
    final double r1 = this.pendulum.r1;
    final double r2 = this.pendulum.r2;
    final double J0 = this.pendulum.J0;
    final double J1 = this.pendulum.J1;
    final double J2 = this.pendulum.J2;
    final double g = this.pendulum.g;

    final DoubleMatrix Ml = new DoubleMatrix( //
        new double[][] { //
            {J0, -m1 * l01 * r1, -m2 * l02 * r2}, //
                {-m1 * l01 * r1, J1, 0}, //
                {-m2 * l02 * r2, 0, J2} //
            });

    // The first row is zero, so the first coordinate has no restoring term. The other two
    // coordinates get -m·g·r on the diagonal.
    final DoubleMatrix Gl = new DoubleMatrix( //
        new double[][] { //
            {0, 0, 0}, //
                {0, -m1 * g * r1, 0}, //
                {0, 0, -m2 * g * r2} //
            });

    // The top block row [0 I] sets the derivative of the positions to the rates. The bottom block
    // row gives -Ml⁻¹Gl acting on the positions, with no rate terms.
    final DoubleMatrix A = new DoubleMatrix(3, 3).appendRight(DoubleMatrix.unit(3)).appendDown(Ml.leftDivide(Gl).unaryMinus().appendRight(new DoubleMatrix(3, 3)));
    // The input enters only the first equation through [1; 0; 0]. After multiplying by Ml⁻¹ it
    // reaches all three accelerations.
    final DoubleMatrix B = new DoubleMatrix(3, 1).appendDown(Ml.leftDivide(DoubleMatrix.unit(1).appendDown(new DoubleMatrix(2, 1))));
    // C = [I 0] picks out the three positions. D is zero.
    final DoubleMatrix C = DoubleMatrix.unit(3).appendRight(new DoubleMatrix(3, 3));
    final DoubleMatrix D1 = new DoubleMatrix(3, 1);
    return DoubleLinearSystemFactory.createLinearSystem(A, B, C, D1);
  }
}
