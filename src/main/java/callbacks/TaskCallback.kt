package callbacks

/** The Firebase task listener under the name RecoverUsernameListener uses. */
typealias TaskCallback = app.callbacks.IndexedTaskListener
