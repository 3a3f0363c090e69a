package listeners

/** The home item click handler under the name DispatchWrapper's search role gives it. */
typealias HomeItemClickListener = app.payment.HomeClickHandler
