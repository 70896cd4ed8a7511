/*
 * Combines the round restore with the user restore by reusing the helper that BaseUserInfoActivity
 * defines.
 */
package jp.co.valvilio.golf.playersapp.base.activity;

import android.os.Bundle;

import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;

/**
 * Base of the round screens that also show the logged-in user: the shared round (see
 * BaseGolfRoundActivity) and the shared user (see BaseUserInfoActivity), both kept across the
 * process being killed.
 */
public class BaseGolfRoundUserInfoActivity extends BaseGolfRoundActivity {

    public RakUserInfo rakUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the round is restored before the user. This field is
        // separate from BaseUserInfoActivity's, because that class is not a superclass here.
        rakUserInfo = BaseUserInfoActivity.UserInfoState.restore(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BaseUserInfoActivity.UserInfoState.save(this, rakUserInfo, outState);
    }
}
