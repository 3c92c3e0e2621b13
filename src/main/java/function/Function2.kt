/*
 * Two-argument function type whose invoke operator takes P1 and P2, returning R.
 */
package function

import core.FunctionType

public interface Function2<in P1, in P2, out R> : FunctionType<R> {
    /** Invokes the function. */
    public operator fun invoke(arg1: P1, arg2: P2): R
}
