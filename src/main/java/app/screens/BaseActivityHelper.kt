package app.screens

/** A count a section shows (null while unknown). */
class BaseActivityHelper(@JvmField var value: Int?)
