/*
 * Handles a choice in one of two filter dialogs: it reads the checked row, writes the matching
 * label and filter fields on the activity, and calls loadWeldaNor with 0. The course dialog
 * reloads only when the chosen course ID differs from the current one. The period dialog turns the
 * chosen label into a round count, a month count or a round type, then always reloads courses,
 * years and data.
 */
package app.weldanor;

import android.content.DialogInterface;

import app.dialogs.DialogUtils;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.WeldaNorActivity;

public final class FilterDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final WeldaNorActivity activity;

    public FilterDialogClickListener(WeldaNorActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // type 0 picks a course, any other type picks a period
        switch (type) {
            case 0x0: {
                int index = DialogUtils.getCheckedPosition(dialog);
                String selectedCourseId = activity.selectedCourseId;

                // Row 0 maps to an empty course ID and other rows use that course's facility ID,
                // so courseList must line up with the dialog rows.
                String courseID = (index == 0) ? "" : activity.courseList.get(index)
                        .getFacilityID();
                String label = activity.courseList.get(index).getName();
                activity.courseSelectedLabel.setText(label);

                if (!(activity.courseList == null) && !courseID.equals(selectedCourseId)) {
                    activity.selectedCourseId = (index == 0) ? "" : activity.courseList.get(index)
                            .getFacilityID();
                    activity.loadWeldaNor(0x0);
                }
                dialog.dismiss();
                return;
            }
            default: {
                int index = DialogUtils.getCheckedPosition(dialog);
                // Row 0 yields an empty label, though the shown text still comes from the list.
                String label = (index == 0) ? "" : activity.periodFilterOptions.get(index);
                activity.periodSelectedLabel.setText(activity.periodFilterOptions.get(index));

                if (label.contains(activity.getString(R.string.rounds))) {
                    // After both texts are removed the rest must be an integer, or parseInt throws
                    // NumberFormatException; only this branch enables the year filter.
                    activity.selectedPeriod = Integer.parseInt(label.replace(activity.getString(
                            R.string.past), "")
                            .replace(activity.getString(R.string.rounds), "").trim());
                    activity.selectedRoundDate = "";
                    activity.selectedRoundType = "";
                    activity.yearFilterEnabled = true;
                } else if (label.contains(activity.getString(R.string.last))) {
                    activity.selectedRoundDate = label.replace(activity.getString(R.string.last), "")
                            .replace(activity.getString(R.string.months), "").trim();
                    activity.selectedPeriod = 35;
                    activity.selectedRoundType = "";
                    // Any month count containing the digit 1, such as 1, 10 or 12, is stored as
                    // 12.
                    if (activity.selectedRoundDate.contains("1")) {
                        activity.selectedRoundDate = "12";
                    }
                    activity.yearFilterEnabled = false;
                } else {
                    // What remains of the label after removing the year text becomes the round
                    // type.
                    activity.selectedRoundType = label.replace(activity.getString(R.string.year), "")
                            .trim();
                    activity.selectedPeriod = 35;
                    activity.selectedRoundDate = "";
                    activity.yearFilterEnabled = false;
                }

                activity.loadCoursesAndYears();
                activity.loadWeldaNor(0x0);
                dialog.dismiss();
                break;
            }
        }
    }
}
