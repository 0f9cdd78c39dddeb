package menu

/** AppCompat's menu interface. */
typealias CompatMenu = androidx.core.internal.view.SupportMenu

/** A framework Menu over a SupportMenu. */
typealias MenuWrapper = androidx.appcompat.view.menu.MenuWrapperICS
