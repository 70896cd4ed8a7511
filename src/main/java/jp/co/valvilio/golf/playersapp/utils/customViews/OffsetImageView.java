package jp.co.valvilio.golf.playersapp.utils.customViews;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * This ImageView display the content from the src (and the scaleType) of the parent but with an
 * added Y offset. Overriding OnSizeChanged allows to manually control the matrix of the ImageView.
 * Then use a Matix.ScalingMode = FILL so it gets stretched so it fits the ImageView.
 * <p>
 * The offsetRatio is a ratio of the max reachable pixels based on the height of the ImageView.
 */
public class OffsetImageView extends AppCompatImageView {

    /**
     * 0.6 of the spare image height is cut away, so the shown part sits 60% of the way down the
     * image.
     */
    public final float offsetRatio = 0.6f;

    public OffsetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    /**
     * Both constructors set the MATRIX scale type so the matrix set in onSizeChanged takes
     * effect.
     */
    public OffsetImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Matrix mat = getImageMatrix();

        //Available space on the ImageView
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        //Currently selected image raw size.
        int drawWidth = 0;
        int drawHeight = 0;
        if (getDrawable() != null) {
            drawWidth = getDrawable().getIntrinsicWidth();
            drawHeight = getDrawable().getIntrinsicHeight();
        }

        //Determine how to scale the source image
        float scale;
        // The image is wider in proportion than the view, so it is fitted to the height and the
        // width overflows. A drawable with no intrinsic size gives 0 or -1 here, making the scale
        // divide by zero.
        if (drawWidth * availableHeight > drawHeight * availableWidth) {
            //Scale to height
            scale = (float) availableHeight / (float) drawHeight;
        } else {
            //Scale to width
            scale = (float) availableWidth / (float) drawWidth;
        }

        //Dimensions of the drawing in the view at the determined constraint scale.
        float viewWidth = (availableWidth) / scale;
        float viewHeight = (availableHeight) / scale;

        //Calc the offset based on the offset ratio
        float dx = (drawWidth - viewWidth) * 0.0F;
        // Horizontal offset is always 0; only the vertical offset uses offsetRatio. For an image
        // 1000 tall where 400 fits, dy is 360.
        float dy = (drawHeight - viewHeight) * offsetRatio;

        //Create source rectangle
        RectF mDrawableSrc = new RectF();
        mDrawableSrc.left = 0;
        mDrawableSrc.top = dy;
        mDrawableSrc.right = viewWidth - dx;
        // The source rectangle is shifted down by dy, so FILL maps an offset region of the same
        // size over the whole view.
        mDrawableSrc.bottom = viewHeight + dy;

        //Create the destiny rectangle
        RectF mDrawableDst = new RectF();
        mDrawableDst.left = 0;
        mDrawableDst.top = 0;
        mDrawableDst.right = availableWidth;
        mDrawableDst.bottom = availableHeight;

        //Set the rules mapping source to destiny
        mat.setRectToRect(mDrawableSrc, mDrawableDst, Matrix.ScaleToFit.FILL);

        //Update ImageMatrix for this view
        setImageMatrix(mat);
    }
}
