package app.api

/** The main backend API under the name the DI graph and the store screen use. */
typealias ApiService = app.network.ApiService
