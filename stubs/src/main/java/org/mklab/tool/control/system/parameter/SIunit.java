// Stand-in for the library class org.mklab.tool.control.system.parameter.SIunit (see README.md).
package org.mklab.tool.control.system.parameter;

/**
 * SI units; a name ending in _1 is the unit's inverse.
 */
public enum SIunit {
  /** kilogram */
  kg,
  /** newton */
  N,
  /** second */
  s,
  /** metre */
  m,
  /** 1/metre */
  m_1,
  /** 1/volt */
  V_1,
  /** radian */
  rad,
  /** 1/radian */
  rad_1
}
