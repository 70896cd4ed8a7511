/*
 * Turns template color text into Android color ints without throwing.
 */
package helper

import android.graphics.Color

/**
 * Colors of rich push templates.
 */
object ColorParser {
    /**
     * The color int of a "#RRGGBB" or "#AARRGGBB" text (or a color name); text that is no color
     * gives transparent.
     */
    @JvmStatic
    fun parseColor(color: String): Int =
        try {
            // trim lets text with spaces around it, such as " #FF0000 ", parse.
            Color.parseColor(color.trim())
        } catch (e: IllegalArgumentException) {
            // Both parse failures give transparent, so a bad color leaves its element uncolored
            // instead of ending the build of the notification.
            Color.TRANSPARENT
        } catch (e: IndexOutOfBoundsException) {
            Color.TRANSPARENT
        }
}
