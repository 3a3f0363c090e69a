package app.database

/** The store catalogue under the name the category list keeps it as. */
typealias AppDatabase = app.store.StoreDatabase
