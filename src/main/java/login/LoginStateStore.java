package login;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Implementation of ILoginStateStore interface.
 */
public final class LoginStateStore implements ILoginStateStore {

    /**
     * Holds the "userId" string and the "loggedIn" flag; the two are read apart, so an id can
     * remain after logout.
     */
    public final SharedPreferences preferences;

    /**
     * Create a service for storing login state.
     *
     * @param context The application's environment.
     */
    public LoginStateStore(Context context) {

        /*
         * Initialize members
         */

        this.preferences = context.getSharedPreferences("jp.co.valvilio.sdtd.user.login_state", Context.MODE_PRIVATE);

    }

}
