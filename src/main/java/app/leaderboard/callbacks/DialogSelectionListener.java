/*
 * Single-choice dialog handler used in two places, chosen by kind. Kind 0 applies a front-nine tee
 * set choice on the leaderboard setup screen and may fill in the back nine. Other kinds turn a
 * chosen stats filter label into month, year and yard filter values on a YardageFilterHolder. The
 * tee set branch expects options to start with an unselected placeholder at index 0, as
 * ZenraViaClickListener builds them, and extra to be the raw facility tee set list. Each branch
 * dismisses the dialog when it is done.
 */
package app.leaderboard.callbacks;

import android.content.Context;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.DialogUtils;
import app.stats.ui.ItemConsumer;
import app.stats.ui.YardageFilterHolder;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;

public final class DialogSelectionListener implements DialogInterface.OnClickListener {
    /**
     * Kind, target, options and extra are fixed at construction. Their real types depend on kind
     * and are only checked by the casts in onClick.
     */
    public final int kind;
    public final Object target;
    public final ArrayList options;
    public final Object extra;

    public DialogSelectionListener(Object obj, ArrayList arrayList, Object obj2, int kind) {
        this.kind = kind;
        this.target = obj;
        this.options = arrayList;
        this.extra = obj2;
    }

    // kind 0: tee set choice on the leaderboard screen; otherwise: stats filter choice
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultValue;
        switch (this.kind) {
            case 0:
                RakCreateLeaderboardActivity rakCreateLeaderboardActivity = (RakCreateLeaderboardActivity) target;
                ArrayList participantRepeatList = (ArrayList) this.options;
                List teeSetRepeatList = (List) this.extra;
                defaultValue = RakCreateLeaderboardActivity.DEFAULT_VALUE;
                // For kind 0, position 0 is the unselected placeholder, so it clears the front tee
                // set instead of storing the placeholder object.
                int checkedPosition = DialogUtils.getCheckedPosition(dialog);
                if (checkedPosition == 0) {
                    rakCreateLeaderboardActivity.frontTeeSet = null;
                } else {
                    rakCreateLeaderboardActivity.frontTeeSet = (TeeSet) participantRepeatList.get(checkedPosition);
                }
                // The label shows the chosen entry's toString even at position 0, so the
                // placeholder text appears when nothing is chosen. The colour is gray level 4 for
                // that case and gray level 6 for a real tee set.
                rakCreateLeaderboardActivity.front9SelectedLabel.setText(((TeeSet) participantRepeatList.get(checkedPosition)).toString());
                rakCreateLeaderboardActivity.front9SelectedLabel.setTextColor(rakCreateLeaderboardActivity.getResources().getColor(checkedPosition == 0 ? R.color.rak_gray_level_4 : R.color.rak_gray_level_6, null));
                // isResumed is cleared on the first real choice, so the back nine is filled in
                // automatically at most once until something sets the flag again.
                if (checkedPosition != 0 && rakCreateLeaderboardActivity.isResumed) {
                    rakCreateLeaderboardActivity.isResumed = false;
                    // With exactly two tee sets, the second one becomes the other
                    if (teeSetRepeatList.size() == 2) {
                        // Example with options [placeholder, A, B]: choosing position 1 (A) makes
                        // B at index 2 the back tee set, and choosing position 2 (B) makes A at
                        // index 1 the back tee set.
                        if(checkedPosition == 1) {
                            rakCreateLeaderboardActivity.backTeeSet = (TeeSet)participantRepeatList.get(2);
                        } else {
                            rakCreateLeaderboardActivity.backTeeSet = (TeeSet)participantRepeatList.get(1);
                        }
                        rakCreateLeaderboardActivity.back9SelectedLabel.setText(rakCreateLeaderboardActivity.backTeeSet.getTeeSetName());
                        rakCreateLeaderboardActivity.back9SelectedLabel.setTextColor(rakCreateLeaderboardActivity.getResources().getColor(R.color.rak_gray_level_6, null));
                    }
                }
                // The tee set refresh and facility logging run after every choice, including a
                // reset to unselected.
                rakCreateLeaderboardActivity.refreshTeeSetsSelected();
                rakCreateLeaderboardActivity.logFacilityInfo();
                dialog.dismiss();
                return;
            default:
                YardageFilterHolder yardageFilterHolder = (YardageFilterHolder) target;
                ArrayList arrayList = (ArrayList) this.options;
                ItemConsumer onFilterDataUpdatedListener = (ItemConsumer) extra;
                defaultValue = YardageFilterHolder.viewType;
                // The label text is the only input. Each test below compares it against localized
                // string resources from the holder's context.
                String str = (String) arrayList.get(DialogUtils.getCheckedPosition(dialog));
                YardageFilterHolder.YardageFilterState filterState = yardageFilterHolder.state;
                filterState.title = str;
                Context context = yardageFilterHolder.context;
                // Order matters. "All" is matched first, and the rounds test runs before the last
                // and past tests, so a label holding both the past and rounds strings lands here
                // with enabled true rather than in the past branch.
                if (str.equals(context.getString(R.string.all))) {
                    filterState.monthFilter = "";
                    filterState.yearFilter = "";
                    filterState.yardFilter = "All";
                    filterState.enabled = false;
                } else if (str.contains(context.getString(R.string.rounds))) {
                    filterState.monthFilter = "";
                    filterState.yearFilter = "";
                    // Both the past and rounds words are stripped and the rest is trimmed, so a
                    // label made of those words around a number leaves just that number as the
                    // yard filter.
                    filterState.yardFilter = str.replace(context.getString(R.string.past), "").replace(context.getString(R.string.rounds), "").trim();
                    filterState.enabled = true;
                } else if (str.contains(context.getString(R.string.last))) {
                    filterState.monthFilter = str.replace(context.getString(R.string.last), "").replace(context.getString(R.string.months), "").trim();
                    filterState.yearFilter = "";
                    filterState.yardFilter = "All";
                    // A month value with the character 1 anywhere in it is stored as 12; for
                    // example 12 stays 12.
                    if (filterState.monthFilter.contains("1")) {
                        filterState.monthFilter = "12";
                    }
                    filterState.enabled = false;
                } else if (str.contains(context.getString(R.string.past))) {
                    filterState.monthFilter = "";
                    filterState.yearFilter = "";
                    filterState.yardFilter = str.replace(context.getString(R.string.past), "").replace(context.getString(R.string.rounds), "").trim();
                    filterState.enabled = false;
                } else {
                    // Any label not matched above is taken as a year: the year word is removed but
                    // the result is not trimmed.
                    filterState.yearFilter = str.replace(context.getString(R.string.year), "");
                    filterState.monthFilter = "";
                    filterState.yardFilter = "All";
                    filterState.enabled = false;
                }
                // The listener is optional; with a null listener only the holder's own state and
                // row are updated.
                if (onFilterDataUpdatedListener != null) {
                    onFilterDataUpdatedListener.accept(filterState);
                }
                // getBindingAdapter is null when the holder is not bound. In that case the row is
                // not redrawn, but the state object has still been changed.
                RecyclerView.Adapter adapter = yardageFilterHolder.getBindingAdapter();
                if (adapter != null) {
                    adapter.notifyItemChanged(yardageFilterHolder.getLayoutPosition());
                }
                dialog.dismiss();
                return;
        }
    }
}
