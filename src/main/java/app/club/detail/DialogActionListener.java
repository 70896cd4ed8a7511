/*
 * DialogInterface click listener whose action selects one of three behaviours, with target and
 * payload cast to match. Action 0 maps the checked position to a facility key and passes it to the
 * filter's callback. Action 1 opens the photo preview for a photo score. Any other value applies
 * the chosen front tee set on the tee selection screen and, when there are exactly two real tee
 * sets, picks the other one as the back tee set.
 */
package app.club.detail;

import android.content.DialogInterface;
import android.content.Intent;

import app.dialogs.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakPhotoPreviewActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Green;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;

import app.caldetix.PhotoScoreCallback;

// Dialog click listener shared by several screens; the action code selects the behaviour.
public final class DialogActionListener implements DialogInterface.OnClickListener {

    /**
     * Values 0 and 1 have their own case; every other value uses the tee set branch.
     */
    public final int action;
    public final Object target;
    public final Object payload;

    /**
     * The payload must be Serializable here, even though the field stores it as Object.
     */
    public DialogActionListener(int action, Object target, Serializable payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {

                var filter = (FacilityListHolder.FacilityFilter) target;

                @SuppressWarnings("unchecked")
                var values = (List<String>) payload;

                // The position indexes the key list built next to the dialog labels, so 0 gives
                // the null "all" key.
                int position = DialogUtils.getCheckedPosition(dialog);

                // Callback errors are only printed, and the dialog is dismissed either way.
                try {
                    filter.onSelect.accept(filter, values.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dialog.dismiss();
                break;
            }
            case 1: {
                var thiz = (PhotoScoreCallback) target;
                var score = (PhotoScore) payload;

                // The preview intent carries the score and the activity's file path as
                // photoWithoutFrame, and opens with a slide-in-from-right transition.
                var intent = new Intent(thiz.activity, RakPhotoPreviewActivity.class);
                intent.putExtra("fromCreationProcess", true);
                intent.putExtra("photoScore", score);
                intent.putExtra("photoWithoutFrame", thiz.activity.filePath);
                thiz.activity.startActivity(intent);
                thiz.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            }
            default: {
                var thiz = (RakZenraViaActivity) target;

                @SuppressWarnings("unchecked")
                var teeSets = ((ArrayList<TeeSet>) payload);

                int position = DialogUtils.getCheckedPosition(dialog);

                // Position 0 means no tee set is chosen.
                thiz.frontTeeSet = (position == 0) ? null : teeSets.get(position);
                // The label text comes from the entry at the position, including entry 0. Entry 0
                // is drawn in gray level 4 and a real choice in level 6.
                thiz.binding.sectionValueView.setText(teeSets.get(position).toString());

                thiz.binding.sectionValueView.setTextColor(thiz.getResources().getColor((position == 0)
                        ? R.color.rak_gray_level_4 : R.color.rak_gray_level_6, null));

                if (position != 0) {
                    // needsRefresh lets the automatic back tee set step run once, since it is
                    // cleared before the step.
                    if (thiz.needsRefresh) {
                        thiz.needsRefresh = false;

                        // size - 1 counts the real tee sets after entry 0. With two of them (size
                        // 3), choosing 1 sets 2 as the back tee set and the reverse. With one,
                        // only the matched teebox and green pair is recomputed. With three or
                        // more, nothing changes here.
                        if (teeSets.size() - 1 < 3) {
                            if (teeSets.size() - 1 == 2) {
                                position = position == 1 ? 2 : 1;
                                thiz.backTeeSet = teeSets.get(position);
                                thiz.binding.subtitleView.setText(teeSets.get(position).getTeeSetName());
                                thiz.binding.subtitleView.setTextColor(thiz.getResources().getColor(R.color.rak_gray_level_6, null));
                            }

                            var matchPair = thiz.findMatchedPair();
                            thiz.teeboxGreenSelection = RakZenraViaActivity.createSelection((Teebox) matchPair.first, (Green) matchPair.second);
                        }
                    }
                }

                // This runs for every choice, including position 0, before the dialog closes.
                thiz.applyMostMatchTeeSet();
                dialog.dismiss();
            }
        }
    }

}
