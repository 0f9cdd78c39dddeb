package navigation

/** Told by the bottom-navigation manager (ComponentState kind 13) when an item is navigated to. */
interface NavigationListener
