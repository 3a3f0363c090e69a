package com.sistema.rumberoextremoapp.app.database

/** The ally lookup under the name the ally detail screen uses. */
typealias AllyDatabase = app.data.AllyDatabase
