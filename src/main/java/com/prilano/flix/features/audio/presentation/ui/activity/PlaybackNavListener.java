/*
 * Click handler that asks MusicActivity to load a neighbouring item. It reads the stored ApiResult
 * as a SuccessResult holding a RadioPlayResponse and passes either the previous item's slug (kind
 * 0) or the next item's slug (any other kind), along with the stored slug, to loadCategoryItems.
 */
package com.prilano.flix.features.audio.presentation.ui.activity;

import android.view.View;

import com.prilano.flix.features.audio.domain.RadioPlayResponse;

import app.result.ApiResult;
import app.result.SuccessResult;

public final class PlaybackNavListener implements android.view.View.OnClickListener {
    public final MusicActivity activity;
    public final ApiResult response;
    public final String slug;

    public PlaybackNavListener(MusicActivity activity, ApiResult response, String slug, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.response = response;
        this.slug = slug;
    }

    /**
     * The casts run at click time, so a response that is not a successful RadioPlayResponse fails
     * only when the view is clicked, with ClassCastException.
     */
    @Override
    public final void onClick(View view) { switch(this.kind){case 0: this.activity.loadCategoryItems(((RadioPlayResponse) ((SuccessResult) this.response).value).getData().getPrevious().getSlug(), this.slug);return;default: this.activity.loadCategoryItems(((RadioPlayResponse) ((SuccessResult) this.response).value).getData().getNext().getSlug(), this.slug);return;}}

    /**
     * Declared after the methods but assigned first in the constructor. A value of 0 selects the
     * previous item, and any other value selects the next.
     */
    public final int kind;
}
