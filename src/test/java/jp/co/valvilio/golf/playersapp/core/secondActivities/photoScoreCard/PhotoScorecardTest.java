/*
 * Walks the photo score card flow for a guest: intro, round list from the cached history, gallery
 * pick, crop, frame choice, and the saved-card dialog. It ends with the preview intent that
 * carries the saved card. guestWithRounds parses HISTORY with the app's Gson and stores it as the
 * cached rounds list the screens read. await, open and next are shared helpers that
 * PhotoCardHistoryTest also uses. The other tests cover an empty history, creating a card with no
 * frame chosen, and restoring the frame screen after its state survived only as a parcel while the
 * GolfRound singleton was cleared.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.reflect.TypeToken;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import app.common.NetworkUtils;
import app.location.AppPreferences;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Order;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.ZenraVia;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The photo score card (job 41): a guest picks a round of the cached history, a gallery photo,
 * crops it, chooses a frame; the card is saved. (LEGACY: native decoding needs java.io opened.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PhotoScorecardTest {

    // A nine-hole round as the history endpoint sends it and the round screens cache it.
    static final String HISTORY = "[{\"round_type\":1,\"score_id\":\"501\",\"score_type\":9,\"date\":\"2026-11-03\","
            + "\"putt_enable\":true,\"course\":{\"course_id\":\"11\",\"name\":\"Valvilio Country Club OUT\",\"type\":\"1\"},"
            + "\"leaderboard\":null,\"stats\":{\"score\":44,\"putts\":16,\"gir\":3,\"fairway\":4,\"ob\":0,\"bogey_on\":5}}]";

    /**
     * The application context behind preferences, files and the intents built here.
     */
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the parsed rounds so a test can pass one in an intent extra, as the round screen
     * does.
     */
    ArrayList<ScoreHistory> guestWithRounds() {
        AppPreferences.getInstance(context).setGuestMode(true);
        RakUserInfo.sharedInstance().getUserInfo().setUserId("XXXX");
        // The anonymous TypeToken subclass keeps the generic type ArrayList<ScoreHistory>
        // available to Gson at runtime.
        ArrayList<ScoreHistory> rounds = NetworkUtils.getGson().fromJson(HISTORY, new TypeToken<ArrayList<ScoreHistory>>() { }.getType());
        AppPreferences.getInstance(context).saveRoundsList(rounds);
        return rounds;
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 60 seconds and idles the main looper on each pass, so
        // callbacks posted by background work get to run. If the condition holds after the first
        // idle, the wait lasts about 10 ms.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so a success that lands right at the
        // deadline still passes.
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity from, Class<?> type) {
        // Drains started intents in order, skipping any without a component or of another class,
        // and returns the first one for the requested class. Skipped intents are consumed.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    /**
     * An 800×600 PNG in the cache dir stands in for the photo the gallery returns, giving the crop
     * and frame steps real pixels.
     */
    File galleryPhoto() throws Exception {
        File file = new File(context.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void roundPhotoCropAndFrameMakeASavedCard() throws Exception {
        guestWithRounds();
        RakPhotoScorecardIntroActivity intro = open(RakPhotoScorecardIntroActivity.class,
                new Intent(context, RakPhotoScorecardIntroActivity.class).putExtra("from_activity", 1));
        assertEquals(View.VISIBLE, intro.optionsContainer.getVisibility());
        intro.findViewById(R.id.createNewPhotoButton).performClick();

        RakCaldeTixActivity rounds = open(RakCaldeTixActivity.class, next(intro, RakCaldeTixActivity.class));
        View row = rounds.scoreList.getChildAt(0);
        assertEquals("Valvilio Country Club OUT", ((TextView) row.findViewById(R.id.roundCourseLabel)).getText().toString());
        row.performClick();
        // Tapping a round asks for a photo with ACTION_PICK for a result. receiveResult then feeds
        // back the file's URI as the gallery would.
        Intent pick = shadowOf(rounds).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(rounds).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(galleryPhoto())));
        // Lets the handling of the pick result start the crop screen for a result.
        shadowOf(Looper.getMainLooper()).idle();
        Intent cropIntent = shadowOf(rounds).getNextStartedActivityForResult().intent;
        RakCropImageActivity crop = open(RakCropImageActivity.class, cropIntent);
        // The provider's ParcelFileDescriptor can't close here (java.io not opened): the test opens the file.
        File cropped = new File(crop.filePath);
        // The resolver now returns this stream for the provider URI of crop.filePath, so the
        // crop's output lands in the real file.
        shadowOf(crop.getContentResolver()).registerOutputStream(
                FileProvider.getUriForFile(crop, context.getPackageName() + ".provider", cropped), new FileOutputStream(cropped));
        // The next menu item makes the crop screen write its image and finish; the await waits for
        // the finish.
        shadowOf(crop).clickMenuItem(R.id.action_next);
        await("the cropped photo", crop::isFinishing);
        // The crop's result goes back under the same request intent, which makes the round screen
        // start the frame screen.
        shadowOf(rounds).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        RakFrameSelectActivity frames = open(RakFrameSelectActivity.class, next(rounds, RakFrameSelectActivity.class));
        RecyclerView frameList = frames.findViewById(R.id.rvFrames);
        TextView firstFrame = frameList.getChildAt(0).findViewById(R.id.frameName);
        assertEquals(context.getString(R.string.frame_normal_01_total), firstFrame.getText().toString());
        frameList.getChildAt(0).performClick();
        // Lets the frame selection apply before create is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        frames.findViewById(R.id.createPhotoButton).performClick();
        String savedText = context.getString(R.string.saved_in_creation_history);
        // An earlier dialog can be the latest for a while, so the wait is on a dialog carrying the
        // saved message, not just on any dialog.
        await("the saved card", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && savedText.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        var saved = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the saved dialog is what starts the preview.
        saved.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = next(frames, RakPhotoPreviewActivity.class);
        // The card travels as a Serializable under "photoScore". Its course and date come from the
        // history round, and its image file must not be empty.
        PhotoScore card = (PhotoScore) preview.getSerializableExtra("photoScore");
        assertEquals("Valvilio Country Club OUT", card.getCourseName());
        assertEquals("2026-11-03", card.getDate());
        assertTrue(new File(card.getPhotoPath()).length() > 0);
    }

    @Test
    public void withoutRoundsTheIntroSaysSo() {
        AppPreferences.getInstance(context).setGuestMode(true);
        // An empty cached list is what makes the intro hide its options.
        AppPreferences.getInstance(context).saveRoundsList(new ArrayList<>());
        RakPhotoScorecardIntroActivity intro = open(RakPhotoScorecardIntroActivity.class,
                new Intent(context, RakPhotoScorecardIntroActivity.class).putExtra("from_activity", 1));
        assertEquals(View.GONE, intro.optionsContainer.getVisibility());
        assertEquals(View.VISIBLE, intro.noScoreDataLabel.getVisibility());
        assertEquals(context.getString(R.string.no_data), intro.noScoreDataLabel.getText().toString());
    }

    @Test
    public void noFrameChosenMakesNoCard() throws Exception {
        // The frame screen as the round screen opens it, but "create" before any frame is chosen.
        Intent photo = new Intent(context, RakFrameSelectActivity.class).putExtra("filePath", galleryPhoto().getPath())
                .putExtra("scoreHistory", guestWithRounds().get(0));
        RakFrameSelectActivity frames = open(RakFrameSelectActivity.class, photo);
        frames.findViewById(R.id.createPhotoButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.not_select_frame),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // With no frame chosen, only the message dialog appears and no screen is started.
        assertNull(shadowOf(frames).getNextStartedActivity());
    }

    @Test
    public void frameScreenRestoredAfterTheProcessWasGoneKeepsTheSharedRound() throws Exception {
        // A tour round with its honor order set is the shared round while the card is being made.
        GolfRound.setInstance(null);
        ZenraVia options = GolfRound.sharedInstance().getRound().getZenraVia();
        options.setGolfRoundType(Constants.GolfRoundType.TOUR);
        // Two orders are set so the restored array can be compared element by element.
        options.setInitialOrder(new Order[]{Order.Second, Order.Honor});
        Intent photo = new Intent(context, RakFrameSelectActivity.class).putExtra("filePath", galleryPhoto().getPath())
                .putExtra("scoreHistory", guestWithRounds().get(0));
        ActivityController<RakFrameSelectActivity> frames = Robolectric.buildActivity(RakFrameSelectActivity.class, photo).setup();
        Bundle state = new Bundle();
        // Pause, save and stop follow the lifecycle an activity goes through before being dropped
        // in the background.
        frames.pause().saveInstanceState(state).stop();
        // The app is killed in the background: Android keeps the saved state only as a parcel.
        Parcel parcel = Parcel.obtain();
        // Writing and reading back the bundle sends every saved value through parceling, so state
        // that cannot be parcelled, or that relies on live objects, fails here.
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        // Reading with the app's class loader lets the app's own saved classes be recreated.
        Bundle kept = parcel.readBundle(context.getClassLoader());
        parcel.recycle();
        // Clearing the singleton again stands for the gone process: the restore must rebuild the
        // round from the kept bundle alone.
        GolfRound.setInstance(null);
        // setup(kept) hands the bundle to the new activity as its saved state.
        Robolectric.buildActivity(RakFrameSelectActivity.class, photo).setup(kept);
        ZenraVia restored = GolfRound.sharedInstance().getRound().getZenraVia();
        assertEquals(Constants.GolfRoundType.TOUR, restored.getGolfRoundType());
        assertArrayEquals(new Order[]{Order.Second, Order.Honor}, restored.getInitialOrder());
        // Cleared at the end so later tests do not inherit this tour round through the shared
        // singleton.
        GolfRound.setInstance(null);
    }
}
