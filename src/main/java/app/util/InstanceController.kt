package app.util

/** The orientation of a scrolling layout. */
enum class InstanceController { Vertical, Horizontal }
