/*
 * Passes each emitted value, the fixed context, that context's thread context state and a reusable
 * emit lambda to withContextUndispatched. The state and the lambda are computed once at
 * construction instead of on every emit.
 */
package flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

internal class UndispatchedContextCollector<T>(
    private val emitter: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {

    private val contextState = threadContextElements(context)
    private val emitRef: suspend (T) -> Unit = { emitter.emit(it) }

    override suspend fun emit(value: T) {
        withContextUndispatched(context, value, contextState, emitRef)
    }
}
