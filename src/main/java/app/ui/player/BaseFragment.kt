package app.ui.player

// The player controls whose settings list CategoryAdapter's mode 3 draws (media3-ui).
typealias BaseFragment = androidx.media3.ui.PlayerControlView
