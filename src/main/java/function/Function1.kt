package function

import core.FunctionType

/**
 * A function taking 1 argument.
 *
 */
public interface Function1<in P1, out R> : FunctionType<R> {
    /** Invokes the function. */
    public operator fun invoke(arg1: P1): R
}
