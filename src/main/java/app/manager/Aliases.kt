package app.manager

typealias ActivityComponentManager = dagger.hilt.android.internal.managers.ActivityComponentManager
