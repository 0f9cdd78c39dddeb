package com.prilano.flix.features.home.presentation.viewmodel

// The home playlist view model, under the name its collectors use.
typealias HomeViewModel2 = HomeItemsViewModel
