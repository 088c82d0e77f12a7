// Stands in for AppCompat's ContextThemeWrapper: a context with an overriding theme and configuration.
package themes

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources

class ThemedContext(base: Context) : ContextWrapper(base) {
    @JvmField
    var themeOverride: Resources.Theme? = null
    private var configurationContext: Context? = null

    /**
     * Never checks call order; AppCompat throws once resources were read or an override was set.
     */
    fun applyConfiguration(configuration: Configuration) {
        configurationContext = baseContext.createConfigurationContext(configuration)
    }

    override fun getTheme(): Resources.Theme = themeOverride ?: super.getTheme()

    override fun getResources(): Resources = configurationContext?.resources ?: super.getResources()
}
