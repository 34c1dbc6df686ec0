// Stand-in for the library class org.mklab.tool.control.system.parameter.QuantityType (see README.md).
package org.mklab.tool.control.system.parameter;

/**
 * Kinds of physical quantity.
 */
public enum QuantityType {
  /** moment of inertia (kg m^2) */
  MOMENT_OF_INERTIA
}
