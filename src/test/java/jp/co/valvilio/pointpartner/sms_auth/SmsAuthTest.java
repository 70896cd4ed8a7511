/*
 * Walks the point card terms agreement through SMS verification, with the local server sending and
 * recording the SMS. After starting a session with a member token, the test makes the terms
 * screen's WebView client handle the agree link and checks that it opens the SMS screen for a
 * result. It then enters a phone number, submits a wrong PIN and the right one read from the
 * server's outbox, and completes. Finally it returns the OK result to the terms screen.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import static jp.co.valvilio.sdtd.pointcard.sdk.PointCardStartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.campaigns.PointCardPrefs;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.sdtd.pointcard.sdk.PointCardStartTest;
import jp.co.valvilio.sdtd.pointcard.sdk.WebViewActivity;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import testsupport.NewProcess;

/**
 * Job 50: agreeing to the point card terms asks for SMS verification: phone number, PIN from the
 * SMS (a wrong PIN is refused), done; the terms count as accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsAuthTest {

    @Before
    public void serverUp() throws Exception {
        LocalServer.start();
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    /** The PIN of the last SMS that the server "sent". */
    static String lastSmsCode() throws Exception {
        // The local server lists the SMS messages it has "sent" as a JSON array at this path below
        // the point card base URL.
        URL outbox = new URL(RuntimeEnvironment.getApplication().getString(R.string.point_card_base_url) + "sms/outbox");
        try (InputStream in = outbox.openStream()) {
            JsonArray sent = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
            // Takes the last element, i.e. the newest SMS. An empty outbox makes get(-1) throw.
            return sent.get(sent.size() - 1).getAsJsonObject().get("code").getAsString();
        }
    }

    @Test
    public void agreeingVerifiesThePhoneBySmsPin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PointCardStartTest.startSession(PointCardStartTest.memberToken());
        Intent termsIntent = new Intent(app, WebViewActivity.class)
                .setData(Uri.parse("https://pointcard.example/sp/inc/app_sdk/tnc2/"))
                .putExtra("rpcsdk.intent.extra.HANDLE_LINKS_EXTERNALLY", true);
        WebViewActivity terms = Robolectric.buildActivity(WebViewActivity.class, termsIntent).setup().get();

        // The terms page's agree button (with the mail magazine ticked) loads the completion link.
        assertTrue(shadowOf(terms.webView).getWebViewClient().shouldOverrideUrlLoading(terms.webView,
                "https://pointcard.example/sp/inc/app_sdk/tnc/comple?mail_maga=1"));
        // await returns the first non-null value, here the started-for-result intent.
        IntentForResult sms = await("the SMS screen", () -> shadowOf(terms).getNextStartedActivityForResult());
        assertEquals(SmsAuthActivity.class.getName(), sms.intent.getComponent().getClassName());
        // Registration permission is already recorded at agreement, before the SMS step finishes.
        assertTrue(PointCardPrefs.isRegisterPermissionGranted(app));

        SmsAuthActivity auth = Robolectric.buildActivity(SmsAuthActivity.class, sms.intent).setup().get();
        assertEquals(0, auth.viewPager.getCurrentItem());
        // The adapter's fragments array holds the pages by index: 0 phone number, 1 PIN, 2
        // completed.
        PhoneNumberInputFragment phone = (PhoneNumberInputFragment) auth.pagerAdapter.fragments[0];
        phone.phoneNumberInput.setText("09000001001");
        // The field formats the 11 digits into 3-4-4 groups: 09000001001 is shown as
        // 090-0000-1001.
        assertEquals("090-0000-1001", phone.phoneNumberInput.getText().toString());
        phone.getView().findViewById(R.id.sms_auth_btn_phone_number_send).performClick();
        // The lambda yields true or null, so await keeps waiting until the pager reaches page 1.
        await("the PIN page", () -> auth.viewPager.getCurrentItem() == 1 ? true : null);

        String code = lastSmsCode();
        PinInputFragment pin = (PinInputFragment) auth.pagerAdapter.fragments[1];
        // Picks a PIN that always differs from the real one: 222222 when the sent code is 111111,
        // otherwise 111111.
        pin.pinInput.setText("111111".equals(code) ? "222222" : "111111");
        pin.getView().findViewById(R.id.sms_auth_btn_pin_number_send).performClick();
        // The refusal shows as a dialog fragment with this tag, and the pager must stay on the PIN
        // page.
        await("the wrong PIN message", () -> auth.getSupportFragmentManager().findFragmentByTag("ErrorPinCodeDialog"));
        assertEquals(1, auth.viewPager.getCurrentItem());

        pin.pinInput.setText(code);
        pin.getView().findViewById(R.id.sms_auth_btn_pin_number_send).performClick();
        await("the completed page", () -> auth.viewPager.getCurrentItem() == 2 ? true : null);
        auth.pagerAdapter.fragments[2].getView().findViewById(R.id.sms_auth_btn_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The completion button must finish the SMS screen with RESULT_OK and record the terms as
        // accepted.
        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertTrue(PointCardPrefs.isTermsAccepted(app));

        // The OK result is delivered to the terms screen by hand, which then finishes with OK as
        // well.
        shadowOf(terms).receiveResult(sms.intent, Activity.RESULT_OK, null);
        assertTrue(terms.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
    }
}
