/*
 * Limits the first signal of its input to the range from 0 to the rail length, which is 0.32 by
 * default. Both constructors build the range through updateWith, which returns true for the
 * parameter names it knows and false for any other.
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
public class CartRailStopper extends DoubleRestrictor {

  /**
   * レールの長さです.
   */
  @Parameter(name = "railLength", unit = SIunit.m, description = "レールの長さ")
  private double railLength = 0.32;

  /**
   * ストッパーを使用するかどうかです.
   */
  @Parameter(name = "active", description = "ストッパーを使用")
  private boolean active = true;

  /**
   * 台車のレールストッパーを生成します.
   */
  public CartRailStopper() {
    updateWith("railLength");
  }

  /**
   * 台車のレールストッパーを生成します
   * 
   * @param railLength レール長さ
   */
  public CartRailStopper(double railLength) {
    // The length must be assigned before updateWith runs, because updateWith reads this field to
    // build the range.
    this.railLength = railLength;
    updateWith("railLength");
  }

  @Override
  public boolean updateWith(String parameter) {
    if (parameter.equals("railLength")) {
      // A one-by-two matrix holding the lower and upper bound. With the default length the range
      // is [0, 0.32].
      final DoubleMatrix range = new DoubleMatrix(1, 2);
      range.setElement(1, 1, 0);
      range.setElement(1, 2, this.railLength);
      final int[] restrictedSignal = {1};
      setRange(range, restrictedSignal);
      return true;
    } else if (parameter.equals("active")) {
      if (active) {
        // not yet implemented
      }
      return true;
    }
    return false;
  }
}
