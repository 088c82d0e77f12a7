// Stands in for the handler block a ktor client plugin hook is given.
package app.handlers

interface HandlerBlock
