/*
 * Clamps the first signal of its input to within half the rail length on either side of zero. Both
 * constructors set the range through updateWith, which returns false for any name other than
 * railLength; a null name throws a NullPointerException.
 */
package obneVia.model;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.parameter.Parameter;
import org.mklab.tool.control.system.parameter.SIunit;
import org.mklab.tool.control.system.sink.DoubleRestrictor;

/**
 * 倒立振子のレール端のでのストッパクラスです.
 * 
 * 
 */
public class PendulumRailStopper extends DoubleRestrictor {

  /**
   * レールの長さです.
   */
  @Parameter(name = "railLength", unit = SIunit.m, description = "レールの長さ")
  private double railLength = 0.32;

  /**
   * 単振子のレールストッパーを生成します.
   */
  public PendulumRailStopper() {
    updateWith("railLength");
  }

  /**
   * 単振子のレールストッパーを生成します
   * 
   * @param railLength レール長さ
   */
  public PendulumRailStopper(double railLength) {
    this.railLength = railLength;
    updateWith("railLength");
  }

  @Override
  public boolean updateWith(String parameter) {
    if (parameter.equals("railLength")) {
      final DoubleMatrix range = new DoubleMatrix(1, 2);
      // Bounds of the symmetric range: the default length of 0.32 gives -0.16 to 0.16.
      range.setElement(1, 1, -this.railLength / 2);
      range.setElement(1, 2, +this.railLength / 2);
      final int[] restrictedSignal = {1};
      setRange(range, restrictedSignal);
      return true;
    }
    return false;
  }
}
