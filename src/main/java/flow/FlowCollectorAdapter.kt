/*
 * Lets a SuspendCollector act as a kotlinx FlowCollector by passing each emitted value straight to
 * its emit.
 */
package flow

import app.coroutines.send.SuspendCollector
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorAdapter<T>(
    private val collector: SuspendCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(value)
    }
}
