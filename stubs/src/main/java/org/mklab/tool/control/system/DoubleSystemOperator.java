// Stand-in for the library class org.mklab.tool.control.system.DoubleSystemOperator (see README.md).
package org.mklab.tool.control.system;

import org.mklab.nfc.matrix.DoubleMatrix;

/**
 * A block of a block diagram, as the host stand-in runs it: its sizes, its initial state, its
 * state and output equations and, for a sampled block, its state update.
 */
public abstract class DoubleSystemOperator {

  private int inputSize;
  private int outputSize;
  private int stateSize;
  private DoubleMatrix initialState;
  private boolean hasDirectFeedthrough = true;

  /**
   * @param inputSize number of inputs
   * @param outputSize number of outputs
   * @param stateSize number of states
   */
  protected DoubleSystemOperator(int inputSize, int outputSize, int stateSize) {
    this.inputSize = inputSize;
    this.outputSize = outputSize;
    this.stateSize = stateSize;
  }

  /**
   * @return the number of inputs
   */
  public int getInputSize() {
    return this.inputSize;
  }

  /**
   * @param inputSize the number of inputs
   */
  public void setInputSize(int inputSize) {
    this.inputSize = inputSize;
  }

  /**
   * @return the number of outputs
   */
  public int getOutputSize() {
    return this.outputSize;
  }

  /**
   * @param outputSize the number of outputs
   */
  public void setOutputSize(int outputSize) {
    this.outputSize = outputSize;
  }

  /**
   * @return the number of states
   */
  public int getStateSize() {
    return this.stateSize;
  }

  /**
   * @param stateSize the number of states
   */
  public void setStateSize(int stateSize) {
    this.stateSize = stateSize;
  }

  /**
   * @return the initial state, zeros when it was not set
   */
  public DoubleMatrix getInitialState() {
    return this.initialState != null ? this.initialState : new DoubleMatrix(this.stateSize, 1);
  }

  /**
   * @param initialState the initial state (a column)
   */
  public void setInitialState(DoubleMatrix initialState) {
    this.initialState = initialState;
  }

  /**
   * @return whether the output depends on the present input
   */
  public boolean hasDirectFeedthrough() {
    return this.hasDirectFeedthrough;
  }

  /**
   * @param hasDirectFeedthrough whether the output depends on the present input
   */
  public void setHasDirectFeedthrough(boolean hasDirectFeedthrough) {
    this.hasDirectFeedthrough = hasDirectFeedthrough;
  }

  /**
   * @param t time
   * @param x state
   * @param u input
   * @return the derivative of the continuous state (zero here)
   */
  public DoubleMatrix stateEquation(double t, DoubleMatrix x, DoubleMatrix u) {
    return new DoubleMatrix(x.getRowSize(), 1);
  }

  /**
   * @param t time
   * @param x state
   * @param u input
   * @return the output
   */
  public DoubleMatrix outputEquation(double t, DoubleMatrix x, DoubleMatrix u) {
    return outputEquation(t, x);
  }

  /**
   * The output of a block whose output does not depend on its input.
   * 
   * @param t time
   * @param x state
   * @return the output
   */
  public DoubleMatrix outputEquation(double t, DoubleMatrix x) {
    throw new UnsupportedOperationException(getClass().getName());
  }

  /**
   * @param t time
   * @param x state
   * @param u input
   * @return a sampled block's next state at its sampling instants; x otherwise
   */
  public DoubleMatrix updateState(double t, DoubleMatrix x, DoubleMatrix u) {
    return x;
  }

  /**
   * @param t time
   * @param interval sampling interval
   * @return whether t is a multiple of the interval
   */
  protected static boolean isSamplingInstant(double t, double interval) {
    return Math.abs(t / interval - Math.rint(t / interval)) < 1.0E-6;
  }
}
