package app.screens

/** The titled panel state: a form-field holder with its title and rows. */
typealias PanelViewModel = adtracking.IntHolder<*>
