package network

/** The payment API and its provider under the names the payment-method screen uses. */
typealias PaymentApi = app.network.PaymentApi
typealias PaymentApiProvider = app.network.PaymentApiProvider
