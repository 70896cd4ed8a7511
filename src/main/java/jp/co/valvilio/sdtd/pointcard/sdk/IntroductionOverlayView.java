/*
 * Introduction overlay that inflates its modal layout into itself and, on each global layout pass,
 * looks for the parent's overflow-menu button so it can place a frame, a triangle pointer and a
 * menu view around that button's center. Once the button is found, the layout listener removes
 * itself, so positioning is done only once; until then it retries on every pass. A tap anywhere on
 * the overlay removes it from its parent, stores a per-user "overlay shown" flag in shared
 * preferences and asks the host activity to show the barcode fragment. The host must be an
 * RPCBarcodeActivity and the overlay's parent a ViewGroup, or the casts in onClick throw.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import jp.co.valvilio.golf.playersapp.R;

import app.campaigns.PointCardPrefs;

/**
 * This is the implementation of the technique used to display the introduction modal.
 */
public final class IntroductionOverlayView extends LinearLayout implements View.OnClickListener,
		ViewTreeObserver.OnGlobalLayoutListener {

	public interface OverlayHost {
	}

	public final View overflowFrame;
	public final View overflowTriangle;
	public final View overflowMenu;

	/**
	 * onClick casts this to RPCBarcodeActivity, so it must be set to such an instance before any
	 * tap; OverlayHost itself declares no methods.
	 */
	public OverlayHost host;

	public IntroductionOverlayView(Context context) {
		super(context, null);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.rpcsdk_layout_introduction_modal, this, true);
		overflowFrame = findViewById(R.id.modal_overflow_frame);
		overflowTriangle = findViewById(R.id.modal_overflow_triangle);
		overflowMenu = findViewById(R.id.modal_overflow_menu);
		// Registering on the root view makes a tap anywhere on the overlay dismiss it.
		setOnClickListener(this);
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public final void onClick(View v) {
		// Hide & store that the overlay has been shown
		((ViewGroup) getParent()).removeView(this);
		RPCBarcodeActivity activity = (RPCBarcodeActivity) host;
		SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getPackageName(), 0).edit();
		// The key is prefixed with the hashed username, so the flag is tracked per user; 1 marks
		// the overlay as shown.
		editor.putInt(PointCardPrefs.getHashedUsername(activity) + ".rpc.overlay_shown_v3", 1);
		editor.apply();
		activity.barcodeView = null;
		activity.showBarcodeFragment();
	}

	@Override
	public final void onGlobalLayout() {
		boolean foundMenuButton = false;
		View parentView = (View) getParent();
		if (parentView != null) {
			View overflow = parentView.findViewById(R.id.rpcsdk_ic_menu_overflow);
			if (overflow != null) {
				int[] offset = new int[2];
				overflow.getLocationOnScreen(offset);
				// The sum is divided as an int before being widened, so half pixels are dropped:
				// left 100 and width 25 give 225 / 2 = 112.
				float centerX = (offset[0] + offset[0] + overflow.getWidth()) / 2;
				float centerY = (offset[1] + offset[1] + overflow.getHeight()) / 2;

				offset = new int[2];
				getLocationOnScreen(offset);
				// Turns the screen Y into this overlay's own coordinates, which setY expects.
				centerY = centerY - offset[1];

				// Position the frame relative to the point
				overflowFrame.setX(centerX - overflowFrame.getWidth() / 2);
				overflowFrame.setY(centerY - (overflowFrame.getHeight() / 2));

				// Position the triangle relatively to the point
				DisplayMetrics metrics = new DisplayMetrics();
				metrics.setToDefaults();
				// Moves the anchor to just below the frame's bottom edge plus a 4 dp gap; a frame
				// height of 48 at density 2 adds 24 + 8 = 32 px.
				centerY += overflowFrame.getHeight() / 2 + 4 * metrics.density;

				overflowTriangle.setX(centerX - (overflowTriangle.getWidth() / 2));
				overflowTriangle.setY(centerY);

				// The menu sits directly under the triangle's bottom edge.
				overflowMenu.setY(centerY + overflowTriangle.getHeight());
				foundMenuButton = true;
			}
		}

		// If the button wasn't found, the listener stays registered and positioning is retried on
		// the next layout pass.
		if (foundMenuButton) {
			getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
	}
}
