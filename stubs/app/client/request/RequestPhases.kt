// Stands in for ktor's request pipeline phases.
package app.client.request

object RequestPhases {
    @JvmField
    val INTERCEPT = "Intercept"
}
