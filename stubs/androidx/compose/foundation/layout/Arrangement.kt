// Stands in for androidx.compose.foundation.layout.Arrangement (Compose foundation): named
// arrangements only.
package androidx.compose.foundation.layout

import androidx.compose.ui.unit.Dp

object Arrangement {

    /**
     * Empty here, unlike Compose, where Horizontal declares arrange and spacing; arrangements in
     * this stub only name themselves.
     */
    interface Horizontal

    interface Vertical

    interface HorizontalOrVertical : Horizontal, Vertical

    data class Named(val name: String) : HorizontalOrVertical

    data class SpacedAligned(val space: Float, val alignment: Any?) : HorizontalOrVertical

    @JvmField val Start: Horizontal = Named("Start")
    @JvmField val End: Horizontal = Named("End")
    @JvmField val Top: Vertical = Named("Top")
    @JvmField val Bottom: Vertical = Named("Bottom")
    @JvmField val Center: HorizontalOrVertical = Named("Center")
    @JvmField val SpaceBetween: HorizontalOrVertical = Named("SpaceBetween")
    @JvmField val SpaceAround: HorizontalOrVertical = Named("SpaceAround")
    @JvmField val SpaceEvenly: HorizontalOrVertical = Named("SpaceEvenly")

    fun spacedBy(space: Dp): HorizontalOrVertical = SpacedAligned(space.value, null)

    fun spacedBy(space: Dp, alignment: androidx.compose.ui.Alignment.Horizontal): Horizontal = SpacedAligned(space.value, alignment)

    fun spacedBy(space: Dp, alignment: androidx.compose.ui.Alignment.Vertical): Vertical = SpacedAligned(space.value, alignment)
}
