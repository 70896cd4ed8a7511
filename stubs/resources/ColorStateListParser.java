// Stand-in for androidx.core's ColorStateListInflaterCompat under the name the code uses: inflates a color state list from its XML with the framework's parser.
package resources;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public final class ColorStateListParser {
    private ColorStateListParser() {
    }

    public static ColorStateList parse(Resources resources, XmlPullParser parser, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        // This uses framework parsing; the androidx inflater's own app:alpha and lStar handling is
        // absent.
        return ColorStateList.createFromXml(resources, parser, theme);
    }
}
