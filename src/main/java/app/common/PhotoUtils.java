/*
 * Turns a user-picked image into a JPEG in the app's images folder with its EXIF rotation applied
 * to the pixels, and builds PhotoScore records that point into the same folder. generateCacheImage
 * decodes the Uri and writes the file once. If asked, it rescales through ScoreboardClickListener,
 * which is given the file just written. It then rereads EXIF from the Uri and overwrites the file
 * with the rotated bitmap. createImageFileName supplies the timestamped names, and saveBitmap and
 * createPhotoScore resolve names against the same directory.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import jp.co.valvilio.golf.playersapp.base.activity.BaseUserInfoActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakFrameSelectActivity;
import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;

import timber.log.Timber;

public final class PhotoUtils {

    public PhotoUtils(Context context){

    }

	
	/**
	 * Returns the absolute path of the written JPEG, or an empty string when the Uri is null,
	 * cannot be opened or does not decode; shorterMaxPixel is used only when resize is true.
	 */
	public static String generateCacheImage(BaseUserInfoActivity activity, Uri imgUri, boolean resize, int shorterMaxPixel) {
        Timber.tag("Photo").d("generateCacheImageFromSelection image:%s", imgUri);
        if (null == imgUri) {
            Timber.tag("[c]").e("generateCacheImageFromSelection() -> Image Uri is null");
            return "";
        }
        Bitmap bitmapImg = null;
		
        try {
			BitmapFactory.Options opts = new BitmapFactory.Options(); 
			// This stream is closed once decoding ends, so the EXIF step below opens the Uri a
			// second time.
			InputStream in = activity.getContentResolver().openInputStream(imgUri);
            bitmapImg = BitmapFactory.decodeStream(in,null,opts);
            in.close();        	
        } catch (Exception e1) {
        	Timber.tag("[c]").e(e1, "generateCacheImageFromSelection() -> openInputStream failure");
			return "";
        }
        if (null == bitmapImg) {
            Timber.tag("[c]").e("generateCacheImageFromSelection() -> decode failure");
            return "";
        }

        String imageFileName = createImageFileName();
        File filesDir = activity.getFilesDir();
        File folder = new File(filesDir, "images");
        // mkdir creates only this single level inside filesDir.
        if (!folder.exists()) {
            folder.mkdir();
        }
        final File cacheFile = new File(folder, imageFileName);
        String thumbnailPath = cacheFile.getAbsolutePath();
        OutputStream outStream = null;
        try {
            // If the file cannot be opened, outStream stays null, the first write is skipped, and
            // the rewrite further down tries to open the file again.
            outStream = new FileOutputStream(cacheFile);
        } catch (FileNotFoundException e) {
        	Timber.tag("[c]").e(e, "generateCacheImageFromSelection() -> open cache file failure");
        }

        if (null != bitmapImg && null != outStream) {
            bitmapImg.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        }

        
        // If scaling throws, bitmapImg keeps the full-size decoded image and processing carries on
        // with it.
        if (resize == true) {
        	try {
	        	ScoreboardClickListener scoreboardMatrixTransformation = new ScoreboardClickListener(cacheFile, shorterMaxPixel);
	        	bitmapImg = scoreboardMatrixTransformation.photoBitmap;
        	} catch (Exception e) {
        		Timber.tag("[c]").e(e, "generateCacheImageFromSelection() -> scale bitmap failure");
        	}
        }

        Matrix matrix = new Matrix();

        int rotation = 0;
        try {
            InputStream in = activity.getContentResolver().openInputStream(imgUri);
            ExifInterface exif = new ExifInterface(in);
            int orientation = 1;
            String tag = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            if (tag != null) {
            	try {
            		orientation = Integer.parseInt(tag);
            	} catch (NumberFormatException e) {
            		orientation = 1;
            	}
            }
            // Only the three pure rotation codes are mapped; mirrored or other orientations, a
            // missing tag and an unparsable value all leave rotation at 0.
            switch(orientation){
            case ExifInterface.ORIENTATION_ROTATE_90:
            	rotation = 90;
            	break;
            case ExifInterface.ORIENTATION_ROTATE_180:
            	rotation = 180;
            	break;
            case ExifInterface.ORIENTATION_ROTATE_270:
            	rotation = 270;
            	break;
            default:
            	rotation = 0;
            	break;
            }
            in.close();
        } catch (Exception e) {
            Timber.tag("[c]").e(e, "getImageOrientation failure uri:%s", imgUri);
        }
        
        Timber.tag("Photo").d("getImageOrientation \nuri:%s result:%d", imgUri, rotation);
        
        // Example: an image tagged rotate-90 that decodes as 4000x3000 is redrawn as 3000x4000, so
        // the saved file displays upright even though Bitmap.compress writes no EXIF.
        matrix.postRotate(rotation);
        // bitmapImg must be non-null here; a decode failure that returned null without throwing
        // has already returned an empty string above.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmapImg, 0, 0, bitmapImg.getWidth(), bitmapImg.getHeight(), matrix, true);

        try {
            if (null != outStream)
			outStream.close();
            // Reopening truncates the file, so the rotated pixels replace the unrotated ones
            // written earlier.
            outStream = new FileOutputStream(cacheFile);
            if (null != rotatedBitmap)
            	rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.close();
        } catch (Exception e1) {
        	Timber.tag("[c]").e(e1, "generateCacheImageFromSelection() -> write to file failure");
        }

        bitmapImg.recycle();
        return thumbnailPath;
    }
	
	/**
	 * Formats the current time as date, underscore and clock time to the second, with the RAK_IMG_
	 * prefix and .jpg suffix; calls made within the same second return the same name.
	 */
	public static String createImageFileName() {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_hhmmss");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Long.parseLong(timeStamp));

        timeStamp = sdf.format(c.getTime());
        c.clear();
        return "RAK_IMG_" + timeStamp + ".jpg";
    }
	
	/**
	 * Writes bitmap as a quality-90 JPEG under imageName in the images folder and overwrites any
	 * file with that name; this method does not create the folder, and it returns "error" only
	 * when closing the stream throws.
	 */
	public static String saveBitmap(RakFrameSelectActivity activity, Bitmap bitmap, String imageName){
		File filesDir = activity.getFilesDir();
		File file = new File(filesDir, "images");
		File bitmapFile = new File(file, imageName);
		
		FileOutputStream fout = null;
		
		try {
			fout = new FileOutputStream(bitmapFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
			return "success";
		} catch (Throwable e) {
			// failures before closing the stream are still reported as success
		}finally{
		
			if(fout!=null)
				try {
					fout.close();
					return "success";
				} catch (Exception e) {
					return "error";
				}
		}
		
		return "success";
		
	}
	
	/**
	 * Builds a PhotoScore without saving it: user id, course, date and event name are set only
	 * when non-null, and the photo path is fileName in the images folder whether or not that file
	 * exists.
	 */
	public static PhotoScore createPhotoScore(RakFrameSelectActivity activity, String fileName, String courseName, String eventDate, String eventName){
		PhotoScore photoScore =  new PhotoScore();
		if(RakUserInfo.sharedInstance().getUserInfo().getUserId()!=null)
			photoScore.setUserId(RakUserInfo.sharedInstance().getUserInfo().getUserId());
		if(courseName!=null)
			photoScore.setCourseName(courseName);
		if(eventDate!=null)
			photoScore.setDate(eventDate);
		if(eventName!=null)
			photoScore.setEventName(eventName);
		File filesDir = activity.getFilesDir();
		File file = new File(filesDir, "images");
		File bitmapFile = new File(file, fileName);
		photoScore.setPhotoPath(bitmapFile.getAbsolutePath());
		
		return photoScore;
	}
	
	public static interface PhotoCallback{
		
		
	}

}
