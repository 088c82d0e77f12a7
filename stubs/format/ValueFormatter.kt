// Stands in for the formatting of setting values: a level in percent, a tone by its number, a time as minutes and seconds.
package format

import android.content.Context

object ValueFormatter {
    @JvmStatic
    fun formatLevel(context: Context, value: Int): String = "${Math.max(0, Math.min(100, value))}%"

    @JvmStatic
    fun formatTone(context: Context, value: Int): String = value.toString()

    @JvmStatic
    fun formatTime(context: Context, seconds: Int): String = String.format(java.util.Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60)
}
