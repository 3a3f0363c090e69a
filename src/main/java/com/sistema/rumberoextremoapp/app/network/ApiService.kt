package com.sistema.rumberoextremoapp.app.network

/** The main backend API under the name the ally detail screen uses. */
typealias ApiService = app.network.ApiService
