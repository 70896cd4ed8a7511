package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents.Event;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;

import okhttp3.ResponseBody;

/**
 * kinds 0 to 2 print the throwable, kind 3 ignores the value, kind 4 passes it to GolfRound, and
 * any other kind forwards an Event.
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
                GolfRound.ignoreUploadError((ResponseBody) obj2);
                return;
            default:
                Event event = (Event) obj2;
                bd.d_2.a_5.f(event);
                return;
        }
    }
}
