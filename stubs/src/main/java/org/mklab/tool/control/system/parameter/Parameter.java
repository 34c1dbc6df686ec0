// Stand-in for the library class org.mklab.tool.control.system.parameter.Parameter (see README.md).
package org.mklab.tool.control.system.parameter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field as a block parameter that a host can show and edit.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Parameter {

  /**
   * @return the parameter's name
   */
  String name();

  /**
   * @return the unit, as a product of SI units
   */
  SIunit[] unit() default {};

  /**
   * @return the kind of quantity
   */
  QuantityType[] quantity() default {};

  /**
   * @return a description
   */
  String description() default "";
}
