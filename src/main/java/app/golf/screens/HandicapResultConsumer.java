/*
 * Reacts to a handicap status result for ScoreManagementFragment, with kind choosing how the
 * status is used. Both branches do nothing unless the fragment is visible. Kind 0 shows a dialog
 * or opens a browser page, depending on getJgaStatus and getJgaHandicap. Any other kind only
 * chooses between two browser pages by status.
 */
package app.golf.screens;

import android.content.Context;

import functions.ResultConsumer;
import app.dialogs.DialogUtils;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.rakApi.RakScoreApiHdcp;
import ui.dialog.callbacks.ConfirmDialogClickListener;

/**
 * Ui callbacks of getting handicap status.
 */
public final class HandicapResultConsumer implements ResultConsumer {

    /**
     * 0 selects the dialog-based flow and every other value selects the direct-navigation flow.
     */
    public final int kind;

    public final ScoreManagementFragment owner;

    public HandicapResultConsumer(ScoreManagementFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object input) {
        switch (kind) {
            case 0 -> {
                RakScoreApiHdcp data = (RakScoreApiHdcp) input;
                if (owner.visible) {
                    // Status 2 gets a single-button dialog whose detail button is handled by
                    // ScoreDialogListener kind 1; the shown dialog is kept in owner.dialog.
                    if (data.getJgaStatus() == 2) {
                        Context context = owner.context;
                        owner.dialog = DialogUtils.createListenerDialog(context, null,
                                context.getString(R.string.hdcp_not_jga_member_dialog_message),
                                owner.context.getString(R.string.hdcp_jga_member_insufficient_score_dialog_detail_btn),
                                null, null, new ScoreDialogListener(owner, 1), null, null).show();
                    } else if ("\u672a\u53d6\u5f97".equals(data.getJgaHandicap()) && data.getJgaStatus() == 1) {
                        // Status 1 with the handicap equal to the fixed marker string gets a
                        // dialog with detail and cancel buttons, handled by
                        // DeleteRoundDialogListener kind 1 and ConfirmDialogClickListener kind 3.
                        owner.dialog = DialogUtils.createListenerDialog(owner.getContext(), null,
                                owner.context.getString(R.string.hdcp_jga_member_insufficient_score_dialog_message),
                                owner.context.getString(R.string.hdcp_jga_member_insufficient_score_dialog_detail_btn),
                                owner.context.getString(R.string.cancel), null,
                                new DeleteRoundDialogListener(owner, 1),
                                new ConfirmDialogClickListener(3), null).show();
                    } else if (!"\u672a\u53d6\u5f97".equals(data.getJgaHandicap()) && data.getJgaStatus() == 1) {
                        // Status 1 with any other handicap value, null included, opens the
                        // handicap page in BrowserActivity. Statuses other than 1 and 2 fall
                        // through with no action.
                        owner.startActivity(BrowserActivity.createIntent(owner.context,
                                "https://score.golfcorp.example/golf/?menu=my_score&act=jga_handicap"));
                    }
                }
            }
            default -> {
                RakScoreApiHdcp data = (RakScoreApiHdcp) input;
                if (owner.visible) {
                    // Example: status 1 opens the first page, status 2 opens the second, and any
                    // other status does nothing.
                    if (data.getJgaStatus() == 1) {
                        owner.startActivity(BrowserActivity.createIntent(owner.context,
                                "https://score.golfcorp.example/golf/?menu=my_score_iphone&act=top"));
                    } else if (data.getJgaStatus() == 2) {
                        owner.startActivity(BrowserActivity.createIntent(owner.context, "https://golfportal.example/doc/jgaclub/"));
                    }
                }
            }
        }
    }
}
