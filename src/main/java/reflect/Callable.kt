/*
 * Describes something invocable: call takes positional arguments and callBy takes a map of them.
 * It also reports its signature parts and modifier flags.
 */
package reflect

interface Callable<R> : Annotated {
    
    fun call(vararg args: Any?): R
    
    fun callBy(args: kotlin.collections.Map<Any, Any?>): R
    
    val parameters: kotlin.collections.List<Any>
    
    val returnType: Type2
    
    val typeParameters: kotlin.collections.List<Any>
    
    val visibility: Visibility?
    
    val isAbstract: Boolean
    
    val isFinal: Boolean
    
    val isOpen: Boolean

    val isSuspend: Boolean
}
