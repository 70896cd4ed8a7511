/*
 * Parses an error response body into JSON once, then lets callers react to its "code" field.
 * checkCode compares codes right away and reports through a callback. handleResult runs after the
 * public flags and setCallback are set, and shows dialogs for the NOT_FOUND_ID and
 * PARTICIPANT_EXIST codes or for the server's "message". A matching checkCode sets matched, which
 * stops handleResult from showing the generic message, so checkCode calls must come first.
 * isFutureDateError is a separate check for one kind of save error.
 */
package app.common;

import android.content.Context;

import java.io.IOException;

import app.dialogs.DialogUtils;

import functions.ResultConsumer;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiErrorHandler {

    public final Context context;
    /**
     * Only setCallback sets this, and handleResult calls callback only when it is true, even if
     * callback was assigned directly.
     */
    public boolean hasCallback = false;
    public boolean showNameError = false;
    public boolean showMessage = false;
    /**
     * checkCode sets this on a match and nothing here resets it, so one match suppresses the
     * generic message in later handleResult calls.
     */
    public boolean matched = false;
    public ResultConsumer<Boolean> callback;
    /**
     * Stays null when the body is null, empty or not a JSON object, and every reader below then
     * falls back to a null code.
     */
    public JSONObject json = null;

    public ApiErrorHandler(ResponseBody responseBody, Context context) {
        this.context = context;

        if (responseBody != null) {
            try {
                // ResponseBody.string() consumes the body, so the caller cannot read it again
                // afterward.
                String body = responseBody.string();
                if (!body.isEmpty()) {
                    json = new JSONObject(body);
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the result of a case-insensitive comparison to callback at once. A missing JSON
     * object or field leaves thisCode null, which equalsIgnoreCase treats as no match, so callback
     * receives false. Returns this so several checks can be chained before handleResult.
     */
    public final ApiErrorHandler checkCode(ResultConsumer<Boolean> callback, String code) {
        String thisCode;
        try {
            thisCode = json.getString("code");
        } catch (Exception e) {
            e.printStackTrace();
            thisCode = null;
        }
        try {
            boolean areTheSame = code.equalsIgnoreCase(thisCode);
            if (areTheSame) this.matched = true;
            // Exceptions thrown by callback are logged and swallowed, so chained checks keep
            // running.
            callback.accept(areTheSame);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public final void setCallback(ResultConsumer<Boolean> callback) {
        this.hasCallback = true;
        this.callback = callback;
    }

    /**
     * Does nothing without a parsed body. For example, code "not_found_id" with a callback set
     * shows the already-deleted dialog and calls callback with true, while any other code calls it
     * with false.
     */
    public final void handleResult() {
        if (json == null) return;
        boolean isNotFound = false, isParticipantExist = false;

        try {
            String code = json.getString("code");
            isNotFound = "NOT_FOUND_ID".equalsIgnoreCase(code);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String code = json.getString("code");
            isParticipantExist = "PARTICIPANT_EXIST".equalsIgnoreCase(code);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (hasCallback) {
                if (isNotFound) {
                    if (RakUtils.isActivityActive(context))
                        DialogUtils.createPositiveMessageDialog(
                                R.string.leaderboard_event_already_deleted,
                                context,
                                context.getString(R.string.got_it)
                        ).show();
                    if (callback != null) callback.accept(true);
                }
                else {
                    if (callback != null)
                        callback.accept(false);
                }
            }

            // This check is separate from the callback branch above, so both can react to the same
            // response.
            if (showNameError && isParticipantExist) {
                if (RakUtils.isActivityActive(context))
                    DialogUtils.createOkMessageDialog(context,
                            R.string.member_name_error)
                            .show();
            }

            // The server message is shown only for codes the two branches above don't handle, and
            // only when no earlier checkCode matched.
            if (showMessage && !isParticipantExist && !isNotFound) {
                if (matched) return;
                String message = null;
                try {
                    message = json.getString("message");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (message != null) {
                    if (RakUtils.isActivityActive(context))
                        DialogUtils.createTitledMessageDialog(context,
                                "",
                                message)
                                .show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the code is ERROR_SAVE and the message is "Future date is invalid",
     * both ignoring case. A null or unparsable body gives a null code and false. This consumes the
     * body.
     */
    public static boolean isFutureDateError(ResponseBody responseBody) {
        JSONObject json = new ApiErrorHandler(responseBody, null).json;
        String code = null;
        try {
            code = json.getString("code");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if ("ERROR_SAVE".equalsIgnoreCase(code)) {
            String message = null;
            try {
                message = json.getString("message");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "Future date is invalid".equalsIgnoreCase(message);
        }

        return false;
    }
}
