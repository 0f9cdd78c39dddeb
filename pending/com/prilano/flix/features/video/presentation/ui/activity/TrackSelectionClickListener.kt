package com.prilano.flix.features.video.presentation.ui.activity

import E0.t0_2
import H0.k_2
import android.content.DialogInterface
import androidx.media3.common.C
import n0.q_2

/**
 * Handles a pick from the quality dialog: `which` indexes `tracks`, so the dialog items must be
 * listed in the same order as this list.
 */
class TrackSelectionClickListener constructor(val videoActivity: VideoActivity, val tracks: ArrayList<q_2>) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The current format's preference is saved both before and after the new selection is
        // applied.
        videoActivity.getSelectedVideoFormat()?.let { videoActivity.saveQualityPreference(it) }

        val selectedVideoFormat = tracks[which]
        val trackSelector = videoActivity.trackSelector
        // Builds the new parameters from the selector's current ones, so only the overrides are
        // changed here.
        val parametersBuilder = H0.i(trackSelector.e())

        val overrides = parametersBuilder.M
        if (overrides.size() != 0) {
            overrides.clear()
        }

        // With no mapped track info the click does nothing, and the cleared overrides are never
        // applied.
        val mappedTrackInfo = trackSelector.c ?: return

        val rendererCount = mappedTrackInfo.a
        val rendererType = mappedTrackInfo.b
        // Only the first video track matching the chosen format gets an override
        outerLoop@ for (rendererIndex in 0 until rendererCount) {
            if (rendererType[rendererIndex] == C.TRACK_TYPE_VIDEO) {
                val trackGroups = mappedTrackInfo.c[rendererIndex]
                for (groupIndex in 0 until trackGroups.a) {
                    val group = trackGroups.a(groupIndex)
                    for (trackIndex in 0 until group.a) {
                        val format = group.d[trackIndex]
                        // A track matches on these two format fields only, so the first video
                        // track that agrees on both is chosen.
                        if (format.v == selectedVideoFormat.v && format.j == selectedVideoFormat.j) {
                            val override = k_2(
                                intArrayOf(trackIndex),
                                groupIndex
                            )
                            val overridesForRenderer = overrides.get(rendererIndex)
                                ?: HashMap<t0_2, k_2>().also {
                                    overrides.put(
                                        rendererIndex,
                                        it
                                    )
                                }

                            // If the identical override is already present, nothing is put again,
                            // but the parameters are still applied below.
                            if (overridesForRenderer.containsKey(trackGroups) && overridesForRenderer[trackGroups] == override) {
                                break@outerLoop
                            }

                            overridesForRenderer[trackGroups] = override
                            break@outerLoop
                        }
                    }
                }
            }
        }

        // Applying the rebuilt parameters is what switches the playing track.
        trackSelector.b(H0.j(parametersBuilder))
        videoActivity.getSelectedVideoFormat()?.let { videoActivity.saveQualityPreference(it) }
    }
}
