package jp.co.valvilio.golf.playersapp.core.secondActivities.gps;

import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.e;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ClickDispatcher;
import app.common.CourseDataHolder;
import app.common.SwipeGestureListener;
import app.common.StateListener;
import app.gps.elevation.HoleMapListener;
import app.gps.elevation.MapTouchForwarder;
import app.gps.elevation.RoundStatusListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import scorecard.HoleAdapter;

/**
 * Host activity for hole-centric GPS gameplay.
 * <p>
 * Orchestrates the header, the embedded {@link GpsCourseFragment} map,
 * the "Go to Hole" panel, and communication between fragments for
 * hole navigation. Handles lifecycle and panel visibility.
 */
public class RakGPSHoleActivity extends BaseActivity
        implements MapHeaderFragment.HeaderListener, HoleMapListener, StateListener, RoundStatusListener {
    /**
     * Zero-based index of the first hole; previousHole wraps from here to the last hole.
     */
    public static final int START_HOLE = 0;
    public ViewGroup mapContainer;
    public CourseDataHolder courseManager;
    public GpsCourseFragment mapFragment;
    public MapHeaderFragment headerFragment;
    public int holeIndex;
    public TextView backTitleLabel;
    public TextView frontTitleLabel;
    public RecyclerView frontRecycler;
    public RecyclerView backRecycler;
    public HoleAdapter frontAdapter;
    public HoleAdapter backAdapter;
    public ImageView flangeButton;
    public GestureDetector gestureDetector;
    public View goToHolePanel;
    public boolean panelOpen = false;
    public Handler handler = null;

    /**
     * Inflates the layout, initializes RecyclerViews for front/back 9 (if available),
     * hooks up header listeners, and sets initial panel state.
     *
     * @param savedInstanceState previously saved state or null
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rak_gps_hole);

        // Get GPS map container
        mapContainer = findViewById(R.id.gpsMapContainer);

        headerFragment = (MapHeaderFragment) getSupportFragmentManager().findFragmentById(R.id.headerFragment);
        // Set prileNiaMode and finishHidden
        if(headerFragment != null) {
            // This host always runs the header outside score tracking, with the finish label
            // allowed.
            headerFragment.prileNiaMode = false;
            headerFragment.finishHidden = false;
        }

        goToHolePanel = findViewById(R.id.goToHolePanelContainerParent);
        frontTitleLabel = findViewById(R.id.frontTitleLabel);
        backTitleLabel = findViewById(R.id.backTitleLabel);
        frontRecycler = findViewById(R.id.frontRecyclerView);
        backRecycler = findViewById(R.id.backRecyclerView);
        flangeButton = findViewById(R.id.goToHoleFlangeButton);

        TextView backButton = findViewById(R.id.backToHomeButton);

        backButton.setOnClickListener(new com.google.android.material.textfield.c_2(10, this));

        courseManager = CourseDataHolder.getInstance();

        handler = new Handler();

        // Attach gesture detector
        gestureDetector = new GestureDetector(this, new SwipeGestureListener(this));

        // Touch listener for the go-to-hole panel
        MapTouchForwarder touchForwarder = new MapTouchForwarder(this);
        goToHolePanel.setOnTouchListener(touchForwarder);

        // Start with GPS course fragment
        FragmentManager fm = getSupportFragmentManager();
        mapFragment = (GpsCourseFragment) fm.findFragmentById(R.id.gpsMapContainer);
        if (mapFragment == null) {
            FragmentTransaction ft = fm.beginTransaction();
            // holeIndex is still its default of 0 here, so the map opens on the first hole.
            mapFragment = GpsCourseFragment.newInstance(RakPrileNiaActivity.toDisplayHole(holeIndex), false);
            ft.add(R.id.gpsMapContainer, mapFragment);
            ft.commit();
        }
        mapContainer.setVisibility(View.VISIBLE);

        // The header, flange button and panel background are all set to alpha 178, leaving them
        // translucent over the map.
        headerFragment.setHeaderAlpha(false);
        flangeButton.getDrawable().setAlpha(178);
        View goToHoleContainer = findViewById(R.id.goToHolePanelContainer);
        goToHoleContainer.getBackground().setAlpha(178);

        // mapFragment was assigned just above, so this branch runs only if newInstance returned
        // null.
        if (mapFragment == null) {
            mapFragment = GpsCourseFragment.newInstance(RakPrileNiaActivity.toDisplayHole(holeIndex), false);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.gpsMapContainer, mapFragment);
            transaction.commitAllowingStateLoss();
        } else {
            // A fragment restored with the activity has no views yet.
            if(mapFragment.getView() != null && mapFragment.currentHole != holeIndex) {
                mapFragment.selectHole(holeIndex);
            }
        }

        FacilityInfo facilityInfo = FacilityInfo.sharedInstance();
        // Without a front nine selection there are no holes to list, so the activity closes.
        if (facilityInfo.getFront9Selected() != null) {
            // Initialize recycler views
            frontRecycler.setLayoutManager(new GridLayoutManager(this, 9));
            frontAdapter = new HoleAdapter(this, courseManager, Constants.RoundType.FRONT9);
            frontRecycler.setAdapter(frontAdapter);

            frontTitleLabel.setVisibility(View.VISIBLE);
            frontRecycler.setVisibility(View.VISIBLE);
            frontTitleLabel.setText(getString(R.string.front_course_name_out, facilityInfo.getFront9Selected().getTeeSetName()));

            // The back nine grid appears only when a back nine is also selected; otherwise its
            // title and grid are hidden.
            if(facilityInfo.getBack9Selected() != null) {
                backRecycler.setLayoutManager(new GridLayoutManager(this, 9));
                backAdapter = new HoleAdapter(this, courseManager, Constants.RoundType.BACK9);
                backRecycler.setAdapter(backAdapter);

                backTitleLabel.setVisibility(View.VISIBLE);
                backRecycler.setVisibility(View.VISIBLE);
                backTitleLabel.setText(getString(R.string.back_course_name_in, facilityInfo.getBack9Selected().getTeeSetName()));
            } else {
                backTitleLabel.setVisibility(View.GONE);
                backRecycler.setVisibility(View.GONE);
            }

            flangeButton.setOnClickListener(new ClickDispatcher(4, this));
        } else {
            finish();
        }
    }

    /**
     * Loads course info on the map fragment each time the activity starts,
     * if the map fragment is added and a front nine is selected.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // Get course for map loading
        if(mapFragment.isAdded()) {
            if(FacilityInfo.sharedInstance().getFront9Selected() != null) {
                mapFragment.fetchCourseInfo(true);
            }
        }
    }

    /**
     * Closes the goToHole panel if it is open.
     */
    @Override
    public final void onComplete() {
        if(panelOpen) {
            setGoToHolePanelVisible(false);
        }
    }

    /**
     * Closes the goToHole panel if it is open.
     */
    @Override
    public final void onRetry() {
        if(panelOpen) {
            setGoToHolePanelVisible(false);
        }
    }

    /**
     * No-op.
     */
    @Override
    public final void onCancel() { }

    /**
     * No-op.
     */
    @Override
    public final void onConfirm() { }

    /**
     * No-op.
     */
    @Override
    public final void onRoundStarted() { }

    /**
     * Shows the aim marker's info window once and remembers that it was shown.
     */
    @Override
    public final void onRoundStopped() {
        if(mapFragment != null) {
            Marker marker = GpsCourseFragment.aimMarker;
            // The hasPendingElevation flag makes this show the info window only once, until the
            // flag is cleared elsewhere.
            if (marker != null && !mapFragment.hasPendingElevation) {
                marker.showInfoWindow();

                mapFragment.hasPendingElevation = true;
            }
        }
    }

    /**
     * No-op.
     */
    @Override
    public final void onBack() {
    }

    /**
     * Moves to the previous hole within the available loop and updates views.
     * <p>
     * Computes the previous index considering front/back segments, stores it via
     * {@link #goToHole(Integer)} which updates the header, panel and map.
     */
    @Override
    public final void previousHole() {
        int holeIndex;
        int maxHole;
        FacilityInfo facilityInfo = FacilityInfo.sharedInstance();

        // Wraps from the first hole to the last: index 17 when a back nine is selected, otherwise
        // index 8.
        if (this.holeIndex == START_HOLE) {
            maxHole = facilityInfo.getBack9Selected() != null ? 18 : 9;
            holeIndex = --maxHole;
        } else {
            holeIndex = this.holeIndex - 1;
        }
        goToHole(holeIndex);
    }

    /**
     * Advances to the next hole within the available loop and updates views.
     * <p>
     * Computes the next index considering front/back segments; resets to start
     * when reaching the last available hole. Updates header, panel and map.
     */
    @Override
    public final void nextHole() {
        // The last index is 8 unless the course has 18 holes and a back nine is selected, which
        // makes it 17; going past the last wraps to 0.
        int maxHole = 8;
        int holeNo = this.holeIndex + 1;
        if (courseManager.courseGPSInfo.getCourse().getHoles() == 18) {
            if (FacilityInfo.sharedInstance().getBack9Selected() != null) {
                maxHole = 17;
            } else {
                maxHole = 8;
            }
        }
        if (holeNo >= maxHole + 1)
            holeNo = 0;
        goToHole(holeNo);
    }

    /**
     * Delegates to the back navigation.
     */
    @Override
    public final void goBack() {
        onBackPressed();
    }

    /**
     * Toggles the visibility of the goToHole panel based on current state.
     */
    @Override
    public final void toggleGoToHolePanel() {
        setGoToHolePanelVisible(!panelOpen);
    }

    /**
     * No-op.
     */
    @Override
    public final void onHeaderIdle() {
    }

    /**
     * Receives boundary points for the current hole and updates header distance.
     *
     * @param startPoint first point of the measured path
     * @param middlePoint middle point of the measured path
     * @param endPoint last point of the measured path
     */
    @Override
    public final void onHoleBoundsChanged(LatLng startPoint, LatLng middlePoint, LatLng endPoint) {
        // Update header if added
        if (headerFragment != null && headerFragment.isAdded()) {
            headerFragment.startPoint = startPoint;
            headerFragment.middlePoint = middlePoint;
            headerFragment.endPoint = endPoint;
            headerFragment.refreshHeader();
        }
    }

    /**
     * Clears hole boundaries and refreshes header.
     */
    @Override
    public final void onMapReset() {
        // Reset marker bounds and refresh labels
        if (headerFragment != null && headerFragment.isAdded()) {
            headerFragment.startPoint = null;
            headerFragment.middlePoint = null;
            headerFragment.endPoint = null;
            headerFragment.refreshHeader();
        }
    }

    /**
     * Selects the given hole index, updates header, panel carousel, and map fragment.
     * <p>
     * Resets header boundaries, updates hole adapters to bind the current hole,
     * and tells the map fragment to select the hole.
     *
     * @param holeIndex target 0-based hole index
     */
    public final void goToHole(Integer holeIndex) {
        CourseInfo courseInfo = courseManager.courseGPSInfo.getCourse();
        int holeCount = courseInfo.getHoles();

        // Indices outside the course's hole count leave the selection unchanged, but the header
        // and grids still refresh.
        if (holeIndex >= 0 && holeIndex < holeCount) {
            this.holeIndex = holeIndex;
            headerFragment.holeIndex = holeIndex;
            // Stores the selection in the shared course holder so the hole grids mark the current
            // hole.
            headerFragment.courseManager.currentHole = holeIndex;

            if (mapFragment != null && mapFragment.isVisible()) {
                mapFragment.selectHole(this.holeIndex);
            }
        }

        // The old path points belong to the previous hole, so they are cleared and the header
        // falls back to the teebox distance.
        headerFragment.startPoint = null;
        headerFragment.middlePoint = null;
        headerFragment.endPoint = null;
        headerFragment.refreshHeader();

        if (backAdapter != null) {
            backAdapter.notifyDataSetChanged();
        }

        if (frontAdapter != null) {
            frontAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows or hides the embedded "Go to Hole" panel.
     * <p>
     * Refreshes the adapters and slides the panel in when shown; slides it out
     * and shows the flange button when hidden.
     *
     * @param visible true to show the panel, false to hide
     */
    public final void setGoToHolePanelVisible(boolean visible) {
        if (visible) {
            if (frontAdapter != null)
                frontAdapter.notifyDataSetChanged();
            if (backAdapter != null)
                backAdapter.notifyDataSetChanged();
            panelOpen = true;
            Animation animUp = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
            goToHolePanel.startAnimation(animUp);

            // Runs a follow-up task on the handler 500 ms after the slide-in animation starts.
            handler.postDelayed(new e(16, this), 500);

            goToHolePanel.setVisibility(View.VISIBLE);
        } else {
            panelOpen = false;
            Animation animDown = AnimationUtils.loadAnimation(this, R.anim.slide_out_up);
            goToHolePanel.startAnimation(animDown);
            // Hiding takes effect at once, while the slide-out animation is still playing.
            goToHolePanel.setVisibility(View.GONE);
            flangeButton.setVisibility(View.VISIBLE);
        }
    }
}
