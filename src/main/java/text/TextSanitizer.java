/*
 * Static helper that turns HTML-marked text into plain display text.
 */
package text;

import android.text.Html;

/**
 * Plain text of notification titles and messages, which may carry HTML markup.
 */
public final class TextSanitizer {

    private TextSanitizer() {
    }

    /**
     * The text of {@code text} without its markup and surrounding whitespace; "" for null.
     */
    public static String sanitize(String text) {
        if (text == null) {
            return "";
        }
        // Example: " <b>Tee</b> &amp; Green " gives "Tee & Green"; tags and entities are resolved
        // first, then the outer spaces are trimmed.
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
