/*
 * Handles focus changes for two screens. Kind 2 hides the keyboard when the event name field loses
 * focus. Every other kind treats target as MemberSettingActivity and checks the second player's
 * name field, either asking whether to remove that player or storing the name. Nothing happens
 * when a field gains focus.
 */
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.dialogs.DialogUtils;
import zenravia.ui.MemberNameDialogListener;
import zenravia.ui.MemberPickDialogListener;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.MemberSettingActivity;

/**
 * Focus change listener group; kind picks the body and target is the captured screen. Only the
 * loss of focus does anything.
 */
public final class d_2 implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 2: {
                // Leaving the event name field hides the keyboard; the name itself is read when the
                // leaderboard request is built.
                RakCreateLeaderboardActivity activity = (RakCreateLeaderboardActivity) target;
                if (!hasFocus) {
                    // getSystemService may return null, and then the keyboard is left as it is.
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // The token of the view that lost focus identifies the window; flag 0 asks
                        // for no extra hide options.
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                return;
            }
            // Every kind except 2 lands here, so target must then be a MemberSettingActivity.
            default: {
                // Kind 3: the second player's name field, as FocusChangeListener does for the
                // fourth: a cleared name with a second player present asks before removing that
                // player (cancel puts the name back), otherwise the name is stored at index 1.
                MemberSettingActivity activity = (MemberSettingActivity) target;
                if (!hasFocus) {
                    // More than one player means a player exists at index 1; with a single player,
                    // a cleared field does nothing.
                    if (androidx.datastore.preferences.protobuf.i_2.g(activity.player2EditText) && activity.golfRound.getPlayers().size() > 1) {
                        DialogUtils.createOptionalTitleDialog(activity, activity.getString(R.string.remove_player), activity.getString(R.string.remove_player_confirm), activity.getString(R.string.delete), activity.getString(R.string.cancel), new MemberNameDialogListener(activity, 0), new MemberPickDialogListener(activity, 0)).show();
                    } else if (!androidx.datastore.preferences.protobuf.i_2.g(activity.player2EditText)) {
                        // The text is stored untrimmed, with false as the third argument, as in
                        // the third player's field.
                        activity.addOrUpdatePlayer(activity.player2EditText.getText().toString(), 1, false);
                    }
                }
                return;
            }
        }
    }
}
