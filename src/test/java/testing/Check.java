/*
 * Test helpers that capture what a program prints to System.out, pull the numbers out of that
 * text, flatten matrices and take their eigenvalues, and compare figures with a tolerance that
 * grows with the size of the expected value. Complex values move between these helpers as flat
 * arrays of (real, imaginary) pairs. That is the one layout that numbers, eigenvalues and
 * assertPoles share.
 */
package testing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.nfc.matrix.DoubleMatrix;

/**
 * Reads what the programs print and compares figures.
 */
public final class Check {

  private Check() {
    // no instance
  }

  /**
   * @param program the program to run
   * @return what it printed
   */
  public static String printedBy(Runnable program) {
    final PrintStream out = System.out;
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Autoflush is on, and the bytes are encoded as UTF-8 here and decoded as UTF-8 below, so
    // printed text comes back unchanged.
    System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
    try {
      program.run();
    } finally {
      // System.out is restored in finally, so a program that throws does not leave later output
      // captured.
      System.setOut(out);
    }
    return bytes.toString(StandardCharsets.UTF_8);
  }

  /**
   * @param text printed text
   * @return the numbers in it, in order (a complex number as its real and imaginary parts)
   */
  public static double[] numbers(String text) {
    // Splits on whitespace and strips a trailing j, then keeps only plain decimals with an
    // optional lowercase e exponent. For example, "-2.418 +1.896j" gives {-2.418, 1.896}. Words,
    // NaN and Infinity are dropped.
    return Arrays.stream(text.split("\\s+")).map(s -> s.replaceAll("j$", "")).filter(s -> s.matches("[-+]?[0-9.]+(e[-+]?[0-9]+)?")).mapToDouble(Double::parseDouble).toArray();
  }

  /**
   * @param matrix a matrix
   * @return its elements, row by row
   */
  public static double[] elements(DoubleMatrix matrix) {
    final double[] elements = new double[matrix.getRowSize() * matrix.getColumnSize()];
    for (int i = 0; i < elements.length; i++) {
      // Flat index i maps to row i / columns + 1 and column i % columns + 1, both 1-based. For a
      // 2×3 matrix, i = 4 gives (2, 2).
      elements[i] = matrix.getDoubleElement(i / matrix.getColumnSize() + 1, i % matrix.getColumnSize() + 1);
    }
    return elements;
  }

  /**
   * Asserts the figures to four significant digits.
   * 
   * @param expected the figures
   * @param actual the values
   */
  public static void assertFigures(double[] expected, double[] actual) {
    assertEquals(expected.length, actual.length, Arrays.toString(actual));
    for (int i = 0; i < expected.length; i++) {
      // The tolerance is 1e-3 + 5e-4·|expected|. For -316.23 that is about 0.159; for 0 it is
      // 0.001.
      assertEquals(expected[i], actual[i], 1e-3 + 5e-4 * Math.abs(expected[i]), Arrays.toString(actual));
    }
  }

  /**
   * Asserts that the poles are those expected, in any order.
   * 
   * @param reIm the (real, imaginary) parts of the printed poles
   * @param expected the (real, imaginary) parts of the expected poles
   */
  public static void assertPoles(double[] reIm, double... expected) {
    // With equal lengths, every printed pole must also be used, so no printed pole can be left
    // over.
    assertEquals(expected.length, reIm.length, Arrays.toString(reIm));
    // There is one flag per printed pole, so each printed pole matches at most one expected pole.
    // A repeated pole such as -20, -20 must therefore be printed twice.
    final boolean[] used = new boolean[reIm.length / 2];
    for (int i = 0; i < expected.length; i += 2) {
      boolean found = false;
      for (int k = 0; k < used.length && !found; k++) {
        // The distance is the sum of the real and imaginary errors, and the first unused match
        // wins. The tolerance scales only with the expected real part. For -22.56 ± 18.66j it is
        // 0.0123; for 0 it is 0.001.
        if (!used[k] && Math.abs(reIm[2 * k] - expected[i]) + Math.abs(reIm[2 * k + 1] - expected[i + 1]) < 1e-3 + 5e-4 * Math.abs(expected[i])) {
          used[k] = found = true;
        }
      }
      assertTrue(found, "pole " + expected[i] + (expected[i + 1] >= 0 ? "+" : "") + expected[i + 1] + "j not in " + Arrays.toString(reIm));
    }
  }

  /**
   * @param matrix a square matrix
   * @return its eigenvalues as (real, imaginary) pairs
   */
  public static double[] eigenvalues(DoubleMatrix matrix) {
    final DoubleComplexMatrix values = matrix.eigenValue();
    // The eigenvalues are read as a column, so the row count is the number of eigenvalues.
    final double[] reIm = new double[2 * values.getRealPart().getRowSize()];
    for (int i = 0; i < reIm.length / 2; i++) {
      reIm[2 * i] = values.getRealPart().getDoubleElement(i + 1, 1);
      reIm[2 * i + 1] = values.getImaginaryPart().getDoubleElement(i + 1, 1);
    }
    return reIm;
  }
}
