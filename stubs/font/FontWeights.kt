// Stands in for FontWeight.Companion under the invented name of the screen content.
package font

object FontWeights {
    @JvmField val bold: S0.t_2 = S0.t_2.s
}
