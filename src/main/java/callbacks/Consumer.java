/*
 * An RxJava Consumer that hides a request's progress indicator once the request ends. Kind 0
 * dismisses a captured Dialog, and every other kind hides a ClubDetailActivity's progress view.
 * The value passed to accept is never read.
 */
package callbacks;

import android.app.Dialog;
import android.view.View;

import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.ClubDetailActivity;

/**
 * Consumer group run on the end of a request, with the error or null; kind picks the body and
 * target is the captured object.
 */
public final class Consumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object target;

    public Consumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0: {
                // The request ended either way: its progress dialog closes.
                ((Dialog) target).dismiss();
                return;
            }
            default: {
                // Kind 1: the request ended either way: the screen's progress view, shown when it
                // started, is hidden.
                ClubDetailActivity activity = (ClubDetailActivity) target;
                // Every kind other than 0 lands here, so target must be a ClubDetailActivity, or
                // the cast throws ClassCastException.
                activity.binding.progressView.setVisibility(View.GONE);
                return;
            }
        }
    }
}
