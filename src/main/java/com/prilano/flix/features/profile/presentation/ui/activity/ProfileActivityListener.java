package com.prilano.flix.features.profile.presentation.ui.activity;

public interface ProfileActivityListener {
}
