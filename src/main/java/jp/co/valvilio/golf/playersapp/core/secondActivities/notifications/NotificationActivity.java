/*
 * Shows the signed-in user's notifications in a vertical list backed by NotificationAdapter.
 * onCreate closes the screen at once unless the intent allows it and the user is logged in, not in
 * guest mode and has notifications enabled. On every resume, and on every NotificationEvent posted
 * to the EventBus while the screen is started, it shows the progress bar and queues a RefreshTask
 * on the shared BackgroundExecutor. A tapped row comes back through onNotificationSelected, which
 * queues a ShowNoticeTask. openNotification opens a notice's URL in BrowserActivity, or returns to
 * the main screen when the notice has no URL.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.e;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.v_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;
import app.common.BackgroundExecutor;
import app.location.AppPreferences;
import login.LoginManager;
import tasks.RefreshTask;
import tasks.ShowNoticeTask;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;
import jp.co.valvilio.golf.playersapp.objects.rakpnp.DisplayNotice;
import jp.co.valvilio.golf.playersapp.objects.rakpnp.NotificationData;
import jp.co.valvilio.golf.playersapp.objects.rakpnp.NotificationEvent;

import org.greenrobot.eventbus.ThreadMode;

/**
 * NotificationActivity - An activity class to show
 * list of notifications for the current user.
 */
public class NotificationActivity extends BaseActivity implements NotificationAdapter.OnNotificationSelectedListener {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public NotificationAdapter adapter;

    public TextView noNotificationsLabel;
    public RecyclerView likersList;
    public ProgressBar progressBar;

    public AnalyticsTracker tracker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        Intent intent = getIntent();
        // Defaults to true, so an intent without this extra does not close the screen by itself.
        boolean shouldBeVisible = intent.getBooleanExtra("extra_key_visible", true);

        AppPreferences appPreferences = AppPreferences.getInstance(this);
        // If any check fails, the screen closes before the toolbar and list are set up. Calling
        // finish() inside onCreate makes Android skip onStart and onResume and go on to onDestroy,
        // so those methods never see the unset views.
        if(!shouldBeVisible || LoginManager.instance == null || !LoginManager.instance.isLoggedIn() || appPreferences.isGuestMode()
                || !appPreferences.areNotificationsEnabled()) {
            finish();
            return;
        }

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        tracker = new AnalyticsTracker();
        // getSupportActionBar can return null, for example when the theme provides no action bar,
        // so the Up button is only configured when a bar exists.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        noNotificationsLabel = findViewById(R.id.noNotificationsLabel);
        progressBar = findViewById(R.id.progressBar);
        likersList = findViewById(R.id.listview_likers);
        // Vertical and not reversed, so the first item in the adapter's list is shown at the top.
        LinearLayoutManager recyclerLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        likersList.setLayoutManager(recyclerLayout);
        // The adapter casts this context to its selection listener, which is why this activity
        // implements OnNotificationSelectedListener.
        adapter = new NotificationAdapter(this);
        likersList.setAdapter(adapter);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means NotificationEvents only reach this
        // screen while it is visible. EventBus throws if the same subscriber is registered twice,
        // so these two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Analytics parameters for this page: the Notification page name is stored under "pgn",
        // and the next call passes them with the Notification source screen and the "ssc" key.
        HashMap params = v_2.c(tracker);
        params.put("pgn", AnalyticsTracker.PageName.Notification.name());
        e.g(AnalyticsTracker.SourceScreen.Notification, params, "ssc", params);

        // The list is reloaded on every resume, not only on create, so returning from another
        // screen shows fresh data.
        if (LoginManager.instance.isLoggedIn()) {
            showProgress(true);
            BackgroundExecutor.getInstance().executor.execute(new RefreshTask(this, 0));
        }
    }

    @Override
    public final void onBackPressed() {
        // Uses the reverse slide animation, mirroring the slide used when a notice opens in the
        // browser.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's Up button behaves exactly like Back, including the closing animation.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so showProgress can touch the view
     * even when the event is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationEvent event) {
        showProgress(true);
        BackgroundExecutor.getInstance().executor.execute(new RefreshTask(this, 0));
    }

    @Override
    public final void onNotificationSelected(final String dataType, final DisplayNotice notice, final boolean isUnread) {
        showProgress(true);
        BackgroundExecutor.getInstance().executor.execute(new ShowNoticeTask(this, isUnread, dataType, notice));
    }

    public final void openNotification(NotificationData data) {
        String url = data.getUrl();
        // A null URL and an empty URL both take the main-screen branch.
        if (url == null || url.isEmpty()) {
            // No URL: go back to the main screen
            final Intent intent = new Intent(this, RakMainActivity.class);
            // If RakMainActivity is already in the task, CLEAR_TOP closes the activities above it,
            // this one included, and SINGLE_TOP hands the intent to the existing instance instead
            // of creating a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            startActivity(BrowserActivity.createIntent(this, url));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    public final void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
