/*
 * Covers the saved photo card history. Two cards are written the way the frame screen writes them,
 * then the summary screen is searched, one card is opened in preview, shared, saved to the gallery
 * and deleted. saveCard writes a small JPEG under files/images and inserts the card's row through
 * the repository. It waits until the listener hands back the new row id. rows reads the list views
 * that are currently laid out, which shows what a search leaves visible, while courses reads the
 * activity's photoScores list. The polling helper is borrowed from PhotoScorecardTest.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import app.location.AppPreferences;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import com.squareup.picasso.PicassoProvider;

/** The photo card history (job 42): search the saved cards, open one, share it, save it to the gallery, delete it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PhotoCardHistoryTest {

    /** Saves a card as the frame screen does: its image under files/images, its row in the database. */
    static void saveCard(Context context, String course, String date) throws Exception {
        File images = new File(context.getFilesDir(), "images");
        images.mkdirs();
        // Spaces in the course name become underscores in the file name; for example "A B" gives
        // A_B.jpg.
        File file = new File(images, course.replace(' ', '_') + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40×40 bitmap compressed as a quality-90 JPEG gives a real decodable file for
            // the preview to load.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PhotoScore card = new PhotoScore();
        card.setUserId("XXXX");
        card.setCourseName(course);
        card.setDate(date);
        card.setPhotoPath(file.getAbsolutePath());
        // The callback hands the id back through this reference. It stays null until the insert
        // has finished, which is what the await below polls for.
        AtomicReference<Long> id = new AtomicReference<>();
        RakDBRepository.getInstance(context).createNewPhotoScore(card, new RakDBRepository.OnQueryListener<Long>() {
            @Override
            public void onStartQuery() {
            }
            @Override
            public void onFinishQuery(Long result) {
                id.set(result);
            }
        });
        PhotoScorecardTest.await("the card's row", () -> id.get() != null);
    }

    static List<String> rows(RakPhotoSummaryActivity summary) {
        List<String> names = new ArrayList<>();
        // Only child views that exist are read, so the result follows the search filter and what
        // the list has bound.
        for (int i = 0; i < summary.photoList.getChildCount(); i++) {
            names.add(((TextView) summary.photoList.getChildAt(i).findViewById(R.id.roundCourseLabel)).getText().toString());
        }
        return names;
    }

    static List<String> courses(RakPhotoSummaryActivity summary) {
        List<String> names = new ArrayList<>();
        // Reads the activity's card list rather than its views.
        for (PhotoScore card : summary.photoScores) {
            names.add(card.getCourseName());
        }
        return names;
    }

    @Test
    public void searchOpenShareSaveAndDeleteACard() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at process start (Picasso takes its context there).
        Robolectric.setupContentProvider(PicassoProvider.class, context.getPackageName() + ".com.squareup.picasso");
        AppPreferences.getInstance(context).setGuestMode(true);
        RakUserInfo.sharedInstance().getUserInfo().setUserId("XXXX");
        saveCard(context, "Valvilio Country Club", "2026-11-03");
        saveCard(context, "Lakeside Golf Links", "2026-10-01");

        RakPhotoSummaryActivity summary = Robolectric.buildActivity(RakPhotoSummaryActivity.class).setup().get();
        // Cards saved by other tests of this run are listed too (the database outlives a test).
        PhotoScorecardTest.await("the two cards", () -> courses(summary).containsAll(List.of("Valvilio Country Club", "Lakeside Golf Links")));
        List<String> before = courses(summary);
        // The second card saved is listed first even though its date field is the earlier one, so
        // the order follows when each card was saved, not the date.
        assertEquals("Lakeside Golf Links", before.get(0)); // newest first
        // The lower-case query still matches the mixed-case course name, leaving exactly one row.
        summary.searchEditText.setText("lakeside");
        PhotoScorecardTest.await("the search", () -> rows(summary).size() == 1);
        assertEquals(List.of("Lakeside Golf Links"), rows(summary));
        summary.photoList.getChildAt(0).performClick();

        Intent open = shadowOf(summary).getNextStartedActivity();
        RakPhotoPreviewActivity preview = Robolectric.buildActivity(RakPhotoPreviewActivity.class, open).setup().get();
        // Opened from the history, the preview's title shows the creation_history string.
        assertEquals(context.getString(R.string.creation_history),
                ((TextView) preview.findViewById(R.id.titlePhotoPreviewLabel)).getText().toString());

        preview.findViewById(R.id.sharePhotoButton).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share text is the course name and the date joined by one space.
        assertEquals("Lakeside Golf Links 2026-10-01", send.getStringExtra(Intent.EXTRA_TEXT));
        // The stream's authority is the package name plus ".provider", the same authority
        // PhotoScorecardTest uses with FileProvider.
        assertEquals(context.getPackageName() + ".provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        preview.findViewById(R.id.savePhotoButton).performClick();
        // Runs the posted save work so the shadow resolver has recorded the insert before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowContentResolver.InsertStatement insert = shadowOf(preview.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("Pictures/PlayersAppImages", insert.getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.saved_in_creation_history), shadowOf(saved).getMessage().toString());
        // Dismissing this dialog first means the delete confirmation becomes the latest dialog
        // looked up below.
        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        preview.findViewById(R.id.deleteButton).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.confirm_delete_image), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PhotoScorecardTest.await("the deletion", preview::isFinishing);
        // If before held [second card, first card, older cards], the history must end as [first
        // card, older cards], with only the deleted card gone.
        PhotoScorecardTest.await("the history without the card", () -> courses(summary).equals(before.subList(1, before.size())));
    }
}
