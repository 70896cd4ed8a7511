/*
 * Static helper with no state.
 */
package textformat;

/**
 * Prepares the text of a chat notification for Html.fromHtml, which drops plain line breaks: each
 * line break of the text becomes a {@code <br>}.
 */
public final class MessageTextConverter {

    private MessageTextConverter() {
    }

    public static String convert(String text) {
        if (text == null) {
            return "";
        }
        // "\r\n" is replaced first, so it yields a single <br> instead of leaving a stray "\r".
        // Example: "a\r\nb\nc" becomes "a<br>b<br>c".
        return text.replace("\r\n", "<br>").replace("\n", "<br>");
    }
}
