/*
 * Places the closed-loop poles of the nominal linearized pendulum and prints the resulting state
 * feedback gain F.
 */
package obneVia.design;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.controller.DoublePolePlaceDesigner;

import obneVia.model.LinearObneVia;

/**
 * 極配置法による制御則の設計を行います.
 * 
 * 
 */
public class PolePlaceDesign {

  /**
   * アプリケーションを起動します.
   * 
   * @param args 実行時引数
   */
  public static void main(String[] args) {
    // 制御器設計用オブジェクトの生成
    DoublePolePlaceDesigner designer = new DoublePolePlaceDesigner(new LinearObneVia());

    // 特性多項式の根の指定
    DoubleComplexMatrix closedLoopPoles = new DoubleComplexMatrix(new double[]{-20, -20, -2, -2}, new double[]{0, 0, 0, 0}).transpose();

    // Four poles, one per state: a double pole at -20 and a double pole at -2, all of them real.
    designer.setClosedLoopPoles(closedLoopPoles);

    // 極配置法による制御器の設計
    DoubleMatrix F = designer.getStateFeedback();

    // F has one row of four gains, since the model has one input and four states.
    F.print(Messages.getString("PolePlaceDesign.0")); //$NON-NLS-1$

  }
}
