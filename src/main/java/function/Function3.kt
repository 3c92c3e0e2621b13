/*
 * Three-argument function type whose invoke operator takes P1, P2 and P3, returning R.
 */
package function

import core.FunctionType

public interface Function3<in P1, in P2, in P3, out R> : FunctionType<R> {
    /** Invokes the function. */
    public operator fun invoke(arg1: P1, arg2: P2, arg3: P3): R
}
