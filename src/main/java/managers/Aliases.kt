package managers

typealias ActivityComponentManager = dagger.hilt.android.internal.managers.ActivityComponentManager
