// Stand-in for androidx.core (ResourcesCompat): drawables of android.content.res.Resources with a theme.
package androidx.core.content.res;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public final class ResourcesCompat {
    private ResourcesCompat() {
    }

    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }

    /** Told when a font was retrieved. */
    public abstract static class FontCallback {
        /**
         * Unlike androidx, there is no onFontRetrievalFailed to implement.
         */
        public abstract void onFontRetrieved(Typeface typeface);
    }
}
