/*
 * Worker base class: subclasses implement scheduleDelayed, and the other methods build on it.
 * now() reads currentTimeMillis or, when Scheduler.useNanotime is set, nanoTime, and converts the
 * value to the requested unit. schedulePeriodically treats delay and period as seconds. It gives a
 * self-rescheduling PeriodicTask a SequentialDisposable that the task keeps updating, and that
 * same object is the returned handle.
 */
package app.core.model;

import java.util.concurrent.TimeUnit;

import disposable.Disposable;
import disposable.SequentialDisposable;
import disposal.Disposables;
import disposal.EmptyDisposable;
import wallpaper.SortWallpapersJob;

public abstract class Scheduler2 implements Disposable {
  public static long now(TimeUnit unit) {
    long val;
    TimeUnit sourceUnit;
    if (!Scheduler.useNanotime) {
      val = System.currentTimeMillis();
      sourceUnit = TimeUnit.MILLISECONDS;
    } else {
      val = System.nanoTime();
      sourceUnit = TimeUnit.NANOSECONDS;
    }
    // With the millisecond clock, now(NANOSECONDS) still has only millisecond resolution.
    return unit.convert(val, sourceUnit);
  }

  public abstract Disposable scheduleDelayed(Runnable runnable, long delay, TimeUnit unit);

  public void scheduleDirect(SortWallpapersJob runnable) {
    scheduleDelayed(runnable, 0, TimeUnit.NANOSECONDS);
  }

  public final Disposable schedulePeriodically(Runnable task, long delay, long period) {
    TimeUnit unit = TimeUnit.SECONDS;

    SequentialDisposable sd = new SequentialDisposable();
    SequentialDisposable previous = new SequentialDisposable();
    // previous first holds sd, which receives the first run's disposable; later runs replace
    // previous's content directly.
    previous.lazySet(sd);

    // Example: a period of 5 becomes 5,000,000,000 ns.
    long periodInNanoseconds = unit.toNanos(period);

    long nowNanoseconds = now(TimeUnit.NANOSECONDS);
    long firstNowNanoseconds = nowNanoseconds + unit.toNanos(delay);

    PeriodicTask task1 =
        new PeriodicTask(this, firstNowNanoseconds, task, nowNanoseconds, previous,
            periodInNanoseconds);
    Disposable d = scheduleDelayed(task1, delay, unit);
    if (d == EmptyDisposable.INSTANCE) {
      return d;
    }
    Disposables.replace(sd, d);

    return previous;
  }
}
