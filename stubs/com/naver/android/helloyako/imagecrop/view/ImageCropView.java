// Stand-in for naver ImageCropView: shows an image file under a centred crop frame of a set aspect ratio; the image pans by dragging and zooms by pinching, and getCroppedImage cuts out what lies in the frame.
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ImageCropView extends ImageView {
    private static final int MAX_SIDE = 2048;

    private Bitmap mBitmap;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private float mTargetAspectRatio = 1f;
    private final Paint mOverlayPaint = new Paint();
    private final Paint mFramePaint = new Paint();
    private final ScaleGestureDetector mScaleDetector;
    private float mLastX, mLastY;

    public ImageCropView(Context context) {
        this(context, null);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
        mOverlayPaint.setColor(0x99000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Pinch zoom has no lower or upper bound in this stub, unlike the library's view,
                // which keeps the scale between its minimum and maximum.
                mSuppMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setAspectRatio(int aspectRatioWidth, int aspectRatioHeight) {
        if (aspectRatioWidth <= 0 || aspectRatioHeight <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        mTargetAspectRatio = (float) aspectRatioWidth / (float) aspectRatioHeight;
        resetDisplay();
    }

    public void setImageFilePath(String imageFilePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFilePath, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        mBitmap = BitmapFactory.decodeFile(imageFilePath, options);
        setImageBitmap(mBitmap);
        resetDisplay();
    }

    private void resetDisplay() {
        mSuppMatrix.reset();
        updateBaseMatrix();
        applyMatrix();
        postInvalidate();
        requestLayout();
    }

    // The crop frame: the largest centred rectangle of the aspect ratio inside the view.
    private RectF getCropRect() {
        float w = getWidth(), h = getHeight();
        float fw = w, fh = w / mTargetAspectRatio;
        if (fh > h) {
            fh = h;
            fw = h * mTargetAspectRatio;
        }
        return new RectF((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
    }

    // The image starts scaled to cover the crop frame, centred.
    private void updateBaseMatrix() {
        mBaseMatrix.reset();
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF crop = getCropRect();
        float scale = Math.max(crop.width() / mBitmap.getWidth(), crop.height() / mBitmap.getHeight());
        mBaseMatrix.postScale(scale, scale);
        mBaseMatrix.postTranslate(crop.centerX() - mBitmap.getWidth() * scale / 2,
                crop.centerY() - mBitmap.getHeight() * scale / 2);
    }

    private void applyMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDisplayMatrix);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mSuppMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    applyMatrix();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF crop = getCropRect();
        canvas.drawRect(0, 0, getWidth(), crop.top, mOverlayPaint);
        canvas.drawRect(0, crop.bottom, getWidth(), getHeight(), mOverlayPaint);
        canvas.drawRect(0, crop.top, crop.left, crop.bottom, mOverlayPaint);
        canvas.drawRect(crop.right, crop.top, getWidth(), crop.bottom, mOverlayPaint);
        canvas.drawRect(crop, mFramePaint);
    }

    public Bitmap getCroppedImage() {
        if (mBitmap == null) {
            return null;
        }
        // The frame is taken back through the display matrix into the bitmap's own pixels.
        RectF crop = getCropRect();
        Matrix inverse = new Matrix();
        if (getWidth() == 0 || getHeight() == 0 || !mDisplayMatrix.invert(inverse)) {
            return mBitmap;
        }
        inverse.mapRect(crop);
        int left = Math.max(0, Math.round(crop.left));
        int top = Math.max(0, Math.round(crop.top));
        int right = Math.min(mBitmap.getWidth(), Math.round(crop.right));
        int bottom = Math.min(mBitmap.getHeight(), Math.round(crop.bottom));
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
    }
}
