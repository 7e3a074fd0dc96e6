/*
 * Runs a task at a fixed rate by rescheduling itself on its scheduler after each run, until the
 * shared SequentialDisposable holds DISPOSED. All times are in nanoseconds. Due times stay aligned
 * to startOffset plus runCount periods, so the length of a run does not shift later runs. When the
 * clock has moved outside the drift tolerance since the last run, the schedule is rebased from the
 * current time.
 */
package app.core.model;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import disposable.Disposable;
import disposable.SequentialDisposable;
import disposal.Disposables;

public final class PeriodicTask implements Runnable {
  public final Object task;
  public final Scheduler2 scheduler;

  public final SequentialDisposable disposableRef;
  public final long period;
  public long lastNanos;
  public long startOffset;
  public long runCount;

  public PeriodicTask(Scheduler2 scheduler, long firstNanos, Runnable task, long nowNanos,
      SequentialDisposable disposableRef, long period) {
    this.scheduler = scheduler;
    this.task = task;
    this.disposableRef = disposableRef;
    this.period = period;
    this.lastNanos = nowNanos;
    this.startOffset = firstNanos;
  }

  @Override public final void run() {
    ((Runnable) task).run();

    AtomicReference ref = disposableRef;
    if (((Disposable) ref.get()) != Disposables.DISPOSED) {

      TimeUnit unit = TimeUnit.NANOSECONDS;
      Scheduler2 scheduler1 = scheduler;
      long now = Scheduler2.now(unit);

      long delta = Scheduler.driftToleranceNanos + now;
      long lastRun = lastNanos;
      long offset;
      long next;
      // Clock within tolerance: startOffset 100, period 10 and runCount 2 give count 3 and next
      // 130.
      if (delta >= lastRun && now < lastRun + period + Scheduler.driftToleranceNanos) {
        offset = startOffset;
        long count = runCount + 1;
        runCount = count;
        next = offset + count * period;
      } else {
        // Rebasing sets startOffset so that startOffset + runCount·period still equals next for
        // later runs.
        next = now + period;
        long count = runCount + 1;
        runCount = count;
        long last = next - period * count;
        startOffset = last;
      }
      lastNanos = now;

      Disposables.replace(ref, scheduler1.scheduleDelayed(this, next - now, unit));
    }
  }
}
