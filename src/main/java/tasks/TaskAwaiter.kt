/*
 * Suspends a coroutine until a Play services Task finishes, then returns its result or throws its
 * exception. A task that is already complete is resolved at once without suspending. Otherwise, a
 * completion listener on DirectExecutor resumes the coroutine on whichever thread completes the
 * task.
 */
@file:JvmName("TaskAwaiter")

package tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T> await(task: Task<T>): T {
    return awaitInternal(task, null)
}

private suspend fun <T> awaitInternal(
    task: Task<T>,
    cancellationTokenSource: CancellationTokenSource?,
): T {
    // fast path
    if (task.isComplete) {
        val e: Exception? = task.exception
        return if (e == null) {
            // A canceled task reports no exception, so cancellation is checked only after the
            // exception is ruled out.
            if (task.isCanceled) {
                throw CancellationException("Task $task was cancelled normally.")
            } else {
                task.result as T
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont ->
        task.addOnCompleteListener(
            DirectExecutor,

            OnCompleteListener<T> { task ->
                val e: Exception? = task.exception
                if (e == null) {
                    if (task.isCanceled) {
                        // Cancels the coroutine, so the caller sees a CancellationException
                        // instead of a result.
                        cont.cancel()
                    } else {
                        cont.resume(task.result as T)
                    }
                } else {
                    cont.resumeWithException(e)
                }
            }
        )

        // await passes null, so cancelling the coroutine never cancels the task itself.
        if (cancellationTokenSource != null) {
            cont.invokeOnCancellation(handler = {
                cancellationTokenSource.cancel()
            })
        }
    }
}
