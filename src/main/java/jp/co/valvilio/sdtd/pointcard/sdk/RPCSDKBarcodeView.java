/*
 * Draws the current number as a CODE 128 barcode that fills the view. setNumber stores the value
 * and asks for a redraw and a new layout, and each onDraw encodes a fresh bitmap at the view's
 * current width and height.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.google.zxing.WriterException;

import app.util.BarcodeBitmapEncoder;

/**
 * A View that draws a CODE 128 barcode for the set number.
 */
public class RPCSDKBarcodeView extends View {

    public String number;

    public RPCSDKBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap barcode = null;
        try {
            // Render the barcode
            barcode =
                    BarcodeBitmapEncoder.encode(number, com.google.zxing.BarcodeFormat.CODE_128,
                            getWidth(), getHeight());
        } catch (WriterException writerException) {
            // An encoding failure is only logged, so the view stays blank for that frame.
            Log.e("RPC-barcode", writerException.getMessage());
        }

        // Draw the rendered barcode bitmap
        if (barcode != null)
            canvas.drawBitmap(barcode, 0, 0, null);
    }

    /**
     * Invalidating triggers onDraw, which encodes the new number.
     */
    public void setNumber(String number) {
        this.number = number;
        invalidate();
        requestLayout();
    }
}
