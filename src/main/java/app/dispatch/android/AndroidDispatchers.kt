/*
 * Builds a main-thread dispatcher once, from an asynchronous Handler on the main Looper that
 * createHandler supplies. Any failure while building it leaves mainDispatcher null.
 */
@file:JvmName("AndroidDispatchers")

package app.dispatch.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

// Android-specific dispatchers for main thread operations.

@Volatile
private var choreographer: Choreographer? = null

@JvmField
val mainDispatcher: AndroidMainDispatcher? = Result
    .runCatching {
        val mainLooper = Looper.getMainLooper()
        val handler =
            createHandler(mainLooper, async = true)
        HandlerContext(handler)
    }.getOrNull()

/**
 * On API 28 and up, this calls Handler.createAsync by reflection. Below that, it tries the
 * constructor that takes an async flag and falls back to a plain Handler only when that
 * constructor is missing.
 */
fun createHandler(looper: Looper, async: Boolean): Handler = if (async) {
    if (Build.VERSION.SDK_INT >= 28) {
        Handler::class.java
            .getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    } else {
        try {
            Handler::class.java
                .getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                .newInstance(looper, null, true)
        } catch (_: NoSuchMethodException) {
            Handler(looper)
        }
    }
} else {
    Handler(looper)
}
