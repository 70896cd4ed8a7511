package app.session;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;
import android.util.Base64;
import android.util.Base64OutputStream;

import androidx.lifecycle.d0_2;

import com.android.volley.AuthFailureError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import jp.co.valvilio.api.rae.engine.EngineException;

/**
 * Error reporting endpoint.
 */
public final class ErrorReporter {

    /**
     * Converts the given stack trace into a string.
     *
     * @param stackTrace the stack trace
     * @return string representation of all elements
     */
    public static String stackTraceToString(StackTraceElement[] stackTrace) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement e : stackTrace) {
            sb.append(" ")
                    .append(e)
                    .append("\n");
        }

        return sb.toString();
    }

    /**
     * Calculates device state and prepares a modifier.
     *
     * @param context application context
     * @return device state flag modifier
     */
    public static String deviceState(Context context) {
        StringBuilder flag = new StringBuilder();

        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguard != null) {
            if (keyguard.isKeyguardLocked()) {
                flag.append("+keylocked");
            }
            if (keyguard.isDeviceLocked()) {
                flag.append("+screenlocked");
            }
            if (keyguard.isDeviceSecure()) {
                flag.append("+secure");
            }
        }

        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (power != null) {
            if (!power.isInteractive()) {
                flag.append("+noninteractive");
            }
        }

        if (androidx.core.os.UserManagerCompat.isUserUnlocked(context)) {
            flag.append("+userunlocked");
        }

        return flag.toString();
    }

    /**
     * Reports an unexpected occurrence.
     *
     * @param context application context
     * @param errorName some meaningful error name
     * @param extra extra data to be added to the event, may be {@code null}
     * @param throwable throwable to report, may be {@code null}
     */
    public static void reportError(Context context, String errorName, Map<String, String> extra, Exception throwable) {
        HashMap<String, String> map = new HashMap<>();
        map.put("message", errorName);
        map.put("flags", deviceState(context));

        StringBuilder reportData = new StringBuilder();
        if (throwable != null) {
            map.put("thrown", throwable.getClass().getSimpleName());
            map.put("because", throwable.getLocalizedMessage());

            Throwable current = throwable;
            while (current != null) {
                reportData.append(current).append("\n")
                        .append(stackTraceToString(current.getStackTrace()));
                current = current.getCause();
            }
        }
        else {
            // skip the first three elements
            StackTraceElement[] stacktrace = Thread.currentThread().getStackTrace();
            if (stacktrace.length > 3) {
                stacktrace = Arrays.copyOfRange(stacktrace, 3, stacktrace.length);
            }
            reportData.append(stackTraceToString(stacktrace));
        }

        // compress the stacktrace for size preservation
        byte[] bytes = reportData.toString().getBytes(Charset.forName("UTF-8"));
        Deflater deflater = new Deflater(9, false);
        String reportDataCompressed;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Base64OutputStream base64 = new Base64OutputStream(out, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
            try (DeflaterOutputStream deflaterStream = new DeflaterOutputStream(base64, deflater)) {
                deflaterStream.write(bytes);
                deflaterStream.finish();
            }
            // Read once the streams are closed, when Base64 has written its last characters.
            reportDataCompressed = new String(out.toByteArray(), Charset.forName("UTF-8"));
        }
        catch (IOException e) {
            reportDataCompressed = null;
        }
        finally {
            deflater.end();
        }
        if (reportDataCompressed != null) {
            map.put("report", reportDataCompressed);
        }

        // add the extra data to the report, if there is any
        if (extra != null) {
            map.putAll(extra);
        }

        d0_2.R(context, "_rem_sad_parrot", map);
    }

    /**
     * Reports a failed log-in attempt.
     *
     * @param context application context
     * @param analyticsLoginType user login type label
     * @param throwable throwable to report, if any
     */
    public static void reportLoginFailure(Context context, String analyticsLoginType, Exception throwable) {
        if (!(throwable instanceof AuthFailureError)) {
            return;
        }

        AuthFailureError authError = (AuthFailureError) throwable;
        HashMap<String, String> map = new HashMap<>();
        map.put("type", analyticsLoginType);

        Throwable cause = authError.getCause();
        if (cause instanceof EngineException) {
            EngineException eex = (EngineException) cause;
            map.put("rae_error", eex.errorCode);
            map.put("rae_error_message", authError.getCause().getMessage());
        }

        d0_2.R(context, "_rem_login_failure", map);
    }

    /**
     * Reports user verification result.
     *
     * @param context application context
     * @param result verification result
     */
    public static void reportVerificationEnd(Context context, String result) {
        HashMap<String, String> map = new HashMap<>();
        map.put("result", result);
        d0_2.R(context, "_rem_user_verification_end", map);
    }

}
