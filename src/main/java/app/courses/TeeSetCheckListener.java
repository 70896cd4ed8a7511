/*
 * Handles check box changes on a tee set row. It caps the selection at two tee sets and records
 * each state in the adapter. When the adapter has a listener, it mirrors the selection into the
 * RakSetAndTeeSelectionActivity behind that listener. Once exactly two sets are chosen, it looks
 * for the facility course whose combination front and back IDs match them in either order, stores
 * that course on the activity and starts a course GPS request. With no usable match it clears the
 * selection and shows the course-not-mapped dialog.
 */
package app.courses;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.syveVan.RakSetAndTeeSelectionActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CombinationSetIds;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CourseInfoResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import app.syvevan.CourseInfoCallback;
import app.callbacks.CallbackDispatcher;
import android.widget.Toast;

import retrofit2.Call;

public final class TeeSetCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final TeeSetAdapter.TeeSetViewHolder holder;
    public final View view;

    public TeeSetCheckListener(TeeSetAdapter.TeeSetViewHolder holder, View view)
    {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        TeeSetAdapter adapter = holder.adapter();
        if (isChecked)
        {
            // Check that we only select 2 courses
            int checkedCount = 0;
            for (int i = 0; i < adapter.checkedStates.size(); i++) 
            {
                if (i != holder.getBindingAdapterPosition() && adapter.checkedStates.get(i))
                {
                    checkedCount++;
                }
            }

            if (checkedCount == 2)
            {
                Toast.makeText(view.getContext(), R.string.select_two_courses_only, Toast.LENGTH_SHORT).show();
                // Unchecking fires onCheckedChanged again with false. That records false for the
                // row and refreshes the activity's counter before this call returns.
                holder.setChecked(false);
                return;
            }
        }

        adapter.checkedStates.put(holder.getBindingAdapterPosition(), isChecked);

        // Notify listener
        TeeSetAdapter.TeeSetSelectionListener listener = adapter.listener;
        if (listener != null)
        {
            TeeSet teeSet = holder.teeSet;
            // The listener must be a CallbackDispatcher whose target is the selection activity;
            // anything else throws ClassCastException here.
            RakSetAndTeeSelectionActivity activity = (RakSetAndTeeSelectionActivity) ((CallbackDispatcher) listener).target;
            if (!isChecked)
            {
                activity.teeSets.remove(teeSet);
            }
            // The contains check keeps a set from being added twice if the box reports checked
            // again.
            if (isChecked && !activity.teeSets.contains(teeSet))
            {
                activity.teeSets.add(teeSet);
            }

            int size = activity.teeSets.size();
            TextView countLabel = activity.counterView;
            boolean validCombination = true;
            countLabel.setText(activity.getString(R.string.course_selection_count, Integer.valueOf(size)));

            // Course matching runs only when exactly two sets are chosen; with fewer, only the
            // counter changes.
            if (activity.teeSets.size() == 2)
            {
                List<CourseInfo> coursesList = activity.facility.getCoursesList();
                if (coursesList != null)
                {
                    // The order of selection does not matter. The loop tries first/second as
                    // front/back and also the other way round, and sets the front and back nine to
                    // match.
                    TeeSet first = activity.teeSets.get(0);
                    TeeSet second = activity.teeSets.get(1);
                    activity.selectedCourse = null;
                    if (first != null && second != null)
                    {
                        // Find the course whose front/back combination matches the two selected sets
                        for (CourseInfo info : coursesList)
                        {
                            CombinationSetIds combinationSet = info.getCombinationSet();
                            if (combinationSet.getFrontId().equals(first.getTeeSetId())
                                    && combinationSet.getBackId().equals(second.getTeeSetId()))
                            {
                                activity.facility.setFront9Selected(first);
                                activity.facility.setBack9Selected(second);
                                activity.selectedCourse = info;
                                // The loop goes on after a match, so a later course that also
                                // matches replaces this one.
                                continue;
                            }
                            if (combinationSet.getFrontId().equals(second.getTeeSetId())
                                    && combinationSet.getBackId().equals(first.getTeeSetId()))
                            {
                                activity.facility.setFront9Selected(second);
                                activity.facility.setBack9Selected(first);
                                activity.selectedCourse = info;
                            }
                        }
                    }

                    CourseInfo selectedCourse = activity.selectedCourse;
                    // A matched course counts only if it also has teeboxes. Otherwise the course
                    // ID and the front and back nine are cleared, and the combination is invalid.
                    if (selectedCourse != null && selectedCourse.getTeeboxes() != null)
                    {
                        activity.courseData.courseId = activity.selectedCourse.getCourseID();
                        activity.facility.setReverseHoles(false);
                    }
                    else
                    {
                        activity.courseData.courseId = null;
                        activity.facility.setBack9Selected(null);
                        activity.facility.setFront9Selected(null);
                        activity.facility.setBack9Selected(null);
                        validCombination = false;
                    }
                }
                else
                {
                    validCombination = false;
                }

                if (validCombination)
                {
                    Call<?> pendingCall = activity.courseCall;
                    // A previous course request that was already executed is cancelled before the
                    // new one replaces it in courseCall.
                    if (pendingCall != null && pendingCall.isExecuted())
                    {
                        activity.courseCall.cancel();
                    }

                    CourseInfo selectedCourse = activity.selectedCourse;
                    if (selectedCourse != null && !RakUtils.isNullOrEmpty(selectedCourse.getCourseID()))
                    {
                        activity.progressBar.setVisibility(View.VISIBLE);
                        // The activity is passed as both arguments of the callback that receives
                        // the course GPS response.
                        CourseInfoCallback callback = new CourseInfoCallback(activity, activity);
                        Call<CourseInfoResponse> courseGPS = activity.restApi.getCourseGPS(activity.selectedCourse.getCourseID(), false, "");
                        courseGPS.enqueue(callback);
                        activity.courseCall = courseGPS;
                    }
                }
                else
                {
                    // Reached both when no course matches the two sets and when the facility has
                    // no course list.
                    RakUtils.showCourseNotMappedDialog(activity);
                }
            }
        }
    }
}
