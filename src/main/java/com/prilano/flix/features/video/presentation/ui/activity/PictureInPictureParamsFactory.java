/*
 * Static helper that returns a new PictureInPictureParams.Builder, a platform class available from
 * API level 26.
 */
package com.prilano.flix.features.video.presentation.ui.activity;

import android.app.PictureInPictureParams;

public abstract class PictureInPictureParamsFactory {
    public static PictureInPictureParams.Builder newBuilder(){
        return new PictureInPictureParams.Builder();
    }
}
