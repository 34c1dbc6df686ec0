/*
 * Prints three checks of a continuous linear model: stability from the eigenvalues of A,
 * controllability from the rank of the matrix Ctrm builds from A and B, and observability from the
 * rank of the matrix Obsm builds from A and C. The main method runs them on the nominal
 * LinearObneVia in that order. Each check only reads the stored system, so the calls can come in
 * any order. Each result ends with one of two labels from Messages and a blank line.
 */
package obneVia.analysis;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.Ctrm;
import org.mklab.tool.control.DoubleLinearSystem;
import org.mklab.tool.control.Obsm;

import obneVia.model.LinearObneVia;

/**
 * 可制御性, 可観測性を確認するためのクラスです.
 * 
 * 
 */
public class LinearSystemAnalyzer {

  /**
   * 解析対象の線形システムを表します.
   */
  private DoubleLinearSystem linearSystem;

  /**
   * アプリケーションを起動します.
   * 
   * @param args 実行時引数
   */
  public static void main(String[] args) {
    LinearSystemAnalyzer analyzer = new LinearSystemAnalyzer(new LinearObneVia().getLinearSystem());
    analyzer.showStability();
    analyzer.showControllability();
    analyzer.showObservability();
  }

  /**
   * 解析器を生成します.
   * 
   * @param linearSystem 解析対象の線形システム
   */
  public LinearSystemAnalyzer(DoubleLinearSystem linearSystem) {
    this.linearSystem = linearSystem;
  }

  /**
   * 安定性を表示します.
   */
  public void showStability() {
    DoubleMatrix A = this.linearSystem.getA();
    DoubleComplexMatrix poles = A.eigenValue();
    poles.print(Messages.getString("LinearSystemAnalyzer.0")); //$NON-NLS-1$
    System.out.println("");

    // The system counts as stable only when every pole has a strictly negative real part. A pole
    // exactly on the imaginary axis, such as 0, takes the else branch.
    if (poles.getRealPart().max().doubleValue() < 0) {
      System.out.println(Messages.getString("LinearSystemAnalyzer.2")); //$NON-NLS-1$
    } else {
      System.out.println(Messages.getString("LinearSystemAnalyzer.3")); //$NON-NLS-1$
    }

    System.out.println("");
  }

  /**
   * 可制御性を表示します.
   */
  public void showControllability() {
    DoubleMatrix A = this.linearSystem.getA();
    DoubleMatrix B = this.linearSystem.getB();

    DoubleMatrix Nc = Ctrm.ctrm(A, B);

    System.out.println(Messages.getString("LinearSystemAnalyzer.5") + Nc.rank()); //$NON-NLS-1$
    System.out.println("");

    // The test for full rank compares the rank with the state count n, which is the row size of A.
    // For LinearObneVia, n is 4.
    if (Nc.rank() == A.getRowSize()) {
      System.out.println(Messages.getString("LinearSystemAnalyzer.7")); //$NON-NLS-1$
    } else {
      System.out.println(Messages.getString("LinearSystemAnalyzer.8")); //$NON-NLS-1$
    }

    System.out.println("");
  }

  /**
   * 可観測性を表示します.
   */
  public void showObservability() {
    DoubleMatrix A = this.linearSystem.getA();
    DoubleMatrix C = this.linearSystem.getC();

    DoubleMatrix No = Obsm.obsm(A, C);
    System.out.println(Messages.getString("LinearSystemAnalyzer.10") + No.rank()); //$NON-NLS-1$
    System.out.println("");
    // This is the same full-rank test as for controllability, applied here to the matrix built
    // from A and the two-row C.
    if (No.rank() == A.getRowSize()) {
      System.out.println(Messages.getString("LinearSystemAnalyzer.12")); //$NON-NLS-1$
    } else {
      System.out.println(Messages.getString("LinearSystemAnalyzer.13")); //$NON-NLS-1$
    }
    System.out.println("");
  }
}
