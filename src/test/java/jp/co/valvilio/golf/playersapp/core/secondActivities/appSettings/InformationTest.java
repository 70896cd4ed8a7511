/*
 * Starts InformationActivity under Robolectric once for each information type, then checks the
 * title, which of its two containers is shown, and what that container holds. The open helper
 * passes the type as its enum ordinal under the "type" extra, so the activity must read that extra
 * as an int ordinal. Reordering the InformationType constants would change which page an existing
 * intent opens. The text helper reads any TextView's current text by view id.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.appSettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import jp.co.valvilio.golf.playersapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings' "App information" and "Copyright information" pages (job 44), opened with the
 * "type" extra that AppSettingsFragment.openInformation gives.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    static InformationActivity open(InformationActivity.InformationType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class)
                .putExtra("type", type.ordinal());
        // setup() runs create, start, post-create, resume and visible in turn, so the views are
        // laid out and their content set before any assertion reads them.
        return Robolectric.buildActivity(InformationActivity.class, intent).setup().get();
    }

    static String text(InformationActivity page, int id) {
        // The cast throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void appInformationShowsTheVersionAndCopyrightTheLicences() {
        InformationActivity version = open(InformationActivity.InformationType.APP_INFORMATION);
        assertEquals("App information", text(version, R.id.activityTitle));
        assertEquals(View.VISIBLE, version.findViewById(R.id.appInformationContainer).getVisibility());
        assertEquals(View.GONE, version.findViewById(R.id.copyrightInformationContainer).getVisibility());
        assertEquals("Version 4.2.0", text(version, R.id.appVersionLabel));

        InformationActivity licences = open(InformationActivity.InformationType.COPYRIGHT);
        assertEquals("Copyright information", text(licences, R.id.activityTitle));
        assertEquals(View.VISIBLE, licences.findViewById(R.id.copyrightInformationContainer).getVisibility());
        assertEquals(View.GONE, licences.findViewById(R.id.appInformationContainer).getVisibility());
        WebView page = licences.findViewById(R.id.webview_license);
        // The WebView shadow records the URL given to loadUrl without fetching anything, so this
        // checks only which bundled asset page was requested.
        assertEquals("file:///android_asset/license.html", shadowOf(page).getLastLoadedUrl());
    }
}
