package app.dispatch.android

import android.os.Build
import bc.a_2
import bc.j_2
import tc.j0_2
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Forwards uncaught coroutine exceptions to the thread's uncaught-exception
 * pre-handler on API 26 and 27.
 */
class MainExceptionHandler :
    a_2(j0_2.e), j0_2 {
    // Holds `this` until the reflective lookup has run, then the method or null.
    @Volatile
    private var preHandler: Any? = this

    /**
     * The `this` sentinel lets a missing method be cached as null, so the lookup is not repeated.
     */
    private fun findPreHandler(): Method? {
        val current = preHandler
        if (current !== this) return current as Method?

        val found = try {
            Thread::class.java.getDeclaredMethod(
                "getUncaughtExceptionPreHandler"
            ).let {
                // The call site uses invoke(null), so only a static method can be used.
                if (Modifier.isPublic(it.modifiers) &&
                    Modifier.isStatic(it.modifiers)
                ) it else null
            }
        } catch (_: Throwable) {
            null
        }
        preHandler = found
        return found
    }

    override fun F0(context: j_2, exception: Throwable) {
        // On other API levels the exception is not forwarded anywhere from here.
        if (Build.VERSION.SDK_INT in 26..27) {
            (findPreHandler()?.invoke(null) as? Thread.UncaughtExceptionHandler)
                ?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
