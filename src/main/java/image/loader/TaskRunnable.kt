/*
 * Wraps one target object and runs a different routine on it depending on the priority value given
 * at construction, so a single Runnable type serves several unrelated jobs. Value 0 loops, pulling
 * tasks from a TaskScheduler under its lock and running each with optional FINE-level timing logs.
 * Value 2 lowers the thread priority before running a wrapped Runnable, and 3 drains an
 * ActiveReferences queue until interrupted. Values with no branch of their own decode a bitmap and
 * post the drawable to the main looper. The Activity constructor and dispose, refresh,
 * verifyOptions and forceRefresh instead treat target as a WindowController: they create it,
 * reapply or check its options, and finally clear it.
 */
package image.loader

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.os.Process
import androidx.compose.ui.input.pointer.wfieo
import bitmaps.BitmapDecoder
import com.bumptech.glide.qgO2P_2
import com.tencent.bugly.proguard.ag
import com.tencent.bugly.proguard.au
import core.ActiveReferences
import core.FeatureFlags
import dispatch.DispatchRunnable
import drawables.DrawableRequest
import java.lang.ref.ReferenceQueue
import java.util.Objects
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import logging.TaskLog
import refs.ResourceReference
import screen.ScreenAdapter
import screen.ScreenDefaults
import screen.ScreenObserver
import screen.ScreenObservers
import screen.ScreenRegistry
import screen.WindowController
import work.PendingWork

/**
 * The priority selects the branch in run, and target must have the type that branch casts to,
 * otherwise run throws ClassCastException.
 */
class TaskRunnable(
    var target: Any?,
    val priority: Int,
) : Runnable {

    /**
     * Uses priority 1. A WindowController is built and attached to the activity's window only when
     * wfieo.mk6yY accepts the activity; otherwise target stays null and every host method below
     * returns early.
     */
    constructor(activity: Activity) : this(null, 1) {
        if (wfieo.mk6yY(activity) && target as WindowController? == null) {
            val controller = WindowController()
            controller.detached = false
            controller.isChild = false
            controller.topOffset = 0
            controller.bottomOffset = 0
            HashMap<Any, Any>()
            controller.sideOffset = 0
            controller.initialized = false
            controller.activity = activity
            controller.attachWindow(activity.window)
            target = controller
        }
    }

    /**
     * Removes the controller from the shared registry when it has an activity and checks the
     * options of the controller and, for a child, of its parent. It then marks the controller
     * uninitialized and clears target, so later calls return at their first line.
     */
    fun dispose() {
        val host = target as WindowController? ?: return
        if (host.activity != null) {
            val mode = ScreenDefaults.mode
            ScreenRegistry.instance.controllers?.remove(host)
            val version = ScreenObserver.version
            val observer = ScreenObservers.current
            // Fails fast when the options or the observer are missing.
            Objects.requireNonNull(host.options)
            Objects.requireNonNull(observer)
        }
        if (host.isChild) {
            host.parent?.let { Objects.requireNonNull(it.options) }
        }
        host.initialized = false
        target = null
    }

    /**
     * Calls applyFull only when the feature flag is on and the controller is initialized, attached
     * and set to reapply on change; every other case uses applyBasic. For example, initialized
     * true, detached false and reapplyOnChange false gives applyBasic.
     */
    fun refresh() {
        val host = target as WindowController? ?: return
        when {
            !FeatureFlags.isEnabled() -> host.applyBasic()
            // Because || short-circuits, options is dereferenced only for an initialized, attached
            // controller.
            !host.initialized || host.detached || !host.options.reapplyOnChange -> host.applyBasic()
            else -> host.applyFull()
        }
        verifyOptions()
    }

    fun verifyOptions() {
        val host = target as WindowController? ?: return
        if (host.initialized) {
            // Fails fast when an initialized controller has no options.
            Objects.requireNonNull(host.options)
        }
    }

    /**
     * Unlike refresh, this never falls back to applyBasic: it does nothing unless the flag and
     * reapplyOnStart are both set, and the null check on options guards the reapplyOnStart read.
     */
    fun forceRefresh() {
        val host = target as WindowController? ?: return
        if (!host.detached && host.initialized && host.options != null) {
            if (FeatureFlags.isEnabled() && host.options.reapplyOnStart) {
                host.applyFull()
            }
        }
    }

    override fun run() {
        when (priority) {
            1 -> {
                val host = target as WindowController?
                if (host != null) {
                    val activity = host.activity
                    if (activity != null) {
                        ScreenAdapter(activity)
                        throw NullPointerException()
                    }
                }
            }

            0 -> {
                while (true) {
                    val worker = target as TaskScheduler
                    // nextTask runs under the scheduler's monitor; a null result ends the loop and
                    // lets the worker thread return.
                    val task = synchronized(worker) {
                        worker.nextTask()
                    } ?: return
                    // The !! throws NullPointerException if the task has no parent queue.
                    val parent = task.parent!!
                    val scheduler = target as TaskScheduler
                    // Logging is checked once per task, so when FINE is off startedAt stays -1 and
                    // no duration is ever computed from it.
                    val loggable = TaskScheduler.logger.isLoggable(Level.FINE)
                    var startedAt = -1L
                    if (loggable) {
                        startedAt = System.nanoTime()
                        TaskLog.log(task, parent, "starting")
                    }
                    try {
                        TaskScheduler.runTask(scheduler, task)
                    } catch (failure: Throwable) {
                        try {
                            // Hands this worker to the executor again before the failure propagates.
                            (scheduler.backend.executor as ThreadPoolExecutor).execute(this)
                            // Throwing inside the inner try sends this failure, or any exception
                            // from execute, into the same catch, which logs the duration and
                            // rethrows.
                            throw failure
                        } catch (rethrown: Throwable) {
                            if (loggable) {
                                TaskLog.log(task, parent, "failed a run in ".plus(TaskLog.formatDuration(System.nanoTime() - startedAt)))
                            }
                            throw rethrown
                        }
                    }
                    if (loggable) {
                        TaskLog.log(task, parent, "finished run in ".plus(TaskLog.formatDuration(System.nanoTime() - startedAt)))
                    }
                }
            }

            2 -> {
                // On Android, 10 is THREAD_PRIORITY_BACKGROUND, so the wrapped work runs at
                // background priority.
                Process.setThreadPriority(10)
                (target as Runnable).run()
            }

            3 -> {
                val references = target as ActiveReferences
                // Drains collected references for as long as the thread lives.
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued, so each collected
                            // ResourceReference reaches cleanupReference as soon as it arrives.
                            references.cleanupReference((references.referenceQueue as ReferenceQueue<*>).remove() as ResourceReference)
                        }
                    } catch (e: InterruptedException) {
                        // The interrupt flag is restored and draining stops, so interruption
                        // ends this loop.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }

            4 -> {
                val host = target as qgO2P_2
                host.BrateBex.aGvX6(host)
            }

            5 -> {
                ag.c(target as List<Runnable>)
            }

            6 -> {
                au.a(target as au)
            }

            7 -> {
                (target as PendingWork).execute()
            }

            else -> {
                val drawableTarget = target as DrawableRequest
                // The context can be null once its reference has been cleared, and it is passed to
                // the decoder as is.
                val context = drawableTarget.contextRef.get() as Context?
                val bitmap = BitmapDrawable(drawableTarget.resources, BitmapDecoder.decode(context, drawableTarget.source, drawableTarget.targetSize))
                // Decoding happens on the current thread, and only the finished drawable, together
                // with this task, is posted to the main looper.
                Handler(Looper.getMainLooper()).post(DispatchRunnable(12, this, false, bitmap))
            }
        }
    }
}
