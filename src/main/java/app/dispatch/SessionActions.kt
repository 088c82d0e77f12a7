package app.dispatch

/** The session screen's actions are a DelegatingHandler (its delegate is the activity). */
typealias SessionActions = DelegatingHandler
