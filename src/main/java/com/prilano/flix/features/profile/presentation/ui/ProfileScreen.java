package com.prilano.flix.features.profile.presentation.ui;

public interface ProfileScreen {
}
