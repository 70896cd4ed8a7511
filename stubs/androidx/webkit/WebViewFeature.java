// Stand-in for androidx.webkit (WebViewFeature): asks which support-library WebView features the installed WebView offers; this host has no WebView APK with the support-library boundary, so none is offered.
package androidx.webkit;

import java.util.Collections;
import java.util.Set;

public class WebViewFeature {
    public static final String PROXY_OVERRIDE = "PROXY_OVERRIDE";

    private WebViewFeature() {
    }

    /** Features that the WebView APK reports through the support-library boundary: none here. */
    static Set<String> webViewSupportedFeatures() {
        return Collections.emptySet();
    }

    /**
     * An unknown feature name gives false in this stub; androidx.webkit throws for a name it does
     * not define.
     */
    public static boolean isFeatureSupported(String feature) {
        return webViewSupportedFeatures().contains(feature);
    }
}
