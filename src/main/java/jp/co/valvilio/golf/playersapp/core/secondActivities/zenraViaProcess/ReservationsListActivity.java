/*
 * Hosts a reservation list with a progress bar, an empty-state label and a custom setup button.
 * onCreate wires the toolbar and views, then requests an auth token through RakUtils with a
 * callback that holds this activity. onResume logs a page view.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.e;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;

import callbacks.DispatchCallback;

import com.google.android.gms.internal.measurement.v_2;

import java.util.HashMap;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

public class ReservationsListActivity extends BaseActivity {
    public RecyclerView reservationRecycler;
    public ProgressBar progressBar;
    public TextView noReservationLabel;

    /**
     * Created in onCreate, which always runs before onResume reads it.
     */
    public AnalyticsTracker analytics;

    public static final int REQUEST_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservations_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        analytics = new AnalyticsTracker();

        if (actionBar != null) {
            android.support.v4.media.a_2.l(actionBar, true, true);
        }

        noReservationLabel = findViewById(R.id.noReservationLabel);
        progressBar = findViewById(R.id.progressBar);
        reservationRecycler = findViewById(R.id.reservationRV);
        reservationRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        findViewById(R.id.customSetupButton)
                .setOnClickListener(new com.google.android.material.textfield.c_2(18, this));

        // Runs last, so every view field is already assigned when the callback, which holds this
        // activity, is created.
        RakUtils.fetchAuthToken(new DispatchCallback(7, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves the same as Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Logged on every resume, including returns from later screens, unlike the order screen,
        // which logs only on a fresh start.
        HashMap map = v_2.c(analytics);
        map.put("pgn", AnalyticsTracker.PageName.UseBookingInfo.name());
        e.g(AnalyticsTracker.SourceScreen.RoundPreparation, map, "ssc", map);
    }
}
