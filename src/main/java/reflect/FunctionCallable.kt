/*
 * A Callable that is also a Kotlin Function, adding flags that apply only to functions.
 */
package reflect

interface FunctionCallable<R> : Callable<R>, Function<R> {
    
    val isExternal: Boolean
    
    val isInfix: Boolean
    
    val isInline: Boolean
    
    val isOperator: Boolean
    
    override val isSuspend: Boolean
}
