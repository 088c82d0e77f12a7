// Stands in for the Mobile Ads SDK version info.
package app.adsetup

object AdSdkInfo {
    @JvmField
    val level = 0
}
