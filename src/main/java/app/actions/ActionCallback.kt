package app.actions

/** The action a fish dialog's second button runs. */
typealias ActionCallback = java.lang.Runnable
