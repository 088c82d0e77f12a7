// Stands in for an ad SDK's stored event: its type and time.
package app.ipc

class AdData(@JvmField val eventType: Int, @JvmField val eventTimestamp: Long)
