/*
 * Runs a task once on a worker and then disposes that worker, even if the task throws. The running
 * thread is recorded, so a dispose call made from inside the task on a ThreadWorker shuts that
 * worker's executor down directly.
 */
package app.core.model;

import disposable.Disposable;
import workers.ThreadWorker;

public final class ScheduledRunnable implements Disposable, Runnable {
  public final Runnable task;
  public final Scheduler2 scheduler;
  public Thread runner;

  public ScheduledRunnable(Runnable run, Scheduler2 scheduler) {
    this.task = run;
    this.scheduler = scheduler;
  }

  @Override public final void dispose() {
    // runner is set only during run(), so this matches only calls made from the task's own thread.
    if (runner == Thread.currentThread()) {
      Scheduler2 s = scheduler;
      if (s instanceof ThreadWorker) {
        // Called from the worker's own thread: shut its executor down directly
        ThreadWorker nioWorker = (ThreadWorker) s;
        if (!nioWorker.disposed) {
          nioWorker.disposed = true;
          nioWorker.executor.shutdown();
        }
        return;
      }
    }
    scheduler.dispose();
  }

  @Override public final void run() {
    runner = Thread.currentThread();
    try {
      task.run();
    } finally {
      dispose();
      runner = null;
    }
  }
}
