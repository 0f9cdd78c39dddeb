package app.component

typealias ComponentManagerProvider = providers.ComponentManagerProvider
