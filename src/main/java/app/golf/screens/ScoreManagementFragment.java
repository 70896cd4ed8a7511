/*
 * Score management tab that sends row taps to round, scorecard, stats and past-score screens, and
 * runs handicap requests for two rows. Handicap requests run on an IO thread and report back on
 * the main thread. Their observers are kept in disposables, so a row tap, hiding the menu or
 * onDestroy cancels them. The two handicap rows share a loading look set by setRowLoading, which
 * callbacks such as HandicapFetchConsumer undo. Adding a past score first looks for an unfinished
 * round through UnfinishedRoundListener.
 */
package app.golf.screens;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import app.api.ApiRequests;
import app.fragment.BaseFragment2;
import ui.dialog.callbacks.ConfirmDialogClickListener;
import apiclient.ApiClientProvider;
import app.dialogs.DialogUtils;
import io.reactivex.disposables.CompositeDisposable;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.pastScores.RakAddPastScoreActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakPhotoScorecardIntroActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.WeldaNorActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.RakStatsActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import timber.log.Timber;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import app.location.AppPreferences;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ScoreManagementFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Saved in onAttach. Every intent, dialog and connectivity lookup here uses it, so these calls
     * need the fragment attached.
     */
    public Context context;
    /**
     * Dismissed, if set, when the menu becomes hidden.
     */
    public androidx.appcompat.app.AlertDialog dialog;
    public UserInfo userInfo;
    public RakDBRepository dbRepository;
    public AppPreferences prefs;
    /**
     * Holds the Rx observers of running handicap requests. It is replaced after each dispose,
     * because a disposed CompositeDisposable at once disposes anything added later.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public View goraHandicapRow;
    public View certificateRow;
    public ProgressBar goraProgress;
    public ProgressBar certificateProgress;
    public ImageView goraChevron;
    public ImageView certificateChevron;
    /**
     * Holds the last value passed to setMenuVisibility, and stays null until that is first called.
     */
    public Boolean visible;

    public static final int defaultCode     = 0;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Inflates the layout and caches the chevron and spinner views of the two handicap rows. It
     * then loads preferences, the database repository and the user, and makes this fragment the
     * click handler for all six rows.
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_score_management, container, false);
        final View weldaNorContainer = rootView.findViewById(R.id.weldaNorContainer);
        final View statsContainer = rootView.findViewById(R.id.statsContainer);
        final View spsContainer = rootView.findViewById(R.id.spsContainer);
        final View addPastScoreContainer = rootView.findViewById(R.id.addPastScoreContainer);
        goraHandicapRow = rootView.findViewById(R.id.goraHandicapContainer);
        certificateRow = rootView.findViewById(R.id.handicapCertificateContainer);
        // Chevron and spinner are looked up inside each row, so each row's layout must contain
        // these ids, or the later visibility calls throw.
        goraChevron = goraHandicapRow.findViewById(R.id.chevronImage);
        goraProgress = goraHandicapRow.findViewById(R.id.progressBarRegister);
        certificateChevron = certificateRow.findViewById(R.id.chevronImageCertificate);
        certificateProgress = certificateRow.findViewById(R.id.progressBarCertificate);

        prefs = AppPreferences.getInstance(getActivity());
        dbRepository = RakDBRepository.getInstance(getActivity());
        // The user id from this UserInfo is later used to look up unfinished rounds.
        userInfo = super.userInfo.getUserInfo();

        //Set Click Listeners
        weldaNorContainer.setOnClickListener(this);
        spsContainer.setOnClickListener(this);
        statsContainer.setOnClickListener(this);
        addPastScoreContainer.setOnClickListener(this);
        rootView.findViewById(R.id.goraHandicapContainer).setOnClickListener(this);
        rootView.findViewById(R.id.handicapCertificateContainer).setOnClickListener(this);
        return rootView;
    }

    /**
     * Runs as the tab is shown or hidden. Shown resets the handicap rows to idle with a new
     * disposables set; hidden cancels requests and dismisses the dialog.
     */
    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if(menuVisible) {
            visible = true;
            disposables = new CompositeDisposable();
            // These views exist only after onCreateView and are all set there together, so
            // checking one skips the reset when the layout is not built yet.
            if(goraProgress != null) {
                goraProgress.setVisibility(View.INVISIBLE);
                certificateProgress.setVisibility(View.INVISIBLE);
                certificateChevron.setVisibility(View.VISIBLE);
                goraChevron.setVisibility(View.VISIBLE);
                goraHandicapRow.setEnabled(true);
                certificateRow.setEnabled(true);
            }
        } else {
            visible = false;
            // Disposing drops any running handicap request, so its callbacks cannot update rows on
            // a hidden tab.
            disposables.dispose();
            if(dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * clear disposes the current observers but leaves the set usable.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    /**
     * Starts the handicap request for the gora row: the row shows its spinner, the call runs on an
     * IO thread and results arrive on the main thread.
     */
    public final void requestGoraHandicap(View v) {
        this.setRowLoading(v, true);
        Single request = ApiRequests.getHandicap(context, ApiClientProvider.forBaseUrl(context.getString(R.string.rakuten_base_url))).subscribeOn(Schedulers.io());
        Scheduler scheduler = AndroidSchedulers.mainThread();
        // HandicapResultConsumer mode 1 sees the result first, then HandicapFetchConsumer mode 1
        // ends the row's loading state. The observer's second argument receives any error.
        Single handle = request.observeOn(scheduler).doOnSuccess(new HandicapResultConsumer(this, 1));
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new HandicapFetchConsumer(this, v, 1), new com.facebook.login.h_2(1, this, v));
        handle.subscribe(observer);
        // Registering the observer lets a row tap, a hidden menu or onDestroy cancel this request.
        disposables.add(observer);
    }

    public final void showConnectionError() {
        DialogUtils.createTitledMessageActionDialog(context, getString(R.string.connection_problem_title),
                getString(R.string.connection_problem_msg),
                getString(R.string.got_it), new ConfirmDialogClickListener(1)).show();
    }

    /**
     * Every tap first cancels any running handicap request and resets the two handicap rows, then
     * dispatches on the row id.
     */
    @Override
    public final void onClick(View v) {
        disposables.dispose();
        // A handicap row tap disables that row and returns the other row to idle, since that row's
        // request was just cancelled. Any other tap returns both rows to idle.
        if(v.getId() == R.id.goraHandicapContainer) {
            goraHandicapRow.setEnabled(false);
            certificateRow.setEnabled(true);
            certificateProgress.setVisibility(View.INVISIBLE);
            certificateChevron.setVisibility(View.VISIBLE);
        } else if(v.getId() == R.id.handicapCertificateContainer) {
            goraHandicapRow.setEnabled(true);
            certificateRow.setEnabled(false);
            goraProgress.setVisibility(View.INVISIBLE);
            goraChevron.setVisibility(View.VISIBLE);
        } else {
            goraProgress.setVisibility(View.INVISIBLE);
            certificateProgress.setVisibility(View.INVISIBLE);
            certificateChevron.setVisibility(View.VISIBLE);
            goraChevron.setVisibility(View.VISIBLE);
            goraHandicapRow.setEnabled(true);
            certificateRow.setEnabled(true);
        }
        // Must come before the switch, where the handicap cases add their observers.
        disposables = new CompositeDisposable();
        switch (v.getId()) {
            //Add Past Score
            case R.id.addPastScoreContainer:

                // The stored id defaults to -1, and only a positive id triggers the
                // unfinished-round lookup. For example, id 5 runs the lookup, while 0 or -1 opens
                // the past-score screen at once.
                long currentRoundId = prefs.prefs.getLong("currentRoundIdOnDB", -1L);
                final Intent intent = new Intent(context, RakAddPastScoreActivity.class);

                if (currentRoundId > 0) {
                    // UnfinishedRoundListener gets the prepared intent, so it can open the screen
                    // itself or show the resume-or-discard dialog.
                    dbRepository.getUnfinishedRound(userInfo.getUserId(), currentRoundId, new UnfinishedRoundListener(this, intent));
                } else {
                    context.startActivity(intent);
                }
                break;
            case R.id.goraHandicapContainer:
                // Checks the active network for internet capability. Null capabilities, as when
                // there is no active network, count as offline.
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkCapabilities cap = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if(cap != null ? cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) : false) {
                   try {
                       requestGoraHandicap(v);
                   } catch (Exception e) {
                    Timber.e(e, "Can not open out side browser.");
                   }
                } else {
                    showConnectionError();
                    // The row is re-enabled because the reset above disabled it for this tap.
                    v.setEnabled(true);
                }
                break;
            case R.id.handicapCertificateContainer:
                ConnectivityManager cma = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkCapabilities capa = cma.getNetworkCapabilities(cma.getActiveNetwork());
                if(capa != null ? capa.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) : false) {
                    // Same flow as requestGoraHandicap, but written inline with mode 0 callbacks
                    // for the certificate row.
                    this.setRowLoading(v, true);

                    Single request = ApiRequests.getHandicap(context, ApiClientProvider.forBaseUrl(context.getString(R.string.rakuten_base_url))).subscribeOn(Schedulers.io());
                    Scheduler scheduler = AndroidSchedulers.mainThread();
                    Single handle = request.observeOn(scheduler).doOnSuccess(new HandicapResultConsumer(this, 0));
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new HandicapFetchConsumer(this, v, 0), new com.facebook.login.h_2(0, this, v));
                    handle.subscribe(observer);
                    disposables.add(observer);
                } else {
                    showConnectionError();
                    v.setEnabled(true);
                }
                break;

            case R.id.weldaNorContainer:
                Intent roundIntent = new Intent(context, WeldaNorActivity.class);
                context.startActivity(roundIntent);
                break;
            case R.id.spsContainer:
                Intent spsIntent = new Intent(context, RakPhotoScorecardIntroActivity.class);
                spsIntent.putExtra("from_activity", 1);
                context.startActivity(spsIntent);
                break;
            case R.id.statsContainer:
                Intent statsIntent = new Intent(context, RakStatsActivity.class);
                context.startActivity(statsIntent);
                break;
        }
    }

    /**
     * Switches a handicap row between loading (disabled, spinner shown, chevron hidden) and idle;
     * other ids are ignored. INVISIBLE keeps each view's space, so the row does not resize as they
     * swap.
     */
    public final void setRowLoading(View v, boolean loading) {
        switch (v.getId()){
            case R.id.goraHandicapContainer:
                if(loading) {
                    v.setEnabled(false);
                    goraChevron.setVisibility(View.INVISIBLE);
                    goraProgress.setVisibility(View.VISIBLE);
                } else {
                    v.setEnabled(true);
                    goraChevron.setVisibility(View.VISIBLE);
                    goraProgress.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.handicapCertificateContainer:
                if(loading) {
                    v.setEnabled(false);
                    certificateChevron.setVisibility(View.INVISIBLE);
                    certificateProgress.setVisibility(View.VISIBLE);
                } else {
                    v.setEnabled(true);
                    certificateChevron.setVisibility(View.VISIBLE);
                    certificateProgress.setVisibility(View.INVISIBLE);
                }
                break;
        }

    }
}
