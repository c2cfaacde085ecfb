package lornevik.animatedgearcomplication.gearmechanisumanimate.service

import android.content.Intent
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService

/**
 * Phone side: turns each reply of the watch ("done", "info dialog", "version_<n>") into the
 * android.intent.action.SEND broadcast whose "message" extra GearSelectWatchBGActivity reads.
 */
class PhoneMessageListenerService : WearableListenerService() {
    override fun onMessageReceived(messageEvent: MessageEvent) {
        // Only the reply path is forwarded; messages on any other path are dropped.
        if (messageEvent.path == "/message_reply") {
            // The screen registers its receiver as not exported, so the broadcast names this app.
            val intent = Intent(Intent.ACTION_SEND)
            intent.setPackage(packageName)
            // The payload bytes are decoded with the platform default charset, which is UTF-8 on
            // Android.
            intent.putExtra("message", String(messageEvent.data))
            sendBroadcast(intent)
        }
    }
}
