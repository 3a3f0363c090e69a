package callbacks

/** The guest's "Iniciar sesión" dialog button under the name DispatchWrapper uses (kind 1). */
typealias LoginClickListener = app.handlers.MainDialogClickListener
