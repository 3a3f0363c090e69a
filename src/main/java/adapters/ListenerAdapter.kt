package adapters

/** The Firebase task listener under the name ProfileFragment uses. */
typealias ListenerAdapter = app.callbacks.TaskResultListener
