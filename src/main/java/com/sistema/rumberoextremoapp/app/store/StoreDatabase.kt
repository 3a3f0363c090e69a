package com.sistema.rumberoextremoapp.app.store

/** The store catalogue under the name the ally detail screen uses. */
typealias StoreDatabase = app.store.StoreDatabase
