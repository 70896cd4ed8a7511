/*
 * Reacts when the third player's name field on the member setting screen loses focus: it either
 * asks whether to remove that player or stores the typed name. The switch has only a default, so
 * every kind runs the same body, with target cast to MemberSettingActivity.
 */
package com.google.android.material.datepicker;

import android.view.View;

import app.dialogs.DialogUtils;
import zenravia.ui.MemberNameDialogListener;
import zenravia.ui.PositionDialogListener;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.MemberSettingActivity;

/**
 * Focus change listener group; kind picks the body and target is the captured screen. Only the
 * loss of focus does anything.
 */
public final class e implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public e(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            default: {
                // Kind 2: the third player's name field, as FocusChangeListener does for the
                // fourth: a cleared name with a third player present asks before removing that
                // player (cancel puts the name back), otherwise the name is stored at index 2.
                MemberSettingActivity activity = (MemberSettingActivity) target;
                if (!hasFocus) {
                    // A player exists at index 2 only when there are three or more players; with
                    // two players a cleared field leaves the round unchanged.
                    if (androidx.datastore.preferences.protobuf.i_2.g(activity.player3EditText) && activity.golfRound.getPlayers().size() > 2) {
                        DialogUtils.createOptionalTitleDialog(activity, activity.getString(R.string.remove_player), activity.getString(R.string.remove_player_confirm), activity.getString(R.string.delete), activity.getString(R.string.cancel), new PositionDialogListener(activity, 2), new MemberNameDialogListener(activity, 1)).show();
                    } else if (!androidx.datastore.preferences.protobuf.i_2.g(activity.player3EditText)) {
                        // The text is stored as typed, without trimming.
                        activity.addOrUpdatePlayer(activity.player3EditText.getText().toString(), 2, false);
                    }
                }
                return;
            }
        }
    }
}
