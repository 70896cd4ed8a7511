/*
 * Keeps the logged-in user on screens and restores it after the process was killed; the steps sit
 * in a small static helper so another class hierarchy can reuse them. Saving writes a flag into
 * the state bundle and starts a saver. Restoring checks that flag and, if the shared user is
 * empty, loads the saved copy and installs it as the shared instance.
 */
package jp.co.valvilio.golf.playersapp.base.activity;

import android.os.Bundle;

import app.common.UserInfoSaver;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;

/**
 * Base of the screens that show the logged-in user's data: rakUserInfo is the shared user, and it
 * survives the process being killed (see UserInfoSaver).
 */
public class BaseUserInfoActivity extends BaseActivity {

    public static final String IS_SAVE_USER_INFO_TO_PREFERENCE = "IS_SAVE_USER_INFO_TO_PREFERENCE";

    public RakUserInfo rakUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rakUserInfo = UserInfoState.restore(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UserInfoState.save(this, rakUserInfo, outState);
    }

    /** The restore and save steps shared with BaseGolfRoundUserInfoActivity. */
    static final class UserInfoState {
        private UserInfoState() {
        }

        /**
         * Returns the shared user in every case but one: the flag is true, the shared user has no
         * id, and the saver loads a non-null copy, which then replaces the shared instance.
         */
        static RakUserInfo restore(BaseActivity activity, Bundle savedInstanceState) {
            if (savedInstanceState == null || !savedInstanceState.containsKey(IS_SAVE_USER_INFO_TO_PREFERENCE)
                    || !savedInstanceState.getBoolean(IS_SAVE_USER_INFO_TO_PREFERENCE)) {
                return RakUserInfo.sharedInstance();
            }
            RakUserInfo result = RakUserInfo.sharedInstance();
            // Saved user info is loaded only when the shared instance has no user id.
            if (result.getUserInfo() == null || result.getUserInfo().getUserId() == null
                    || result.getUserInfo().getUserId().isEmpty()) {
                // A null result from load leaves the empty shared instance in place.
                RakUserInfo savedInfo = UserInfoSaver.load(activity);
                if (savedInfo != null) {
                    result = savedInfo;
                    RakUserInfo.setInstance(result);
                }
            }
            // Cleared so a later pass through this bundle does not load the user info again.
            savedInstanceState.putBoolean(IS_SAVE_USER_INFO_TO_PREFERENCE, false);
            return result;
        }

        /**
         * Example: with no images but a user id present, the flag is written and a save starts.
         * With both missing, the bundle gets no flag, and a later restore returns the shared
         * instance.
         */
        static void save(BaseActivity activity, RakUserInfo userInfo, Bundle outState) {
            if (userInfo == null) {
                return;
            }
            boolean noImages = userInfo.images == null || userInfo.images.size() <= 0;
            boolean noUserId = userInfo.getUserInfo() == null || userInfo.getUserInfo().getUserId() == null
                    || userInfo.getUserInfo().getUserId().isEmpty();
            // Saved when there are images or a user id.
            if (!noImages || !noUserId) {
                outState.putBoolean(IS_SAVE_USER_INFO_TO_PREFERENCE, true);
                // The saver receives only the activity, not userInfo.
                new UserInfoSaver(activity).start();
            }
        }
    }
}
