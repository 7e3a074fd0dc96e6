/*
 * Wraps a one-argument Kotlin function as a LiveData Observer that also exposes that function
 * through FunctionAdapter. Each of twelve overloaded constructors sets a type tag from 0 to 11
 * from its parameter types alone. onChanged, hashCode and getFunctionDelegate switch on that tag
 * and cast the stored function back before using it. Equality and hash depend only on the wrapped
 * function, so two adapters around the same function compare equal wherever observers are matched
 * by equality.
 */
package app.lifecycle

import androidx.lifecycle.Observer
import app.account.actions.ActionLambda as ActionHandler
import app.ui.handlers.ValueHandler
import app.wallpaper.ui.WallpaperTouchHandler
import app.wallpaper3.DispatchFunction1
import kotlin.jvm.internal.FunctionAdapter
import settings.compose.AutoChangeInputHandler

// type records which constructor was used and so which kind of function is wrapped
class ObserverAdapter private constructor(
    kotlinFunction: Function1<*, *>,
    @JvmField val type: Int
) : Observer<Any?>,
    FunctionAdapter {
    /**
     * Holds the reference given to the private constructor; every other member reads it through
     * the cast that type selects.
     */
    @JvmField val function: Function1<*, *> = kotlinFunction

    override fun onChanged(t: Any?) {
        when(type) {
            // The value is passed through as Any? on every branch except 7. The private
            // constructor is reachable only through the overloads below, so no tag outside 0 to 11
            // can occur.
            0 -> (function as LambdaDispatcher).invoke(t)
            1 -> (function as DispatchFunction1).invoke(t)
            2 -> (function as DispatchFunction1).invoke(t)
            3 -> (function as DispatchFunction1).invoke(t)
            4 -> (function as ValueHandler).invoke(t)
            5 -> (function as ActionHandler).invoke(t)
            6 -> (function as DispatchFunction1).invoke(t)
            // Tag 7 narrows the value to String?, so a non-null value of any other type throws
            // ClassCastException here.
            7 -> (function as AutoChangeInputHandler).invoke(t as String?)
            8 -> (function as ActionHandler).invoke(t)
            9 -> (function as WallpaperTouchHandler).invoke(t)
            10 -> (function as DispatchFunction1).invoke(t)
            11 -> (function as LambdaDispatcher).invoke(t)
        }
    }

    // Equal to any function-backed observer that wraps the same function
    override fun equals(other: kotlin.Any?): Boolean {
        // Every branch, else included, runs the same test: other must be an Observer and a
        // FunctionAdapter whose delegate equals this function. An adapter with a different tag but
        // the same function therefore still matches.
        return when(type) {
            0 -> { other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate() }
            1 -> { other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate() }
            2 -> { other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate() }
            3 -> { other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate() }
            4 -> { other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate() }
            5 -> { other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate() }
            6 -> { other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate() }
            7 -> { other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate() }
            8 -> { other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate() }
            9 -> { other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate() }
            10 -> { other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate() }
            11 -> { other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate() }
            else -> { other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate() }
        }
    }

    override fun hashCode(): Int {
        // The casts do not change the object, so this is the wrapped function's own hash, which
        // keeps hashCode consistent with equals, which also compares the functions.
        return when(type) {
            0 -> (function as LambdaDispatcher).hashCode()
            1 -> (function as DispatchFunction1).hashCode()
            2 -> (function as DispatchFunction1).hashCode()
            3 -> (function as DispatchFunction1).hashCode()
            4 -> (function as ValueHandler).hashCode()
            5 -> (function as ActionHandler).hashCode()
            6 -> (function as DispatchFunction1).hashCode()
            7 -> (function as AutoChangeInputHandler).hashCode()
            8 -> (function as ActionHandler).hashCode()
            9 -> (function as WallpaperTouchHandler).hashCode()
            10 -> (function as DispatchFunction1).hashCode()
            11 -> (function as LambdaDispatcher).hashCode()
            else -> (function as LambdaDispatcher).hashCode()
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        // Each branch returns the stored function itself, only typed as its tag names. The else
        // branch covers no tag the constructors can set.
        return when(type) {
            0 -> function as LambdaDispatcher
            1 -> function as DispatchFunction1
            2 -> function as DispatchFunction1
            3 -> function as DispatchFunction1
            4 -> function as ValueHandler
            5 -> function as ActionHandler
            6 -> function as DispatchFunction1
            7 -> function as AutoChangeInputHandler
            8 -> function as ActionHandler
            9 -> function as WallpaperTouchHandler
            10 -> function as DispatchFunction1
            11 -> function as LambdaDispatcher
            else -> function as LambdaDispatcher
        }
    }

    /**
     * The overloads differ only in parameter types. The extra Byte, Char, Int or Short argument is
     * never stored and serves only to pick the tag.
     */
    constructor(function: LambdaDispatcher) : this(kotlinFunction = function, type = 0)
    constructor(function: DispatchFunction1) : this(kotlinFunction = function, type = 1)
    constructor(function: DispatchFunction1, type: Byte) : this(kotlinFunction = function, type = 2)
    constructor(function: DispatchFunction1, type: Char) : this(kotlinFunction = function, type = 3)
    constructor(function: ValueHandler) : this(kotlinFunction = function, type = 4)
    constructor(function: ActionHandler) : this(kotlinFunction = function, type = 5)
    /**
     * An Int argument of any value, for example 5, still gives tag 6.
     */
    constructor(function: DispatchFunction1, type: Int) : this(kotlinFunction = function, type = 6)
    constructor(function: AutoChangeInputHandler) : this(kotlinFunction = function, type = 7)
    /**
     * With an ActionHandler, a Byte argument gives tag 8 and its absence gives tag 5, yet both
     * dispatch the same way.
     */
    constructor(function: ActionHandler, type: Byte) : this(kotlinFunction = function, type = 8)
    constructor(function: WallpaperTouchHandler) : this(kotlinFunction = function, type = 9)
    constructor(function: DispatchFunction1, type: Short) : this(kotlinFunction = function, type = 10)
    constructor(function: LambdaDispatcher, type: Byte) : this(kotlinFunction = function, type = 11)
}
