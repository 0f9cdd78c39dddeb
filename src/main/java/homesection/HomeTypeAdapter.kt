package homesection

// The home tab's content-type tiles: MultiTypeAdapter's types list.
typealias HomeTypeAdapter = app.home.adapter.MultiTypeAdapter
