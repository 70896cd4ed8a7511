/*
 * Holds app-wide analytics state and two entry points. Page names become page_view custom events
 * pushed into a shared subject whose debounced subscription is created lazily. Registering a
 * logged-in user reports problems through Timber instead of throwing, then fetches an auth token
 * for the stored user id and logs a login event to the in-app messenger.
 */
package inappmessaging;

import messaging.InAppMessenger;

import com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents.CustomEvent;
import com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents.Event;
import com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents.LoginSuccessfulEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.ErrorLoggingConsumer;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import app.leaderboard.callbacks.MultiPurposeTask;
import app.leaderboard.callbacks.PendingValueConsumer;

import login.LoginManager;
import login.LoginStateStore;

import timber.log.Timber;

/**
 * provides the logPageView method and the registerLoggedInUser method
 */
public final class Analytics {
    //Event subject is used to trigger logPageViewEvent with custom page_name attribute
    public static final PublishSubject<Event> eventSubject = PublishSubject.create();

    /**
     * Hash codes of activities currently registered for message display, kept by
     * InAppMessagingListener so that one activity is not registered twice.
     */
    public static final HashSet<Integer> activeActivities = new HashSet<>();

    //debounce is used to wait one second before sending logPageViewEvent for the latest custom page_name
    public static Disposable subscription;

    public static NotificationStateHolder config;

    /**
     * Logs Page View Events
     * @param pageName page name to be sent as custom attribute for CustomEvent "page_view"
     */
    public static void logPageView(String pageName) {
        // Created on the first call or after disposal, so repeated calls share one debounced
        // stream; three calls half a second apart deliver only the third page name, one second
        // after it.
        if (subscription == null || subscription.isDisposed()) {
            subscription = eventSubject
                    .debounce(1L, TimeUnit.SECONDS)
                    .subscribe(new ErrorLoggingConsumer(5),
                            new MultiPurposeTask(4));
        }
        // Emitting only after the subscription exists matters, because a PublishSubject drops
        // events that arrive while it has no subscriber.
        eventSubject.onNext(new CustomEvent("page_view").addAttribute("page_name", pageName));
    }

    public static void registerLoggedInUser() {
        // A missing config only logs an error; the method carries on to the login check.
        if (config == null)
            Timber.e(new IllegalStateException("In app messaging is not initialized, "
                    + "Please check whether the InAppMessagingUtil.initialization method is called"));

        LoginManager loginManager = LoginManager.instance;
        if (!loginManager.isLoggedIn())
            Timber.e(new IllegalStateException("In app messaging cannot register the user because the user is not logged in."));
        else {
            String userId = ((LoginStateStore) loginManager.getLoginService().loginState).preferences.getString("userId", null);
            RakUtils.fetchAuthToken(new PendingValueConsumer(userId));
            final LoginSuccessfulEvent event = new LoginSuccessfulEvent();
            InAppMessenger.instance.logEvent(event);
        }
    }

    public static final class NotificationStateHolder {

        public String userId;
        public String accessToken;
        public String sessionId;
    }
}
