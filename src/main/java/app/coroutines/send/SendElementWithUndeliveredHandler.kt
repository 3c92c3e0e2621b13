package app.coroutines.send

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.internal.callUndeliveredElement

/**
 * Send element that hands its element to onUndeliveredHandler when it is removed before delivery.
 */
internal class SendElementWithUndeliveredHandler<E>(
    element: E,
    cont: CancellableContinuation<Unit>,
    @JvmField val onUndeliveredHandler: (E) -> Unit
) : SendElement<E>(element, cont) {
    override fun undeliveredElement() {
        onUndeliveredHandler.callUndeliveredElement(element, cont.context)
    }

    // A successfully removed element was never delivered, so hand it to the handler
    override fun remove(): Boolean {
        // Only a successful removal triggers the handler.
        return if (super.remove()) {
            undeliveredElement()
            true
        } else {
            false
        }
    }
}
