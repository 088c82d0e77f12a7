// Stands in for the shrunk name of ktor's HttpTimeout plugin holder: a is its engine capability.
package O6

object S_2 {
  @JvmField val a: io.ktor.client.engine.HttpClientEngineCapability<*> = io.ktor.client.plugins.HttpTimeoutCapability
}
