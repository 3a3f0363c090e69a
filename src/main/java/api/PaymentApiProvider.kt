package api

/** The payment API provider under the name the P2P screen uses. */
typealias PaymentApiProvider = app.network.PaymentApiProvider
