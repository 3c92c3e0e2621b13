/*
 * Five-parameter function type extending FunctionType, declaring no invoke member of its own.
 */
package function

import core.FunctionType

public interface Function5<in P1, in P2, in P3, in P4, in P5, out R> : FunctionType<R>
