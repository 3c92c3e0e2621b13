package tasks

import java.util.concurrent.Executor

/**
 * An executor which runs Runnables directly on the calling thread.
 */
internal object DirectExecutor : Executor {
    /**
     * The task finishes before execute returns. Callbacks therefore run on whichever thread
     * completed the Task.
     */
    override fun execute(task: Runnable) {
        task.run()
    }
}
