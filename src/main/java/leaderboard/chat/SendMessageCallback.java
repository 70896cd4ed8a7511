/*
 * Handles the reply to a chat message send. A successful response with a true status reloads
 * messages, scrolls and clears the input field; a false status or empty body shows a not-sent
 * dialog; an error response shows the server's message field; a request failure shows a connection
 * dialog. Each path clears the screen's pendingLoad flag.
 */
package leaderboard.chat;

import android.content.Context;

import app.api.RetryingCallback;
import app.dialogs.DialogUtils;

import java.io.IOException;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class SendMessageCallback extends RetryingCallback<BasicResponse> {

    public final LeaderboardChatFragment screen;

    public SendMessageCallback(LeaderboardChatFragment screen, Context screenContext) {
        super(screenContext);
        this.screen = screen;
    }

    @Override
    public void onErrorResponse(Response<BasicResponse> response) {
        // Both 2xx and error responses arrive here, and isSuccessful splits them.
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().isStatus()) {
                screen.loadMessages(-1);
                screen.scrollToPosition(-1);
                // Clear message in input field
                screen.commentEditText.getText().clear();
            } else {
                final int error_message = R.string.error_message_not_sent;
                DialogUtils.createOkMessageDialog(screen.context, error_message).show();
            }
        } else {
            try {
                okhttp3.ResponseBody errorBody = response.errorBody();
                // With no error body no dialog appears; a body that is not JSON or lacks a message
                // field only prints the stack trace.
                if (errorBody != null) {
                    final String errorString = errorBody.string();
                    final String message = new JSONObject(errorString).getString("message");
                    DialogUtils.createAppTitledDialog(screen.context, message).show();
                }
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
        }
        // Cleared on every path, including the caught exceptions.
        screen.pendingLoad = false;
    }

    @Override
    public void onFailure(Call<BasicResponse> call, Throwable throwable) {
        screen.pendingLoad = false;
        DialogUtils.createOkMessageDialog(screen.context,
                R.string.connection_problem_msg).show();
    }
}
