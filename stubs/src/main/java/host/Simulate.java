// Stand-in for the simulation host that runs the composites' getInstance() (see README.md).
package host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.DoubleSystemOperator;
import org.mklab.tool.control.system.sink.DoubleRestrictor;

/**
 * Runs a block diagram: {@code host.Simulate <class with static getInstance()> [end time, default
 * 10] [restrictor class]}. Fixed step 0.001 s: at each step the sampled updates, then the output,
 * then one RK4 step. Prints {@code t y1 y2 ...} every 0.1 s, and stops at the first output that
 * leaves the restrictor's range.
 */
public class Simulate {

  /** the fixed step */
  static final double STEP = 0.001;

  /**
   * @param args class, end time, restrictor class
   * @throws ReflectiveOperationException when a class cannot be loaded or made
   */
  public static void main(String[] args) throws ReflectiveOperationException {
    final DoubleSystemOperator system = (DoubleSystemOperator)Class.forName(args[0]).getMethod("getInstance").invoke(null); //$NON-NLS-1$
    final double endTime = args.length > 1 ? Double.parseDouble(args[1]) : 10;
    final DoubleRestrictor restrictor = args.length > 2 ? (DoubleRestrictor)Class.forName(args[2]).getConstructor().newInstance() : null;
    final List<double[]> rows = run(system, endTime, restrictor);
    for (double[] row : rows) {
      final StringBuilder line = new StringBuilder(String.format("%.3f", row[0])); //$NON-NLS-1$
      for (int i = 1; i < row.length; i++) {
        line.append(String.format(" %.6f", row[i])); //$NON-NLS-1$
      }
      System.out.println(line);
    }
    final double[] last = rows.get(rows.size() - 1);
    if (restrictor != null && restrictor.isOutOfRange(new DoubleMatrix(Arrays.copyOfRange(last, 1, last.length)).transpose())) {
      System.out.println(String.format("stopped at t = %.3f: an output left the range of %s", last[0], args[2])); //$NON-NLS-1$
    }
  }

  /**
   * Runs the loop.
   * 
   * @param system the block diagram
   * @param endTime end time
   * @param restrictor restrictor of the output, or null
   * @return rows {t, y1, y2, ...} every 0.1 s; when the restrictor stops the run, the last row is
   *         the output that left the range
   */
  public static List<double[]> run(DoubleSystemOperator system, double endTime, DoubleRestrictor restrictor) {
    final List<double[]> rows = new ArrayList<>();
    final DoubleMatrix u = new DoubleMatrix(system.getInputSize(), 1);
    DoubleMatrix x = system.getInitialState();
    final long steps = Math.round(endTime / STEP);
    for (long k = 0; k <= steps; k++) {
      final double t = k * STEP;
      x = system.updateState(t, x, u);
      final DoubleMatrix y = system.outputEquation(t, x, u);
      final boolean stop = restrictor != null && restrictor.isOutOfRange(y);
      if (k % 100 == 0 || stop) {
        final double[] row = new double[y.getRowSize() + 1];
        row[0] = t;
        for (int i = 1; i < row.length; i++) {
          row[i] = y.getDoubleElement(i, 1);
        }
        rows.add(row);
      }
      if (stop || k == steps) {
        break;
      }
      final DoubleMatrix k1 = system.stateEquation(t, x, u);
      final DoubleMatrix k2 = system.stateEquation(t + STEP / 2, x.add(k1.multiply(STEP / 2)), u);
      final DoubleMatrix k3 = system.stateEquation(t + STEP / 2, x.add(k2.multiply(STEP / 2)), u);
      final DoubleMatrix k4 = system.stateEquation(t + STEP, x.add(k3.multiply(STEP)), u);
      x = x.add(k1.add(k2.multiply(2)).add(k3.multiply(2)).add(k4).multiply(STEP / 6));
    }
    return rows;
  }
}
