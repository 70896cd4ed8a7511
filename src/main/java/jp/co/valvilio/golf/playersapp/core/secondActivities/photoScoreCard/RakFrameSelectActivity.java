/*
 * Shows a horizontal strip of photo-frame choices for a score-card photo, with a live preview of
 * the photo in the chosen frame. onCreate builds the frame list and hands it to PhotoFrameAdapter,
 * which calls back into onFrameSelected. The preview itself is a PhotoFrameFragment, first shown
 * with NO_FRAME and rebuilt with the same photo path and score history on every selection.
 * Pressing back deletes the photo file at filePath. The shared GolfRound instance is written to
 * the instance-state bundle and read back from it, so it survives activity recreation.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard;

import static jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoFrameItem.FrameType.*;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.e;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.CheckInCloseListener;

import app.analytics.AnalyticsTracker;

import app.photoframe.PhotoFrameFragment;

import app.ui.adapter.PhotoFrameAdapter;

import com.google.android.gms.internal.measurement.v_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoFrameItem;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;

public class RakFrameSelectActivity extends BaseActivity implements PhotoFrameAdapter.FrameSelectListener {

    public static final int DEFAULT_CODE = 0;

    public AnalyticsTracker analytics;
    /**
     * Photo path taken from the "filePath" extra; it is passed to every preview fragment and
     * deleted in onBackPressed.
     */
    public String filePath;
    /**
     * Starts as a NO_FRAME item created in onCreate and is replaced by the frame from each
     * selection callback.
     */
    public PhotoFrameItem selectedFrame;
    /**
     * Null when the intent carries no "scoreHistory" extra; it decides isTotalOnly and is
     * forwarded unchanged to each fragment.
     */
    public ScoreHistory scoreHistory;
    /**
     * The fragment currently in fragment_frame; each selection swaps in a new instance rather than
     * updating this one.
     */
    public PhotoFrameFragment frameFragment;
    public ProgressBar progressBar;
    public View fragmentContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rak_frame_select);
        analytics = new AnalyticsTracker();

        Toolbar toolbar = findViewById(R.id.topAppBar);
        setSupportActionBar(toolbar);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }

        filePath = getIntent().getStringExtra("filePath");
        scoreHistory = getIntent().hasExtra("scoreHistory")?getIntent().getParcelableExtra("scoreHistory"):null;

        progressBar = findViewById(R.id.progressBar);
        RecyclerView rvFrames = findViewById(R.id.rvFrames);
        View createPhotoButton = findViewById(R.id.createPhotoButton);
        fragmentContainer = findViewById(R.id.fragment_frame);

        rvFrames.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // True only when a score history is present and its round type is 1; a null scoreHistory
        // counts as false. With round type 1 the list holds six items, all of the _TOTAL types.
        // Otherwise it holds twelve, each base frame followed by its _TOTAL partner.
        boolean isTotalOnly = (scoreHistory!=null) && scoreHistory.getRoundType()==1;

        ArrayList<PhotoFrameItem> frames = new ArrayList<>();

        // Each non-total frame is guarded by the same flag, so the insertion order here is the
        // display order in the strip.
        if(!isTotalOnly) {
            PhotoFrameItem item = new PhotoFrameItem();
            item.setFrameType(NORMAL_01);
            item.setFrameName(getString(R.string.frame_normal_01));
            item.setThumbnail(R.drawable.frame_normal_01);
            frames.add(item);
        }

        PhotoFrameItem item2 = new PhotoFrameItem();
        item2.setFrameType(NORMAL_01_TOTAL);
        item2.setFrameName(getString(R.string.frame_normal_01_total));
        item2.setThumbnail(R.drawable.frame_normal_01_total);
        frames.add(item2);

        if(!isTotalOnly) {
            PhotoFrameItem item3 = new PhotoFrameItem();
            item3.setFrameType(NORMAL_02);
            item3.setFrameName(getString(R.string.frame_normal_02));
            item3.setThumbnail(R.drawable.frame_normal_02);
            frames.add(item3);
        }

        PhotoFrameItem item4 = new PhotoFrameItem();
        item4.setFrameType(NORMAL_02_TOTAL);
        item4.setFrameName(getString(R.string.frame_normal_02_total));
        item4.setThumbnail(R.drawable.frame_normal_02);
        frames.add(item4);

        if(!isTotalOnly) {
            PhotoFrameItem item5 = new PhotoFrameItem();
            item5.setFrameType(NORMAL_03);
            item5.setFrameName(getString(R.string.frame_normal_03));
            item5.setThumbnail(R.drawable.frame_normal_03);
            frames.add(item5);
        }

        PhotoFrameItem item6 = new PhotoFrameItem();
        item6.setFrameType(NORMAL_03_TOTAL);
        item6.setFrameName(getString(R.string.frame_normal_03_total));
        item6.setThumbnail(R.drawable.frame_normal_03);
        frames.add(item6);

        if(!isTotalOnly) {
            PhotoFrameItem item7 = new PhotoFrameItem();
            item7.setFrameType(OKAIMONO_PANDA_01);
            item7.setFrameName(getString(R.string.frame_okaimono_panda_01));
            item7.setThumbnail(R.drawable.frame_okaimono_panda_01);
            frames.add(item7);
        }

        PhotoFrameItem item8 = new PhotoFrameItem();
        item8.setFrameType(OKAIMONO_PANDA_01_TOTAL);
        item8.setFrameName(getString(R.string.frame_okaimono_panda_01_total));
        item8.setThumbnail(R.drawable.frame_okaimono_panda_01);
        frames.add(item8);


        if(!isTotalOnly) {
            PhotoFrameItem item9 = new PhotoFrameItem();
            item9.setFrameType(OKAIMONO_PANDA_02);
            item9.setFrameName(getString(R.string.frame_okaimono_panda_02));
            item9.setThumbnail(R.drawable.frame_okaimono_panda_02);
            frames.add(item9);
        }

        PhotoFrameItem item10 = new PhotoFrameItem();
        item10.setFrameType(OKAIMONO_PANDA_02_TOTAL);
        item10.setFrameName(getString(R.string.frame_okaimono_panda_02_total));
        item10.setThumbnail(R.drawable.frame_okaimono_panda_02);
        frames.add(item10);

        if(!isTotalOnly) {
            PhotoFrameItem item11 = new PhotoFrameItem();
            item11.setFrameType(OKAIMONO_PANDA_03);
            item11.setFrameName(getString(R.string.frame_okaimono_panda_03));
            item11.setThumbnail(R.drawable.frame_okaimono_panda_03);
            frames.add(item11);
        }

        PhotoFrameItem item12 = new PhotoFrameItem();
        item12.setFrameType(OKAIMONO_PANDA_03_TOTAL);
        item12.setFrameName(getString(R.string.frame_okaimono_panda_03_total));
        item12.setThumbnail(R.drawable.frame_okaimono_panda_03_total);
        frames.add(item12);

        // The adapter receives this activity as its FrameSelectListener, so taps on a thumbnail
        // arrive in onFrameSelected.
        PhotoFrameAdapter adapter = new PhotoFrameAdapter(this, frames);
        rvFrames.setAdapter(adapter);

        createPhotoButton.setOnClickListener(new CheckInCloseListener(10, this));

        // The first preview uses NO_FRAME, so the photo appears unframed until the user picks a
        // frame.
        selectedFrame = new PhotoFrameItem();
        selectedFrame.setFrameType(NO_FRAME);
        frameFragment = PhotoFrameFragment.newInstance(filePath, selectedFrame, scoreHistory);
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace, not add, keeps exactly one preview fragment in the container.
        transaction.replace(R.id.fragment_frame, frameFragment);
        transaction.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The Up button finishes with a slide animation; unlike the back key, it leaves the file
        // at filePath in place.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onFrameSelected(PhotoFrameItem frame) {
        // Analytics are logged under page name PhotoScoreCardFrame on every selection, including a
        // repeat tap on the same frame.
        HashMap map = v_2.c(analytics);
        map.put("pgn", AnalyticsTracker.PageName.PhotoScoreCardFrame.name());
        e.g(AnalyticsTracker.SourceScreen.PhotoScoreCard, map, "ssc", map);

        selectedFrame = frame;
        // A fresh fragment is built for the chosen frame with the same photo and score history;
        // the transaction below discards the previous one.
        frameFragment = PhotoFrameFragment.newInstance(filePath, frame, scoreHistory);
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_frame, frameFragment);
        transaction.commit();
    }


    @Override
    public final void onBackPressed() {
        // Removes the photo file before leaving, so abandoning frame selection leaves no file
        // behind. File.delete returns false rather than throwing when the file is missing, and the
        // result is ignored here.
        File f = new File(filePath);
        f.delete();

        super.onBackPressed();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only a non-null saved round overwrites the shared GolfRound; otherwise the current
        // shared instance is kept.
        GolfRound golfRound = savedInstanceState.getParcelable("golfRound");
        if (golfRound != null) {
            GolfRound.setInstance(golfRound);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shared round under "golfRound", the key onRestoreInstanceState reads back.
        outState.putParcelable("golfRound", GolfRound.sharedInstance());
    }
}
