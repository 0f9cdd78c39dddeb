package com.prilano.flix.features.audio.presentation.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.prilano.flix.features.audio.data.RadioPlayRepository
import kotlinx.coroutines.flow.Flow
import player.PlaybackController

/**
 * Exposes paged audio categories and mirrors a playback controller's state into LiveData for the
 * UI.
 */
class AudioViewModel(
    private val repository: RadioPlayRepository
) : ViewModel() {

    /**
     * A new Pager is built on each call, so callers should collect one flow rather than call this
     * repeatedly; cachedIn keeps loaded pages while the view model lives.
     */
    fun pagedAudio(): Flow<PagingData<Category>> =
        Pager(
            config = AUDIO_PAGING_CONFIG,
            pagingSourceFactory = { AudioPagingSource(repository) }
        ).flow.cachedIn(viewModelScope)

    private val _playback = MutableLiveData<PlaybackState>()
    val playback: LiveData<PlaybackState> = _playback

    private val _status = MutableLiveData<Int>()
    val status: LiveData<Int> = _status

    // Current position and duration of the playing item.
    private val _progress = MutableLiveData<Pair<Long, Long>>()
    val progress: LiveData<Pair<Long, Long>> = _progress

    /**
     * Must run on the main thread, since values are set directly rather than posted.
     */
    fun updatePlayback(controller: PlaybackController) {
        _playback.value = PlaybackState(
            state = controller.state,
            playWhenReady = controller.playing
        )

        _status.value = controller.status
        // Position comes first and duration second.
        _progress.value = Pair(
            controller.position,
            controller.duration
        )
    }

}
