package app.support

import androidx.media3.common.C
import java.util.UUID

/** The DRM scheme the live screen probes for. */
object DrmSupport {
    /**
     * Widevine's scheme UUID, from Media3's constants.
     */
    val uuid: UUID = C.WIDEVINE_UUID
}
