/*
 * Captures the analytics broadcast that ErrorReporter.reportError sends for a failure and unpacks
 * its report field. It checks that Base64 decoding and zlib inflation give back the failure's text
 * in full.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.zip.Inflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A store failure is reported as the "_rem_sad_parrot" event, its stack trace compressed. */
@RunWith(RobolectricTestRunner.class)
public class ErrorReporterTest {

    @Test
    public void reportedStackTraceDecodesWhole() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous receiver hand the captured map back to the test.
        Map<?, ?>[] sent = new Map<?, ?>[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("_rem_sad_parrot".equals(intent.getStringExtra("event-name"))) {
                    sent[0] = (Map<?, ?>) intent.getSerializableExtra("event-data");
                }
            }
        }, new IntentFilter("jp.co.valvilio.sdtd.analytics.ExternalEvent"));
        // What EncryptedStore.get reports when a stored value fails to decrypt.
        GeneralSecurityException failure = new GeneralSecurityException("Tag mismatch");
        // An empty stack trace leaves only the exception's own line in the report, so the expected
        // text is its toString plus a newline.
        failure.setStackTrace(new StackTraceElement[0]);
        ErrorReporter.reportError(app, "store.get()", null, failure);
        // LocalBroadcastManager delivers on the main looper, so the receiver has run only after
        // this idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("no report was sent", sent[0]);
        Inflater inflater = new Inflater();
        inflater.setInput(Base64.decode((String) sent[0].get("report"), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE));
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] chunk = new byte[256];
        // Stopping on needsInput as well keeps a truncated report from spinning, since inflate
        // then keeps returning zero bytes.
        while (!inflater.finished() && !inflater.needsInput()) {
            text.write(chunk, 0, inflater.inflate(chunk));
        }
        assertEquals(failure + "\n", text.toString(StandardCharsets.UTF_8));
        // finished turns true only once the whole zlib stream, its checksum included, has been
        // read, so a cut-off report fails here even if its text matched.
        assertTrue("the report ends before its checksum", inflater.finished());
    }
}
