package jp.co.valvilio.golf.playersapp.core.secondActivities.gps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

import app.fragment.BaseFragment2;
import app.common.CourseDataHolder;
import app.gps.elevation.HeaderActionClickListener;
import app.gps.elevation.HeaderNavClickListener;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.gallery.LeaderboardGalleryActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseGPSInfoData;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

/**
 * Header fragment for displaying course and hole information in the GPS panel.
 * <p>
 * This fragment shows the course name, hole number, par, and distance over a semi-transparent header.
 * It maintains a running index of the hole and triggers callbacks for navigation events such as
 * going to previous or next hole and toggling the hole list panel.
 */
public class MapHeaderFragment extends BaseFragment2 {
    /**
     * Zero-based index of the shown hole; the displayed hole number is derived from holeIndex + 1.
     */
    public Integer holeIndex = 0;
    public boolean prileNiaMode = false;
    /**
     * Set by the host to keep the finish label hidden even on the last hole of the round.
     */
    public boolean finishHidden = false;
    /**
     * The three path points stay null until the map reports hole bounds; the distance uses the
     * path only when all three are set.
     */
    public LatLng startPoint;

    public LatLng middlePoint;
    public LatLng endPoint;
    public HeaderListener listener;
    public CourseDataHolder courseManager;
    public UserInfo userInfo;
    public ViewGroup headerContainer;
    public TextView currentHoleLabel;
    public TextView frontOrBackLabel;
    public TextView facilityCourseNameLabel;
    public TextView courseNameLabel;
    public TextView holeParLabel;
    public TextView holeDistanceLabel;
    public TextView finishRoundLabel;
    public ImageView backButton;

    /**
     * Listener interface for communicating header actions to the host context.
     */
    public interface HeaderListener {
        void nextHole();

        void previousHole();

        void toggleGoToHolePanel();

        void goBack();

        void onHeaderIdle();
    }

    /**
     * Attaches callbacks and sets operating mode based on the host activity.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement HeaderListener leave listener null, so header actions then
        // have no receiver.
        if (context instanceof HeaderListener) {
            listener = (HeaderListener) context;
        }

        // Only these two host types set the mode; any other host keeps the field's current value.
        if (context instanceof LeaderboardGalleryActivity) {
            prileNiaMode = true;
        } else if (context instanceof RakGPSHoleActivity) {
            prileNiaMode = false;
        }
    }

    /**
     * Picks up the shared course data and the current user's info.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        courseManager = CourseDataHolder.getInstance();

        // Reads the user here because refreshHeader needs the gender to look up the par.
        userInfo = super.userInfo.getUserInfo();
    }

    /**
     * Build the fragment's view hierarchy from {@code R.layout.fragment_map_header}.
     *
     * @param inflater inflater to create views
     * @param container parent container for the fragment view
     * @param savedInstanceState previously saved state or null
     * @return the inflated root view
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map_header, container, false);
    }

    /**
     * Bind the inflated view and initialize header UI components.
     * <p>
     * Wires up navigation listeners and refreshes the header for the current hole.
     *
     * @param view fragment root view
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Wire up views
        headerContainer = view.findViewById(R.id.headerContainer);
        currentHoleLabel = view.findViewById(R.id.currentHoleLabel);
        frontOrBackLabel = view.findViewById(R.id.frontOrBackLabel);
        facilityCourseNameLabel = view.findViewById(R.id.facilityCourseNameLabel);
        courseNameLabel = view.findViewById(R.id.courseNameLabel);
        holeParLabel = view.findViewById(R.id.holeParLabel);
        holeDistanceLabel = view.findViewById(R.id.holeDistanceLabel);

        View currentHoleContainer = view.findViewById(R.id.currentHoleContainer);
        finishRoundLabel = view.findViewById(R.id.finishRoundLabel);
        ImageView leftArrow = view.findViewById(R.id.leftArrowImage);
        ImageView rightArrow = view.findViewById(R.id.rightArrowImage);
        backButton = view.findViewById(R.id.backButton);

        // The integer argument picks which action the shared listener class runs for this view.
        backButton.setOnClickListener(new HeaderNavClickListener(this, 0));
        leftArrow.setOnClickListener(new HeaderActionClickListener(this, 0));
        rightArrow.setOnClickListener(new com.google.android.material.textfield.c_2(9, this));
        currentHoleContainer.setOnClickListener(new HeaderNavClickListener(this, 1));
        finishRoundLabel.setOnClickListener(new HeaderActionClickListener(this, 1));

        // Clears any path from an earlier view so the first refresh shows the teebox distance.
        startPoint = null;
        middlePoint = null;
        endPoint = null;

        refreshHeader();
    }


    /**
     * Sets the header background to full opacity or translucent.
     *
     * @param visible true to show header at full opacity, false for translucent
     */
    public final void setHeaderAlpha(boolean visible) {
        if(visible) {
            // 255 is fully opaque; 178 leaves the header about 70% opaque over the map.
            headerContainer.getBackground().setAlpha(255);
        } else {
            headerContainer.getBackground().setAlpha(178);
        }
    }

    /**
     * Recomputes and updates the header's text fields.
     * <p>
     * Populates:
     * <ul>
     *   <li>Facility name</li>
     *   <li>Finish round label (only in score track mode, on the last hole of the round)</li>
     *   <li>Course label (tee set name, or "OUT"/"IN") and front/back label</li>
     *   <li>Hole label/number (front/back aware)</li>
     *   <li>Par for current hole</li>
     *   <li>Distance: the start-middle-end path length when all three points are set,
     *   otherwise the teebox distance to the green</li>
     * </ul>
     *
     */
    public final void refreshHeader() {
        FacilityInfo facilityInfo;

        // Converts the zero-based index to a hole number; the code below treats numbers below 10
        // as front nine holes.
        int holeNo = RakPrileNiaActivity.toDisplayHole(holeIndex + 1);
        if (prileNiaMode) facilityInfo = android.support.v4.media.a_2.k(golfRound);
        else facilityInfo = FacilityInfo.sharedInstance();

        if (facilityInfo != null) {
            facilityCourseNameLabel.setText(facilityInfo.getName());
        }

        // The finish label shows on hole 9 of a front-nine round, on hole 18 of any other round
        // type, or whenever the round may already be finished, unless finishHidden is set.
        if (prileNiaMode) {
            // Set finish label
            if ((holeNo == 9 && androidx.activity.result.c_2.e(golfRound) == Constants.RoundType.FRONT9) ||
                    (holeNo == 18 && androidx.activity.result.c_2.e(golfRound) != Constants.RoundType.FRONT9) ||
                    golfRound.getEmptyScores().isEmpty()) {
                if (!finishHidden)
                    finishRoundLabel.setVisibility(View.VISIBLE);
                else
                    finishRoundLabel.setVisibility(View.GONE);
            } else {
                finishRoundLabel.setVisibility(View.GONE);
            }
        } else {
            finishRoundLabel.setVisibility(View.GONE);
        }

        if (facilityInfo != null) {
            // Holes 1 to 9 use the front nine tee set and holes 10 and up use the back nine; an
            // empty or missing tee set name falls back to the OUT or IN label.
            if (holeNo < 10) {
                courseNameLabel.setText(
                        facilityInfo.getFront9Selected() == null ||
                                facilityInfo.getFront9Selected().getTeeSetName().isEmpty()
                                ? getString(R.string.out)
                                : facilityInfo.getFront9Selected().getTeeSetName());

                frontOrBackLabel.setText(
                        getString(R.string.front));

                currentHoleLabel.setText(
                        RakUtils.getHoleNumberLabel(
                                facilityInfo.getFront9Selected(), holeIndex + 1));

            } else {
                courseNameLabel.setText(
                        facilityInfo.getBack9Selected() == null ||
                                facilityInfo.getBack9Selected().getTeeSetName().isEmpty()
                                ? getString(R.string.in)
                                : facilityInfo.getBack9Selected().getTeeSetName());

                frontOrBackLabel.setText(
                        getString(R.string.scorecard_back));

                currentHoleLabel.setText(
                        RakUtils.getHoleNumberLabel(
                                facilityInfo.getBack9Selected(), holeIndex + 1));
            }
        }

        String par;
        if (prileNiaMode) {
            // The gender string is upper-cased to match the enum constant names; valueOf throws if
            // it matches none.
            par = golfRound.getPlayerParForHole(
                    holeNo - 1, Constants.Gender.valueOf(userInfo.getGender().toUpperCase()));
            holeParLabel.setText(par);
        }
        else {
            // The par lookup takes a zero-based hole, so one is subtracted from the hole number.
            par = courseManager.getParForHole(holeNo - 1,
                    Constants.Gender.valueOf(userInfo.getGender().toUpperCase()));
            holeParLabel.setText(par);
        }

        double d1 = 0.0;

        // The path total is the sum of two great-circle legs; for example, legs of 150 and 120
        // give 270.
        if (startPoint != null && middlePoint != null && endPoint != null) {
            // Sum of the start-to-middle and middle-to-end segments
            d1 = RakUtils.haversineDistance(startPoint.latitude, startPoint.longitude,
                    middlePoint.latitude, middlePoint.longitude);

            double d2 = RakUtils.haversineDistance(middlePoint.latitude, middlePoint.longitude,
                    endPoint.latitude, endPoint.longitude);

            d1 = d1 + d2;
        } else {
            CourseGPSInfoData courseGPSInfoData = courseManager.courseGPSInfo;
            CourseInfo course = null;
            // Course data from the GPS info wins; the round's course is used only when no GPS data
            // is loaded.
            if (courseGPSInfoData != null) {
                course = courseGPSInfoData.getCourse();
            } else if (golfRound.getRound().getCourseInfo() != null) {
                course = golfRound.getRound().getCourseInfo();
            }

            if (course != null && !course.getTeeboxes().isEmpty()) {
                Teebox teebox = null;
                if (prileNiaMode) {
                    // Score tracking uses the round's default teebox; otherwise the selected
                    // teebox is used, falling back to the regular one.
                    teebox = golfRound.getDefaultTeebox();
                } else {
                    if (course.getSelectedTeebox() != null) {
                        teebox = course.getSelectedTeebox();
                    } else {
                        teebox = course.getRegularTeebox();
                    }
                }

                // Teebox distance to the green for the current hole
                if (teebox != null && teebox.getHolesDistanceToGreen().length > 0) {
                    // Indexed by hole number minus one, so the distance array must cover every
                    // hole the header can show.
                    d1 = teebox.getHolesDistanceToGreen()[holeNo - 1];
                }
            }
        }

        // Rounded to a whole number with no decimals, using the device locale; it shows 0 when no
        // source supplies a distance.
        holeDistanceLabel.setText(String.format(Locale.getDefault(), "%.0f", d1));
    }
}
