/*
 * Checks BrowserActivity in two ways: opened by its own createIntent, and opened by a VIEW intent
 * from another app. The first test expects the given URL to load and the app's suffix at the end
 * of the user agent. The second expects a page on the app's own domain to load. A foreign host, a
 * host that only ends with the domain's name, and a URI with no url parameter must each finish the
 * activity in onCreate, before its webView field is assigned.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app browser (job 46): a page of the app, and a link from outside that names an internal page. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    /**
     * The application context builds every intent and resolves BrowserActivity as their explicit
     * target.
     */
    final Context context = RuntimeEnvironment.getApplication();

    /** A link from another app: a VIEW of a URI whose "url" parameter names the page to show. */
    Intent external(String page) {
        // Uri.encode escapes the page's ":", "/" and "?" so the whole address travels as one query
        // value; getQueryParameter on the receiving side decodes it back.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("golfplayers://browser?url=" + Uri.encode(page)))
                .setClass(context, BrowserActivity.class);
    }

    @Test
    public void pageOfTheAppIsLoadedInTheWebView() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.createIntent(context, "https://golfportal.example/doc/guide/")).setup().get();

        assertFalse(browser.isFinishing());
        assertEquals("https://golfportal.example/doc/guide/", shadowOf(browser.webView).getLastLoadedUrl());
        // Only the suffix is checked, so whatever default agent string the WebView has stays in
        // front of it.
        assertTrue(browser.webView.getSettings().getUserAgentString().endsWith("com.example.golfplayers/4.2.0"));
    }

    @Test
    public void outsideLinkOpensOnlyPagesOfTheAppsOwnSite() {
        BrowserActivity internal = Robolectric.buildActivity(BrowserActivity.class,
                external("https://news.golfplayers.example/2030/spring")).setup().get();
        assertFalse(internal.isFinishing());
        assertEquals("https://news.golfplayers.example/2030/spring", shadowOf(internal.webView).getLastLoadedUrl());

        // Other sites, look-alike hosts and links without a page close the screen before any load.
        for (Intent refused : new Intent[]{external("https://phish.example/golfplayers.example"),
                external("https://xgolfplayers.example/"),
                new Intent(Intent.ACTION_VIEW, Uri.parse("golfplayers://browser")).setClass(context, BrowserActivity.class)}) {
            // Only create() runs here, not setup(): a refused link must already be finishing right
            // after onCreate, and the later lifecycle steps add nothing to that check.
            BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, refused).create().get();
            assertTrue(refused.getDataString(), browser.isFinishing());
            // A null webView shows that onCreate returned before the page view was set up, so no
            // URL could have been loaded.
            assertNull(browser.webView);
        }
    }
}
