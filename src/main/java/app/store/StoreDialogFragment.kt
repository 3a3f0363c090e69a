package app.store

/** The full-screen image dialog under the name ViewClickListener uses. */
typealias StoreDialogFragment = app.ui.FullScreenImageDialogFragment
