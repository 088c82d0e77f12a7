// Stands in for a zero-argument function type.
package app.callback

interface ActionCallback : () -> Any?
