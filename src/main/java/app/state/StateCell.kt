package app.state

/** A state cell of a composed screen: reading it in composition subscribes to changes. */
typealias StateCell = androidx.compose.runtime.MutableState<Any?>

/** A read-only state of a composed screen. */
typealias ReadableState = androidx.compose.runtime.State<Any?>
