package app.dialog

/** The task a dialog button runs. */
typealias DialogHandler = Runnable
