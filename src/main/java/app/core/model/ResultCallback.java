/*
 * Pushes results into an Emitter; may throw FileNotFoundException.
 */
package app.core.model;

import java.io.FileNotFoundException;

import io.reactivex.Emitter;

public interface ResultCallback {
  void consume(Emitter e) throws FileNotFoundException;
}
