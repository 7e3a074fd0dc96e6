/*
 * Base scheduler whose subclasses supply workers; each scheduling call creates a new worker.
 * schedulePeriodically wraps the task in DisposableRunnable so that the returned handle disposes
 * that worker. scheduleDirect runs a task once with zero delay. The clock source and drift
 * tolerance come from system properties read once at class load.
 */
package app.core.model;

import java.util.concurrent.TimeUnit;

import disposable.Disposable;
import disposal.EmptyDisposable;

public abstract class Scheduler {
  public static final boolean useNanotime;
  public static final long driftToleranceNanos;

  public abstract Scheduler2 createWorker();

  static {
    useNanotime = Boolean.getBoolean("rx2.scheduler.use-nanotime");
    // The tolerance is given in minutes, so the default 15 becomes 900,000,000,000 ns.
    driftToleranceNanos = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15));
  }

  public Disposable schedulePeriodically(Runnable task, long delay, long period) {
    TimeUnit unit = TimeUnit.SECONDS;

    Scheduler2 worker = createWorker();

    DisposableRunnable decoratedRun = new DisposableRunnable(task, worker);

    Disposable d = worker.schedulePeriodically(decoratedRun, delay, period);
    // When the worker hands back EmptyDisposable, that is returned instead of the wrapper.
    if (d == EmptyDisposable.INSTANCE) {
      return d;
    }

    return decoratedRun;
  }

  public Disposable scheduleDirect(Runnable run) {
    TimeUnit unit = TimeUnit.NANOSECONDS;
    Scheduler2 w = createWorker();

    ScheduledRunnable task = new ScheduledRunnable(run, w);
    w.scheduleDelayed(task, 0, unit);

    return task;
  }

  public Disposable scheduleNow(Runnable run) {
    return scheduleDirect(run);
  }
}
