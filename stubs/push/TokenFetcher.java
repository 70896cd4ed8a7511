// Stand-in, under the name the code uses, for the Firebase class whose token lambda the app's SwitchRunnable holds (not identified from its one call site): fetches the push token of the default FirebaseMessaging.
package push;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TokenFetcher {
    private final FirebaseMessaging messaging;

    public TokenFetcher(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    /** The token, made on first use and then kept; blocks the calling thread. */
    public String fetchToken() {
        return messaging.blockingGetToken();
    }
}
