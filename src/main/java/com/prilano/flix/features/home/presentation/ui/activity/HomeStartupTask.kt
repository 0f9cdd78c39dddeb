package com.prilano.flix.features.home.presentation.ui.activity

/** A task run once a session result is ready: a Runnable. */
typealias HomeStartupTask = Runnable
