/*
 * Handles a click in a track-choice dialog by pinning the video renderer to the track that matches
 * the clicked entry. Existing overrides are cleared, the video renderers are scanned for a
 * matching track, the first hit becomes a SelectionOverride, and the rebuilt parameters go back to
 * the activity's trackSelector.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.SelectionOverride
import android.content.DialogInterface
import androidx.media3.common.C
import androidx.media3.common.Format

class TrackSelectionClickListener constructor(val videoActivity: VideoActivity, val tracks: ArrayList<Format>) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        videoActivity.getSelectedVideoFormat()?.let { videoActivity.saveQualityPreference(it) }

        // which is the dialog item index, so tracks must list formats in the same order as the
        // dialog items.
        val selectedVideoFormat = tracks[which]
        val trackSelector = videoActivity.trackSelector
        val parametersBuilder = trackSelector.parameters.buildUpon()

        parametersBuilder.clearSelectionOverrides()

        // Without mapped track info the method returns before setParameters, so the cleared
        // builder is discarded and the current selection stays as it was.
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return

        val rendererCount = mappedTrackInfo.rendererCount
        // Only the first video track matching the chosen format gets an override
        outerLoop@ for (rendererIndex in 0 until rendererCount) {
            if (mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO) {
                val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                for (groupIndex in 0 until trackGroups.length) {
                    val group = trackGroups.get(groupIndex)
                    for (trackIndex in 0 until group.length) {
                        val format = group.getFormat(trackIndex)
                        // Matching uses height and bitrate only, so a 720-high entry at bitrate
                        // 2000000 selects the first renderer track with those same two values.
                        if (format.height == selectedVideoFormat.height && format.bitrate == selectedVideoFormat.bitrate) {
                            val override = SelectionOverride(
                                groupIndex,
                                trackIndex
                            )
                            parametersBuilder.setSelectionOverride(rendererIndex, trackGroups, override)
                            break@outerLoop
                        }
                    }
                }
            }
        }

        trackSelector.setParameters(parametersBuilder.build())
        videoActivity.getSelectedVideoFormat()?.let { videoActivity.saveQualityPreference(it) }
    }
}
