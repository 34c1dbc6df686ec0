// Stand-in for the library class org.mklab.tool.control.system.DoubleSystemBuilder (see README.md).
package org.mklab.tool.control.system;

import org.mklab.nfc.matrix.DoubleMatrix;

/**
 * Joins blocks into a block diagram: in series, as a sum, or in a negative feedback loop. The
 * state of a joined block is its two blocks' states stacked.
 */
public class DoubleSystemBuilder {

  private final DoubleSystemOperator system;

  /**
   * @param system the block
   */
  public DoubleSystemBuilder(DoubleSystemOperator system) {
    this.system = system;
  }

  /**
   * @param before the block whose output feeds this one
   * @return before, then this block
   */
  public DoubleSystemBuilder multiply(DoubleSystemBuilder before) {
    return new DoubleSystemBuilder(new Series(before.system, this.system));
  }

  /**
   * @param other a block fed the same input
   * @return the sum of the two outputs
   */
  public DoubleSystemBuilder add(DoubleSystemBuilder other) {
    return new DoubleSystemBuilder(new Sum(this.system, other.system));
  }

  /**
   * @param back the block in the return path
   * @return the loop with input r and output y = this(r - back(y))
   */
  public DoubleSystemBuilder feedback(DoubleSystemBuilder back) {
    return new DoubleSystemBuilder(new Loop(this.system, back.system));
  }

  /**
   * @return the loop with input r and output y = this(r - y)
   */
  public DoubleSystemBuilder unityFeedback() {
    final DoubleSystemOperator identity = new DoubleSystemOperator(this.system.getOutputSize(), this.system.getOutputSize(), 0) {

      @Override
      public DoubleMatrix outputEquation(double t, DoubleMatrix x, DoubleMatrix u) {
        return u;
      }
    };
    return feedback(new DoubleSystemBuilder(identity));
  }

  /**
   * @return the block
   */
  public DoubleSystemOperator getSystemOperator() {
    return this.system;
  }

  private abstract static class Composite extends DoubleSystemOperator {

    final DoubleSystemOperator first;
    final DoubleSystemOperator second;

    Composite(DoubleSystemOperator first, DoubleSystemOperator second, int outputSize, boolean hasDirectFeedthrough) {
      super(first.getInputSize(), outputSize, first.getStateSize() + second.getStateSize());
      this.first = first;
      this.second = second;
      setHasDirectFeedthrough(hasDirectFeedthrough);
    }

    DoubleMatrix x1(DoubleMatrix x) {
      return x.getSubMatrix(1, this.first.getStateSize(), 1, 1);
    }

    DoubleMatrix x2(DoubleMatrix x) {
      return x.getSubMatrix(this.first.getStateSize() + 1, getStateSize(), 1, 1);
    }

    @Override
    public DoubleMatrix getInitialState() {
      return this.first.getInitialState().appendDown(this.second.getInitialState());
    }
  }

  /** first, then second. */
  private static class Series extends Composite {

    Series(DoubleSystemOperator first, DoubleSystemOperator second) {
      super(first, second, second.getOutputSize(), first.hasDirectFeedthrough() && second.hasDirectFeedthrough());
    }

    @Override
    public DoubleMatrix outputEquation(double t, DoubleMatrix x, DoubleMatrix u) {
      return this.second.outputEquation(t, x2(x), this.first.outputEquation(t, x1(x), u));
    }

    @Override
    public DoubleMatrix stateEquation(double t, DoubleMatrix x, DoubleMatrix u) {
      final DoubleMatrix y1 = this.first.outputEquation(t, x1(x), u);
      return this.first.stateEquation(t, x1(x), u).appendDown(this.second.stateEquation(t, x2(x), y1));
    }

    @Override
    public DoubleMatrix updateState(double t, DoubleMatrix x, DoubleMatrix u) {
      final DoubleMatrix next1 = this.first.updateState(t, x1(x), u);
      return next1.appendDown(this.second.updateState(t, x2(x), this.first.outputEquation(t, next1, u)));
    }
  }

  /** first + second, both fed the same input. */
  private static class Sum extends Composite {

    Sum(DoubleSystemOperator first, DoubleSystemOperator second) {
      super(first, second, first.getOutputSize(), first.hasDirectFeedthrough() || second.hasDirectFeedthrough());
    }

    @Override
    public DoubleMatrix outputEquation(double t, DoubleMatrix x, DoubleMatrix u) {
      return this.first.outputEquation(t, x1(x), u).add(this.second.outputEquation(t, x2(x), u));
    }

    @Override
    public DoubleMatrix stateEquation(double t, DoubleMatrix x, DoubleMatrix u) {
      return this.first.stateEquation(t, x1(x), u).appendDown(this.second.stateEquation(t, x2(x), u));
    }

    @Override
    public DoubleMatrix updateState(double t, DoubleMatrix x, DoubleMatrix u) {
      return this.first.updateState(t, x1(x), u).appendDown(this.second.updateState(t, x2(x), u));
    }
  }

  /** y = first(r - second(y)). */
  private static class Loop extends Composite {

    Loop(DoubleSystemOperator forward, DoubleSystemOperator back) {
      super(forward, back, forward.getOutputSize(), forward.hasDirectFeedthrough());
    }

    /**
     * Iterates e = r - second(y), y = first(e) from e = r until e settles: one pass gives the
     * exact e when either block has no direct feedthrough.
     * 
     * @return {e, y}
     */
    private DoubleMatrix[] solve(double t, DoubleMatrix xForward, DoubleMatrix xBack, DoubleMatrix r) {
      DoubleMatrix e = r;
      for (int i = 0;; i++) {
        final DoubleMatrix y = this.first.outputEquation(t, xForward, e);
        final DoubleMatrix next = r.subtract(this.second.outputEquation(t, xBack, y));
        final DoubleMatrix change = next.subtract(e);
        double size = 0;
        double difference = 0;
        for (int k = 1; k <= e.getRowSize(); k++) {
          size = Math.max(size, Math.abs(e.getDoubleElement(k, 1)));
          difference = Math.max(difference, Math.abs(change.getDoubleElement(k, 1)));
        }
        if (difference <= 1.0E-12 * (1 + size) || i == 100) {
          return new DoubleMatrix[] {e, y};
        }
        e = next;
      }
    }

    @Override
    public DoubleMatrix outputEquation(double t, DoubleMatrix x, DoubleMatrix u) {
      return solve(t, x1(x), x2(x), u)[1];
    }

    @Override
    public DoubleMatrix stateEquation(double t, DoubleMatrix x, DoubleMatrix u) {
      final DoubleMatrix[] ey = solve(t, x1(x), x2(x), u);
      return this.first.stateEquation(t, x1(x), ey[0]).appendDown(this.second.stateEquation(t, x2(x), ey[1]));
    }

    @Override
    public DoubleMatrix updateState(double t, DoubleMatrix x, DoubleMatrix u) {
      final DoubleMatrix nextForward = this.first.updateState(t, x1(x), solve(t, x1(x), x2(x), u)[0]);
      final DoubleMatrix y = solve(t, nextForward, x2(x), u)[1];
      return nextForward.appendDown(this.second.updateState(t, x2(x), y));
    }
  }
}
