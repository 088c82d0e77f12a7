// Stands in for ktor's response pipeline phases.
package app.client.response

object ResponsePhases {
    @JvmField
    val INTERCEPT = "Intercept"
}
