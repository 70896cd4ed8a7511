/*
 * Inflates the barcode screen, hides its progress indicator and shows the point card layout with a
 * fixed barcode number, so the card appears straight away with nothing to load first.
 */
package app.campaigns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import jp.co.valvilio.sdtd.pointcard.sdk.RPCSDKPointCardLayout;

public class BarcodeFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(jp.co.valvilio.golf.playersapp.R.layout.rpcsdk_fragment_barcode, container, false);

        // Hide progress bar and then show barcode with fake number
        rootView.findViewById(jp.co.valvilio.golf.playersapp.R.id.barcode_progress).setVisibility(View.GONE);
        // The number is set before the card is made visible, so the card is shown with its barcode
        // already filled in.
        RPCSDKPointCardLayout barcodeCardLayout = rootView.findViewById(jp.co.valvilio.golf.playersapp.R.id.barcode_card);
        barcodeCardLayout.setBarcodeNumber("0000000000000000");
        barcodeCardLayout.setVisibility(View.VISIBLE);
        return rootView;
    }
}
