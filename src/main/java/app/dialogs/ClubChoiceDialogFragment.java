/*
 * Shows a non-cancelable bottom sheet of up to 14 club check boxes, labelled with names taken from
 * the fragment arguments. onCreate reads the names and the history flag and registers an
 * activity-result launcher. onCreateView styles the window and inflates the layout, and
 * onViewCreated wires the close and settings controls and fills the grid through populateClubs.
 * showClubSelector checks the shared holder instance, the fragment tag and a 500 ms interval
 * before showing. Each resume starts a 500 ms timer whose subscription onDestroy disposes.
 */
package app.dialogs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;

import app.callbacks.ClickDispatcher;
import androidx.activity.result.contract.ActivityResultContracts;
import app.club.detail.ClickActionListener;

import callbacks.DispatchCallback;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.golf.playersapp.R;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class ClubChoiceDialogFragment extends DialogFragment {


    /**
     * Club labels from the arguments; if this list stays empty, populateClubs hides every slot.
     */
    public final ArrayList<String> clubNames = new ArrayList<>();
    public static final int ZERO_CONST = 0;
    /**
     * Registered in onCreate, because the result API requires registration before the fragment is
     * started.
     */
    public ActivityResultLauncher pickerLauncher;
    public GridLayout clubGrid;
    public ClubSelectListener callback;
    /**
     * Time of the last accepted show request; calls that arrive within 500 ms of it are dropped.
     */
    public long lastShownMillis = 0;
    public boolean fromHistory = false;
    /**
     * Holds the timer started in onResume so that onDestroy can dispose it.
     */
    public Disposable subscription;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            final ArrayList<String> names = bundle.getStringArrayList("BUNDLE_CLUB_NAMES");
            // A null or empty list leaves any names already in the list untouched.
            if (names != null && !names.isEmpty()) {
                this.clubNames.clear();
                this.clubNames.addAll(names);
            }
            this.fromHistory = bundle.getBoolean("BUNDLE_FROM_HISTORY", false);
        }
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        this.pickerLauncher = this.registerForActivityResult(contract, new com.facebook.login.l_2(21, this));
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                // Feature 1 is no title, and it must be requested before the dialog's content is
                // added.
                getDialog().requestWindowFeature(1);
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
                getDialog().getWindow().getDecorView().setBackgroundColor(0);
                getDialog().getWindow().setDimAmount(0.0f);
                final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
                // -1 gives full width and -2 wraps the height; gravity 81 is bottom combined with
                // horizontal centre.
                params.width = -1;
                params.height = -2;
                params.gravity = 81;
                getDialog().getWindow().setAttributes(params);
                // The back press and outside taps cannot close the dialog.
                getDialog().setCancelable(false);
                getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
            }
        }
        final View view = inflater.inflate(R.layout.dialog_bottom_club_choose,
                container, false);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler sc = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(sc, "scheduler is null");
        // The timer runs in the background and its result is delivered on the main thread
        Single<Long> timer = Single.timer(500L, unit, sc).subscribeOn(Schedulers.io());
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        // Each resume replaces the stored subscription; after 500 ms the Long tick goes to a
        // DispatchCallback built with this fragment.
        subscription = timer.observeOn(mainScheduler).subscribe(new DispatchCallback(11, this));
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                // Animation resource 0 removes the window animation once the fragment stops;
                // onCreateView sets it again when the view is next created.
                getDialog().getWindow().setWindowAnimations(0);
            }
        }
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        final ImageView ivCloseChoiceClub = view.findViewById(R.id.ivCloseChoiceClub);
        clubGrid = view.findViewById(R.id.glClubChoice);
        final TextView tvClubSetting = view.findViewById(R.id.tvClubSetting);
        ivCloseChoiceClub.setOnClickListener(new ClickDispatcher(23, this));
        tvClubSetting.setOnClickListener(new com.google.android.material.textfield.c_2(24, this));
        // populateClubs reads clubGrid, so it must run after the lookup above.
        this.populateClubs();
    }

    /**
     * Shows only if the holder instance is not added, no fragment carries the tag, and more than
     * 500 ms have passed since the last accepted call. For example, calls at t=1000 and t=1400
     * give one show, because the second fails the time check. The timestamp is updated before the
     * lifecycle check, so a call made while the activity is not resumed still starts the 500 ms
     * window without showing anything. The callback is stored even when the show is skipped.
     */
    public final void showClubSelector(final FragmentActivity fragmentActivity, final ClubSelectListener callback) {
        final FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        this.callback = callback;
        if (!ClubChoiceInstanceHolder.INSTANCE.isAdded() && supportFragmentManager.findFragmentByTag("CLUB_SELECT_DIALOG_TAG") == null && System.currentTimeMillis() - this.lastShownMillis > 500L) {
            this.lastShownMillis = System.currentTimeMillis();
            // Flush pending fragment transactions before showing
            supportFragmentManager.executePendingTransactions();
            // show() commits a fragment transaction, so it runs only while the activity is
            // resumed, which avoids the state-loss exception that a commit after
            // onSaveInstanceState raises.
            if (fragmentActivity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                this.show(supportFragmentManager, "CLUB_SELECT_DIALOG_TAG");
            }
        }
    }

    /**
     * Walks the first 14 grid children and casts each to a CheckBox, so the grid must hold at
     * least that many. A slot that has a name gets its text, a click listener and visibility 0
     * (visible). Slots without a name become 4 (invisible but still taking space) at positions
     * below 3 when any names exist, and 8 (gone) otherwise. With 2 names, slots 0-1 are visible,
     * slot 2 is invisible and slots 3-13 are gone; with no names all 14 are gone.
     */
    public final void populateClubs() {
        for (int i = ZERO_CONST; i < 14; ++i) {
            final CheckBox checkBox = (CheckBox) this.clubGrid.getChildAt(i);
            if (i < this.clubNames.size()) {
                checkBox.setText((CharSequence) this.clubNames.get(i));
                checkBox.setOnClickListener(new ClickActionListener(7, this, checkBox));
                checkBox.setVisibility(ZERO_CONST);
            } else {
                checkBox.setVisibility((i < 3 && this.clubNames.size() != 0) ? 4 : 8);
            }
        }
    }

    /**
     * A single shared fragment, created when the holder class is first used.
     */
    public static final class ClubChoiceInstanceHolder {
        public static final ClubChoiceDialogFragment INSTANCE = new ClubChoiceDialogFragment();
    }

    public interface ClubSelectListener {
        void onClubSelected(String clubName);
    }

}
