package browser

import android.os.Bundle
import android.service.media.MediaBrowserService
import app.core.ComponentState

/** Root and extras a media browser client was given when it connected. */
class BrowserInfo(@JvmField val rootId: String, @JvmField val extras: Bundle?)

/** A connected browser client. */
class BrowserConnection(@JvmField val browserInfo: BrowserInfo)

/** Media browser service: currentConnection is set while a client callback runs. */
abstract class BrowserService {
    @JvmField
    var currentConnection: BrowserConnection? = null

    abstract fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserInfo?

    abstract fun onLoadChildren(parentId: String, result: MediaBrowserService.Result<MutableList<android.media.browse.MediaBrowser.MediaItem>>)
}

/** Framework MediaBrowserService that hands each call to the BrowserService. */
class BrowserServiceImpl(@JvmField val state: ComponentState, @JvmField val service: BrowserService) : MediaBrowserService() {
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot? {
        // A null result refuses the client, and currentConnection then stays as it was.
        val info = service.onGetRoot(clientPackageName, clientUid, rootHints) ?: return null
        // Each accepted connection replaces this value, so it holds the most recent client, not
        // necessarily the one a later call comes from.
        service.currentConnection = BrowserConnection(info)
        return BrowserRoot(info.rootId, info.extras)
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<android.media.browse.MediaBrowser.MediaItem>>) {
        // The call is forwarded unchanged. The service must send a result or detach it, or the
        // client waits.
        service.onLoadChildren(parentId, result)
    }
}
