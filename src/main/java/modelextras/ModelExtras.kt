package modelextras

/** Extras passed to a ViewModel factory: lifecycle's CreationExtras. */
typealias ModelExtras = androidx.lifecycle.viewmodel.CreationExtras
