/*
 * Checks the model classes without running a program. The servo gains must equal those that
 * LqServoDesign prints. Relinearising after setObneVia must give what a fresh LinearObneVia built
 * on the new model gives. The Parameter annotations on the model fields must carry the names,
 * units, quantities and descriptions that a reader of annotations would get.
 */
package obneVia.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static testing.Check.assertFigures;
import static testing.Check.elements;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.mklab.tool.control.system.parameter.Parameter;
import org.mklab.tool.control.system.parameter.QuantityType;
import org.mklab.tool.control.system.parameter.SIunit;

class ModelTest {

  @Test
  void theServoGainsAreThoseOfLqServoDesign() {
    assertFigures(new double[] {-109.43, -173.80, -85.88, -24.70}, elements(new LqServoStateFeedback().getGain()));
    assertFigures(new double[] {100.0}, elements(new LqServoIntegratorGain().getGain()));
  }

  @Test
  void setObneViaRelinearisesFromTheNewPendulum() {
    // An anonymous subclass whose instance initialiser runs after the ObneVia constructor, so m2
    // is doubled from its default value.
    final ObneVia heavy = new ObneVia() {

      {
        this.m2 = 2 * this.m2;
      }
    };
    final LinearObneVia linear = new LinearObneVia();
    // The nominal A is copied before setObneVia, so the last assertion can show that the update
    // really changed it.
    final double[] nominalA = elements(linear.getLinearSystem().getA());
    linear.setObneVia(heavy);
    final LinearObneVia expected = new LinearObneVia(heavy);
    // Matching A and B against a fresh build on the same model shows that setObneVia recomputes
    // the linearisation instead of keeping the old one.
    assertArrayEquals(elements(expected.getLinearSystem().getA()), elements(linear.getLinearSystem().getA()));
    assertArrayEquals(elements(expected.getLinearSystem().getB()), elements(linear.getLinearSystem().getB()));
    assertFalse(Arrays.equals(nominalA, elements(linear.getLinearSystem().getA())));
  }

  @Test
  void aHostReadsTheParameterAnnotations() throws NoSuchFieldException {
    // getAnnotation gives non-null only if Parameter is retained at run time; otherwise the name()
    // call below throws NullPointerException.
    final Parameter mass = Cart.class.getDeclaredField("m1").getAnnotation(Parameter.class);
    assertEquals("M", mass.name());
    assertArrayEquals(new SIunit[] {SIunit.kg}, mass.unit());
    assertEquals("台車の質量", mass.description());
    assertArrayEquals(new SIunit[] {SIunit.N, SIunit.m, SIunit.rad_1, SIunit.s}, ObneVia.class.getDeclaredField("cr").getAnnotation(Parameter.class).unit());
    assertArrayEquals(new QuantityType[] {QuantityType.MOMENT_OF_INERTIA}, ObneVia.class.getDeclaredField("jj").getAnnotation(Parameter.class).quantity());
    // Here name is the field's own name, not a symbol like the "M" used for m1.
    assertEquals("railLength", PendulumRailStopper.class.getDeclaredField("railLength").getAnnotation(Parameter.class).name());
  }
}
