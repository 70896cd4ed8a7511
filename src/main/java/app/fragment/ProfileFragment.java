/*
 * Profile fragment that keeps the shared RakUserInfo across state loss. It follows the same
 * restore and save steps as BaseFragment2 but extends BaseFragment directly, so it has no golf
 * round handling. Its save override is final and does not call super.
 */
package app.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.UserInfoSaver;

import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;

public class ProfileFragment extends BaseFragment {
    public RakUserInfo userInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null || !savedInstanceState.containsKey("IS_SAVE_USER_INFO_TO_PREFERENCE")) {
            this.userInfo = RakUserInfo.sharedInstance();
        } else if (savedInstanceState.getBoolean("IS_SAVE_USER_INFO_TO_PREFERENCE")) {
            RakUserInfo rakUserInfo = RakUserInfo.sharedInstance();
            // A blank user id on the shared instance triggers loading the stored copy, which then
            // becomes the shared instance.
            if (rakUserInfo.getUserInfo().getUserId() == null || rakUserInfo.getUserInfo().getUserId().isEmpty()) {
                RakUserInfo savedInfo = UserInfoSaver.load(requireContext());
                if (savedInfo != null) {
                    this.userInfo = savedInfo;
                    RakUserInfo.setInstance(this.userInfo);
                } else {
                    this.userInfo = RakUserInfo.sharedInstance();
                }
            } else {
                this.userInfo = rakUserInfo;
            }
            // Set to false in the incoming bundle so a later read of it skips this restore.
            savedInstanceState.putBoolean("IS_SAVE_USER_INFO_TO_PREFERENCE", false);
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // Ends up true for null or empty images. Saving happens only if images exist or the user
        // id is non-empty.
        boolean noImages;
        if (userInfo != null) {
            imagesCheck:
            {
                if (userInfo.images != null) {
                    noImages = userInfo.images.size() <= 0;
                    break imagesCheck;
                }

                noImages = true;
            }

            // Save when there are images or a user id.
            if (!noImages || !(userInfo == null || userInfo.getUserInfo() == null || userInfo.getUserInfo().userId == null || userInfo.getUserInfo().userId.length() <= 0)) {
                outState.putBoolean("IS_SAVE_USER_INFO_TO_PREFERENCE", true);
                UserInfoSaver infoSaver = new UserInfoSaver(requireContext());
                infoSaver.start();
            }
        }
    }
}
