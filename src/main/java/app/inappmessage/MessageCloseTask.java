/*
 * Runnable that closes an in-app message. It first checks that the message view is still present
 * in its parent, matched by view id and a tag equal to the message id. Only then does it hide the
 * view through MessageHost and report the close, as a close-button action, to the message display
 * using the message looked up in CampaignRepository.
 */
package app.inappmessage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import messaging.MessageHost;

import com.valvilio.tech.mobile.inappmessaging.runtime.data.repositories.CampaignRepository;
import com.valvilio.tech.mobile.inappmessaging.runtime.data.responses.ping.Message;

import jp.co.valvilio.golf.playersapp.R;

public final class MessageCloseTask implements Runnable {

    public final MessageHost presenter;
    public final ViewGroup view;
    public final String messageId;
    public final Activity activity;

    public MessageCloseTask(MessageHost presenter, ViewGroup view, String messageId, Activity activity) {
        this.presenter = presenter;
        this.view = view;
        this.messageId = messageId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A detached or already replaced view makes closeView return false, so neither hiding nor
        // reporting happens.
        if (closeView(view, messageId, activity)) {
            Message messageData = CampaignRepository.Companion.instance().getMessages().get(messageId);
            presenter.messageDisplay.closeMessage(messageData, R.id.message_close_button, false);
        }
    }

    // Hides the view if its parent still holds a child with the same id and tag.
    private static boolean closeView(
            @NonNull ViewGroup view,
            @NonNull String tag,
            @NonNull Activity activity
    ) {
        // A parent that is not a ViewGroup, or no parent at all, counts as not found.
        ViewGroup parent = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
        boolean removed = false;
        if (parent != null) {
            int count = parent.getChildCount();
            int i = 0;
            while (true) {
                if (i >= count) {
                    break;
                }
                View child = parent.getChildAt(i++);
                // Intrinsics.areEqual is a null-safe equals, so a null tag simply fails the match.
                if (child != null && child.getId() == view.getId() && Intrinsics.areEqual(child.getTag(), tag)) {
                    removed = true;
                    break;
                }
            }
        }
        boolean shouldRemove = removed;
        if (shouldRemove) {
            MessageHost.hideMessage(view, tag, activity);
            return true;
        } else {
            return false;
        }
    }
}
