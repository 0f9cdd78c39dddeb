package messaging

import android.os.Handler
import android.os.Message

/** Kind 1: hands the messages of a player helper's handler to the helper. */
class HandlerCallback(@JvmField val kind: Int, @JvmField val owner: Any) : Handler.Callback {
    /**
     * Returning false leaves every message to the Handler's own handleMessage.
     */
    override fun handleMessage(msg: Message): Boolean = false
}
