/*
 * Holds the audio screen's state: a paged list of radio stations, playback snapshots copied from a
 * media3 Player, the visibility of the stations tab strip, and per-station play requests. The
 * paged flow is cached in viewModelScope. The playback fields only change when the screen calls
 * updatePlayback. Station requests run through fetchAudio, so observers see loading first and then
 * a result or an error.
 */
package com.prilano.flix.features.audio.presentation.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.prilano.flix.features.audio.data.RadioPlayRepository
import com.prilano.flix.features.audio.domain.RadioItem
import com.prilano.flix.features.audio.presentation.paging.AUDIO_PAGING_CONFIG
import com.prilano.flix.features.audio.presentation.paging.RadioPagingSource
import app.result.ApiResult
import kotlinx.coroutines.flow.Flow

class AudioViewModel(
    private val repository: RadioPlayRepository
) : ViewModel() {

    /**
     * Each call builds a new Pager whose cache lives in viewModelScope, so repeated calls produce
     * separate paging streams instead of sharing one.
     */
    fun pagedAudio(): Flow<PagingData<RadioItem>> =
        Pager(
            config = AUDIO_PAGING_CONFIG,
            pagingSourceFactory = { RadioPagingSource(repository) }
        ).flow.cachedIn(viewModelScope)

    /**
     * Built from the controller's playbackState and isPlaying each time updatePlayback runs.
     */
    private val _playback = MutableLiveData<PlaybackState>()
    val playback: LiveData<PlaybackState> = _playback

    private val _status = MutableLiveData<MediaMetadata>()
    val status: LiveData<MediaMetadata> = _status

    // Current position and duration of the playing item.
    private val _progress = MutableLiveData<Pair<Long, Long>>()
    val progress: LiveData<Pair<Long, Long>> = _progress

    /**
     * Copies a snapshot of the controller into the three LiveData fields; setting value this way
     * has to happen on the main thread. Duration can be C.TIME_UNSET while the item's length is
     * unknown.
     */
    fun updatePlayback(controller: Player) {
        _playback.value = PlaybackState(
            controller.playbackState,
            controller.isPlaying
        )

        _status.value = controller.mediaMetadata
        _progress.value = Pair(
            controller.currentPosition,
            controller.duration
        )
    }

    // The stations tab strip of the player screen; back hides it before leaving.
    private val _isTabsVisible = MutableLiveData(false)
    val isTabsVisible: LiveData<Boolean> = _isTabsVisible

    fun setTabsVisible(visible: Boolean) {
        _isTabsVisible.value = visible
    }

    /** Plays one station: loading, then the apps/watch/radio result. */
    fun selectedRadio(
        slug: String,
        lang: String,
        type: String,
        deviceId: String,
        deviceName: String
    ): LiveData<ApiResult<*>> = liveData {
        // The block starts when the returned LiveData gets an active observer. Each call to
        // selectedRadio makes a new LiveData, and so a new request.
        fetchAudio(repository, lang, slug, type, deviceId, deviceName)
    }
}
