/*
 * Reads rx2.buffer-size once at class load; default 128, minimum 1.
 */
package app.core.model;

public abstract class BufferConfig {

  /**
   * Default buffer size.
   */
  public static final int bufferSize;

  static {
    bufferSize = Math.max(1, Integer.getInteger("rx2.buffer-size", 128));
  }
}
