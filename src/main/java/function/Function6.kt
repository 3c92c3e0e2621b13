/*
 * Six-parameter function type extending FunctionType, declaring no invoke member of its own.
 */
package function

import core.FunctionType

public interface Function6<in P1, in P2, in P3, in P4, in P5, in P6, out R> : FunctionType<R>
