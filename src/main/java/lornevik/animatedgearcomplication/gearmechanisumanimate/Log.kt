package lornevik.animatedgearcomplication.gearmechanisumanimate

import android.content.Context
import android.util.Log

/** Writes one debug log line under the given tag. */
fun log(context: Context, tag: String, msg: String) {
    // Android's Log.d: the line goes to logcat at debug level.
    Log.d(tag, msg)
}

/** Writes one debug log line under the given tag. */
@JvmName("logFrom")
fun Context.log(tag: String, msg: String) = log(this, tag, msg)
