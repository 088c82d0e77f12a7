/*
 * Pairs a control name with a value, both kept as plain strings.
 */
package app.replay

data class Finger(val control: String, val value: String)
