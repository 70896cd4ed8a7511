/*
 * Inflates the point card layout into itself, sets the barcode to a fixed physical width, and
 * sends taps on the refresh icon and on the points warning to the registered listener.
 * setBarcodeNumber feeds both the readable number and the barcode, and setPointsUsable switches
 * between the points title and the warning.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.valvilio.golf.playersapp.R;

import app.campaigns.PointCardManager;

/**
 * The main content area for a registered user's point card.
 */
public class RPCSDKPointCardLayout extends LinearLayout implements View.OnClickListener {

    public final RPCSDKBarcodeView barcodeView;
    public final TextView numberText;
    public final View pointsTitleView;
    public final View warningView;

    /**
     * Until this is set, taps are ignored; onClick casts it to BarcodeFragment, so only that type
     * may be registered.
     */
    public RefreshListener refreshListener;

    public interface RefreshListener {
    }

    public RPCSDKPointCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.rpcsdk_pointcard_layout, this, true);

        // All of the views we want to modify later
        barcodeView = findViewById(R.id.rpdsdk_barcode_image);
        numberText = findViewById(R.id.rpcsdk_barcode_number);

        // Points usability views
        pointsTitleView = findViewById(R.id.rpcsdk_barcode_point_card_title);
        warningView = findViewById(R.id.rpcsdk_barcode_point_card_warning);

        warningView.setOnClickListener(this);

        // Also attach a onClick listener to the refresh indicator
        findViewById(R.id.rpcsdk_refresh_icon).setOnClickListener(this);

        // Our barcode is designed to be 1.98 inches wide
        ViewGroup.LayoutParams layoutParams = barcodeView.getLayoutParams();
        float density = context.getResources().getDisplayMetrics().density;
        // Density times 160 gives pixels per inch, so at density 2.0 the width is 2 × 160 × 1.98 =
        // 633.6, cast down to 633 pixels.
        double idealWidth = density * 160.0F * 1.98;
        layoutParams.width = (int) (idealWidth);
        barcodeView.setLayoutParams(layoutParams);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // A refresh starts the fragment's barcode request, updates its views, marks it as
        // refreshing, and then refreshes a session created from the fragment's context.
        if (id == R.id.rpcsdk_refresh_icon) {
            if (refreshListener != null) {
                BarcodeFragment fragment = (BarcodeFragment) refreshListener;
                fragment.startBarcodeRequest();
                fragment.updateViews();
                fragment.refreshing = true;
                PointCardManager.instance.createSession(fragment.getContext()).refresh();
            }
        } else if (id == R.id.rpcsdk_barcode_point_card_warning) {
            if (refreshListener != null) {
                ((BarcodeFragment) refreshListener).showPointsNotUsableDialog(false);
            }
        }
    }

    public void setBarcodeNumber(String newBarcodeNumber) {

        // Every full group of four characters is followed by four spaces, and the trailing spaces
        // are then trimmed, so "1234567890" becomes "1234    5678    90" and "12345678" becomes
        // "1234    5678"; a null number clears both views.
        String prettyBarcodeNumber = null;
        if (newBarcodeNumber != null) {
            // Add extra spaces to the string and trim it if needed
            prettyBarcodeNumber =
                    newBarcodeNumber.replaceAll(".{4}", "$0    ")
                            .replaceAll("\\s+$", "");
        }

        numberText.setText(prettyBarcodeNumber);
        barcodeView.setNumber(newBarcodeNumber);
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Exactly one of the title and the warning is visible at any time.
     */
    public void setPointsUsable(boolean usable) {
        int visibility = usable ? VISIBLE : GONE;
        pointsTitleView.setVisibility(visibility);
        visibility = usable ? GONE : VISIBLE;
        warningView.setVisibility(visibility);
    }
}
