/*
 * Runs a wrapped task on a worker until disposed. Disposing sets the flag and disposes the worker,
 * and a failing task disposes the worker before its error is rethrown.
 */
package app.core.model;

import java.util.concurrent.atomic.AtomicReference;

import disposable.Disposable;
import exceptions.ExceptionHelper;
import helpers.ActivityHelper;

public final class DisposableRunnable implements Disposable, Runnable {
  public final Scheduler2 worker;
  public final AtomicReference task;
  
  public volatile boolean disposed;

  public DisposableRunnable(Runnable runnable, Scheduler2 worker) {
    this.task = new AtomicReference(runnable);
    this.worker = worker;
  }

  @Override public final void dispose() {
    disposed = true;
    worker.dispose();
  }

  @Override public final void run() {
    if (!disposed) {
      try {
        ((Runnable) task.get()).run();
      } catch (Throwable t) {
        // If throwIfFatal throws, the worker-disposal step below is skipped.
        ActivityHelper.throwIfFatal(t);
        worker.dispose();
        throw ExceptionHelper.wrapOrThrow(t);
      }
    }
  }
}
