package adapters

/** The home carousels' adapter under the name DispatchWrapper's search role gives it. */
internal typealias HomeAdapter = app.alliance.ui.MultiTypeAdapter
