package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents.Event;

import messaging.InAppMessenger;

/**
 * kinds 0 to 2 print the throwable, kinds 3 and 4 ignore the value (4 the error body of a score
 * upload, which GolfRound ignores), and any other kind logs an Event with the in-app messenger.
 */
public final class ErrorLoggingConsumer implements io.reactivex.functions.Consumer {

    public final int kind;

    public ErrorLoggingConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        Object obj2 = obj;
        int i = this.kind;
        switch (i) {
            case 0:
                ((Throwable) obj2).printStackTrace();
                return;
            case 1:
                ((Throwable) obj2).printStackTrace();
                return;
            case 2:
                ((Throwable) obj2).printStackTrace();
                return;
            case 3:
                return;
            case 4:
                return;
            default:
                Event event = (Event) obj2;
                InAppMessenger.instance.logEvent(event);
                return;
        }
    }
}
