package app.api

/** The payment API provider under the name the card screen uses. */
typealias PaymentApiProvider = app.network.PaymentApiProvider
