package function

import core.FunctionType

/**
 * A function taking no arguments.
 *
 */
public interface Function0<out R> : FunctionType<R> {
    /** Invokes the function. */
    public operator fun invoke(): R
}
