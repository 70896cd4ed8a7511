package login;

import account.AccountService;

import android.content.Context;
import android.content.Intent;

import app.session.AccountManager;

import client.ApiClient;

import java.util.HashMap;

public abstract class LoginManager {

    /**
     * Set once by Builder.build(); read without a lock, so volatile makes the constructed instance
     * visible to other threads.
     */
    public static volatile LoginManager instance;

    /**
     * Returns the credential store.
     */
    public abstract AccountManager getCredentialStore();

    /**
     * Returns the api client.
     */
    public abstract ApiClient getApiClient();

    /**
     * Returns the account manager.
     */
    public abstract AccountService getAccountManager();

    /**
     * Returns the login service.
     */
    public abstract LoginService getLoginService();



    /**
     * Check if user is currently logged in.
     *
     * @return True if the user is logged in, false otherwise.
     */
    public abstract boolean isLoggedIn();

    /**
     * Get the intent to start an activity that will prompt the user to enter his credential.
     *
     * @return The intent to be used to start an activity
     */
    public abstract Intent getLoginIntent();


    /**
     * Builder class for creating a {@link LoginManager} instance.
     */
    public static final class Builder {

        public final Context context;

        public boolean useStaging = false;

        public final HashMap authProviders = new HashMap();

        /**
         * Helper class to build the {@link LoginManager} object.
         */
        public Builder(Context context) {

            // Keeps the application context, so the singleton built here never holds on to an
            // activity passed in by the caller.
            this.context = context.getApplicationContext();

        }

        /**
         * Create the {@link LoginManager} object and set it as
         * the global singleton instance.
         */
        public final synchronized void build() {

            // Synchronized on this builder only, so two different builders can still race; the
            // check below stops a second build on the same path.
            LoginManager instance = LoginManager.instance;

            if (instance instanceof LoginManagerImpl) {

                throw new IllegalStateException("LoginManager already initialized!");

            }

            LoginManager.instance = new LoginManagerImpl(this);

        }

    }


}
