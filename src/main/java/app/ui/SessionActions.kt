package app.ui

/** What the session panel's buttons do: close the panel. */
class SessionActions(@JvmField val onClose: () -> Unit)
