// Stand-in for the library class org.mklab.tool.control.system.continuous.DoubleBaseContinuousExplicitDynamicSystem (see README.md).
package org.mklab.tool.control.system.continuous;

import org.mklab.tool.control.system.DoubleSystemOperator;

/**
 * A continuous-time block x' = f(t, x, u), y = g(t, x, u); the plants extend it.
 */
public abstract class DoubleBaseContinuousExplicitDynamicSystem extends DoubleSystemOperator {

  /**
   * @param inputSize number of inputs
   * @param outputSize number of outputs
   * @param stateSize number of states
   */
  public DoubleBaseContinuousExplicitDynamicSystem(int inputSize, int outputSize, int stateSize) {
    super(inputSize, outputSize, stateSize);
  }
}
