// Stands in for Compose UI's batch of edit commands handed to a text input session.
package O

class n_2(@JvmField val commands: Array<T0.g_2>)
