/*
 * Displays a finished photo score card and offers share, save, delete or back-home actions,
 * depending on how the screen was opened. The fromCreationProcess extra chooses between two modes.
 * A just-created photo gets share and back-home; a history entry gets share, save and delete. The
 * image is decoded once into bitmap from the PhotoScore's photo path, and both save routes
 * compress that same bitmap. onClick dispatches on the button id. Saving on Android Q and later
 * goes straight through MediaStore. Older versions go through saveToGallery, which asks for
 * WRITE_EXTERNAL_STORAGE when it is missing and is called again from onRequestPermissionsResult
 * with request code 10001.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.r0_2;
import androidx.core.content.FileProvider;

import app.compat2.ColorResources;

import androidx.core.app.ActivityCompat;

import app.analytics.AnalyticsTracker;

import app.common.BackgroundExecutor;
import app.common.PhotoUtils;

import app.dialogs.DialogUtils;

import app.caldetix.PreviewDialogClickListener;

import com.google.android.gms.internal.measurement.v_2;

import ui.dialog.callbacks.CapturedActionClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore;

public class RakPhotoPreviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used as index 0 and as the minimum length when checking grantResults.
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * Read from the "photoScore" serializable extra and may be null; in that case photoPath
     * becomes "" and the share button does nothing.
     */
    public PhotoScore photoScore;
    public String photoPath;
    public boolean fromCreationProcess = false;
    /**
     * Set only in creation mode; otherwise it stays null.
     */
    public String photoWithoutFramePath;
    public ProgressBar progressBar;
    public AppCompatImageView imageView;
    /**
     * Decoded in onCreate; null when the path is empty or the file cannot be decoded.
     */
    public Bitmap bitmap;
    public AnalyticsTracker analytics;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rak_photo_preview);
        analytics = new AnalyticsTracker();

        Toolbar toolbar = findViewById(R.id.topAppBar);
        setSupportActionBar(toolbar);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }

        final Intent intent = getIntent();
        fromCreationProcess = intent.getBooleanExtra("fromCreationProcess", false);
        photoScore = (PhotoScore) intent.getSerializableExtra("photoScore");
        if(fromCreationProcess) {
            photoWithoutFramePath = intent.getStringExtra("photoWithoutFrame");
        }

        if(photoScore!=null) {
            photoPath = photoScore.getPhotoPath();
        }
        else {
            photoPath = "";
        }

        imageView = findViewById(R.id.imageSelected);
        progressBar = findViewById(R.id.progressBar);
        TextView titleLabel = findViewById(R.id.titlePhotoPreviewLabel);
        View sharePhotoButton = findViewById(R.id.sharePhotoButton);
        View savePhotoButton = findViewById(R.id.savePhotoButton);
        View backHomeButton = findViewById(R.id.backHomeButton);
        View deleteButton = findViewById(R.id.deleteButton);

        // Share is wired in both modes, while the buttons hidden in a mode are given no listener.
        sharePhotoButton.setOnClickListener(this);

        //Change visibility depending if the photo was taken from the creation process or from the creation history
        if(fromCreationProcess) {
            backHomeButton.setOnClickListener(this);
            backHomeButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            savePhotoButton.setVisibility(View.GONE);
            titleLabel.setText(R.string.finish);
        }
        else {
            savePhotoButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            savePhotoButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            backHomeButton.setVisibility(View.GONE);
            titleLabel.setText(R.string.creation_history);
        }

        //Render the bitmap from file
        bitmap = BitmapFactory.decodeFile(photoPath);
        if(bitmap!=null)  {
            imageView.setImageBitmap(bitmap);
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Each mode logs a different page name: PhotoScoreCardComp after creation,
        // PhotoScoreCardDetail from history.
        if(fromCreationProcess) {
            HashMap map = v_2.c(analytics);
            map.put("pgn", AnalyticsTracker.PageName.PhotoScoreCardComp.name());
            androidx.activity.e.g(AnalyticsTracker.SourceScreen.PhotoScoreCard, map, "ssc", map);
        }
        else {
            HashMap map = v_2.c(analytics);
            map.put("pgn", AnalyticsTracker.PageName.PhotoScoreCardDetail.name());
            androidx.activity.e.g(AnalyticsTracker.SourceScreen.PhotoScoreCard, map, "ssc", map);
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // The slide animation is applied after the default back handling so it matches the Up
        // button.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.savePhotoButton: {
                setProgressVisible(true);

                //Insert to device gallery
                boolean movedToGallery = false;
                try{
                    // From Android Q the image is written through MediaStore into
                    // Pictures/PlayersAppImages, with no storage permission check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/PlayersAppImages");
                        // IS_PENDING hides the new entry from other apps while it is being
                        // written; it is cleared once the stream is closed.
                        values.put(MediaStore.Images.Media.IS_PENDING, true);
                        Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                        if (uri != null) {
                            OutputStream imageOut = this.getContentResolver().openOutputStream(uri);
                            if (imageOut != null) {
                                try {
                                    // PNG is lossless, so the quality value of 100 has no effect
                                    // on the output.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, imageOut);
                                    imageOut.close();
                                }
                                catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            // The entry is published even if compress or close threw, because that
                            // exception is caught just above.
                            values.put(MediaStore.Images.Media.IS_PENDING, false);
                            this.getContentResolver().update(uri, values, null, null);
                            // Set as soon as insert returned a uri; write errors caught above do
                            // not reset it.
                            movedToGallery = true;
                        }
                    }
                    else {
                        // saveToGallery shows its own dialog with code 0, so movedToGallery stays
                        // false and the dialog below is not shown a second time.
                        saveToGallery();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached with true only on the Q and later route; the listener is built with code
                // 1.
                if(movedToGallery) {
                    DialogUtils.createTwoButtonDialog(this, R.string.saved, R.string.saved_in_creation_history, android.R.string.ok, new PreviewDialogClickListener(this,1)).show();
                }

            }
            break;

            case R.id.backHomeButton: {
                setProgressVisible(true);

                if(fromCreationProcess) {
                    // The work is submitted to BackgroundExecutor's shared executor while the
                    // progress bar stays visible.
                    BackgroundExecutor.getInstance().executor.execute(new r0_2(27, this));
                }
            }
            break;

            case R.id.sharePhotoButton: {
                // With no PhotoScore, nothing happens and no progress bar is shown.
                if(photoScore!=null) {
                    setProgressVisible(true);

                    Context CONTEXT = getApplicationContext();
                    final String packageName = CONTEXT.getPackageName();
                    // The authority is the package name plus ".provider", for example "a.b"
                    // becomes "a.b.provider". It must match a FileProvider declared in the
                    // manifest, or getUriForFile throws IllegalArgumentException.
                    final String authority = packageName + ".provider";

                    File photoFile = new File(photoScore.getPhotoPath());
                    Uri contentUri = FileProvider.getUriForFile(this, authority, photoFile);

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // The share text is the course name and the date joined by one space.
                    intent.putExtra(Intent.EXTRA_TEXT, photoScore.getCourseName()+" "+photoScore.getDate());
                    intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    intent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                    // The read grant lets the receiving app open the content uri without file
                    // permissions of its own.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, getString(R.string.share_on)));

                    // The progress bar is hidden as soon as the chooser is launched, not when
                    // sharing finishes.
                    setProgressVisible(false);
                }
            }
            break;

            case R.id.deleteButton: {
                setProgressVisible(true);

                // The confirmation dialog has an empty title; its two buttons are handled by the
                // two listener objects built here with codes 6 and 5.
                DialogUtils.createOptionalTitleDialog(this, "", getString(R.string.confirm_delete_image), getString(R.string.got_it), getString(R.string.cancel_delete_photo), new com.facebook.login.e(6,this), new CapturedActionClickListener(5, this)).show();
            }
            break;
        }
    }

    public final void saveToGallery() {
        // Called directly on older versions and again once the permission request is granted.
        boolean hasWritePermission = ColorResources.checkPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        if(hasWritePermission) {
            try {
                // The directory sits under the app-specific external files dir and is created,
                // parents included, when absent.
                File sdCard = new File(getExternalFilesDir(null),  "PlayersAppImages" );
                if(!sdCard.exists()) {
                    sdCard.mkdirs();
                }
                final String filename = PhotoUtils.createImageFileName();
                // The full path is the directory, a slash, then a name generated by
                // PhotoUtils.createImageFileName.
                final String imageFilePath = sdCard + "/" + filename;
                final File file = new File(imageFilePath);
                OutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String absolutePath = file.getAbsolutePath();
                ContentValues values = new ContentValues();
                // The DATA column registers the written file's absolute path with MediaStore so it
                // is listed in the gallery.
                values.put(MediaStore.Images.Media.DATA, absolutePath);
                this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                DialogUtils.createTwoButtonDialog(this, R.string.saved, R.string.saved_in_creation_history, android.R.string.ok, new PreviewDialogClickListener(this,0)).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            // The progress bar is hidden before the permission prompt; a grant re-enters this
            // method through onRequestPermissionsResult.
            setProgressVisible(false);

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    10001);
        }
    }


    public final void setProgressVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==10001) {
            // An empty grantResults, as when the request is cancelled, fails the length check and
            // nothing is retried.
            if(grantResults.length > DEFAULT_CODE && grantResults[DEFAULT_CODE]==PackageManager.PERMISSION_GRANTED) {
                saveToGallery();
            }
        }
    }

}
