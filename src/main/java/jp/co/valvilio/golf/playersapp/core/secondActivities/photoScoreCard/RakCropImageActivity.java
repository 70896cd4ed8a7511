/*
 * Lets the user crop the image file named by the "filePath" extra at a fixed 1:1 ratio. The
 * "from_activity" extra decides whether the Next menu item is shown. Choosing Next shows the
 * progress bar and, when the crop view returns a cropped image, submits a CroppedImageSaver to a
 * single-thread executor. The shared GolfRound is saved to the instance-state bundle and restored
 * from it, so it survives the activity being recreated.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.a_2;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.e;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.measurement.v_2;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.analytics.AnalyticsTracker;
import app.caldetix.CroppedImageSaver;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;

/**
 * RakCropImageActivity - An Activity class to crop the scorecard picture.
 */

public class RakCropImageActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Bound to the main looper at construction, so anything posted through it runs on the UI
     * thread whichever thread posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public String filePath;
    public ProgressBar progressBar;
    /**
     * Created in the constructor and tied to this activity for the activity's whole lifetime.
     */
    public final CropImageCallback callback;
    public ImageCropView cropView;
    /**
     * A single-thread executor created in onCreate, so submitted saves run one at a time in
     * submission order.
     */
    public ExecutorService executor;
    public boolean fromActivity;
    public AnalyticsTracker tracker;

    public RakCropImageActivity() {
        callback = new CropImageCallback(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rak_crop_image);

        tracker = new AnalyticsTracker();

        Toolbar mToolbar = findViewById(R.id.topAppBar);
        setSupportActionBar(mToolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            a_2.l(ab, true, true);
        }

        Intent intent = getIntent();
        executor = Executors.newSingleThreadExecutor();
        // Null if the starting intent has no "filePath" extra.
        this.filePath = intent.getStringExtra("filePath");
        this.fromActivity = intent.getBooleanExtra("from_activity", false);

        cropView = findViewById(R.id.imageCropView);
        progressBar = findViewById(R.id.progressBar);
        // 1:1 crop ratio, then reset the display
        float ratio = 1;
        // A ratio of 1 becomes setAspectRatio(1, 1), a square crop frame.
        cropView.setAspectRatio((int) ratio, (int) ratio);
        cropView.setImageFilePath(filePath);
    }

    @Override
    public final void onResume() {
        super.onResume();
        HashMap params = v_2.c(tracker);
        params.put("pgn", AnalyticsTracker.PageName.PhotoScoreCardTrim.name());
        e.g(AnalyticsTracker.SourceScreen.PhotoScoreCard, params, "ssc", params);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_crop_image, menu);

        MenuItem next = menu.findItem(R.id.action_next);
        // Next appears only when the starting intent set "from_activity" to true; without the
        // extra it defaults to false and stays hidden.
        if (fromActivity) {
            next.setVisible(true);
        } else {
            next.setVisible(false);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        final int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        } else if (id == R.id.action_next) {
            // The bar is shown before the check, and a saver is queued only when the crop view
            // returns an image.
            progressBar.setVisibility(View.VISIBLE);
            if (cropView.getCroppedImage() != null) {
                executor.submit(new CroppedImageSaver(this));
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // GolfRound is a process-wide shared instance, so it is put into the bundle to survive the
        // process being killed while this screen is in the background.
        outState.putParcelable("golfRound", GolfRound.sharedInstance());
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        GolfRound golfRound;
        // Replaces the shared round only when the bundle holds one; otherwise the current instance
        // stays as it is.
        if ((golfRound = savedInstanceState.getParcelable("golfRound")) != null) {
            GolfRound.setInstance(golfRound);
        }
    }
}
