/*
 * Builds main-thread handlers at class load: Main wraps a Handler for the main looper, and a picks
 * the handler constructor the running Android version allows.
 */
@file:JvmName("e_2")

package ra

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

@Volatile
private var choreographer: Choreographer? = null

/**
 * Any Throwable during construction leaves Main null instead of failing class initialisation.
 */
private val Main: d_2? =
    try {
        c_2(a(Looper.getMainLooper()), null, false)
    } catch (e: Throwable) {
        null
    }

/** Creates an asynchronous [Handler] for [looper], falling back to a plain one. */
fun a(looper: Looper): Handler {
    // From API 28 on, createAsync is looked up and called by reflection.
    if (Build.VERSION.SDK_INT >= 28) {
        return Handler::class.java.getDeclaredMethod(
            "createAsync", Looper::class.java
        ).invoke(null, looper) as Handler
    }
    val constructor: Constructor<Handler>
    try {
        constructor = Handler::class.java.getDeclaredConstructor(
            Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
        )
    } catch (e: NoSuchMethodException) {
        // Without that constructor the handler is a plain one.
        return Handler(looper)
    }
    return constructor.newInstance(looper, null, true)
}
