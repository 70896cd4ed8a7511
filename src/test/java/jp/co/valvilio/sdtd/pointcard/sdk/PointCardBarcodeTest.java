package jp.co.valvilio.sdtd.pointcard.sdk;

import static jp.co.valvilio.sdtd.pointcard.sdk.PointCardStartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.campaigns.MyRankFragment;
import app.campaigns.PointCardPrefs;
import jp.co.valvilio.golf.playersapp.R;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import testsupport.NewProcess;

/** Job 48: the point card screen shows the member's rank and points and a one-time barcode. */
@RunWith(RobolectricTestRunner.class)
public class PointCardBarcodeTest {

    @Before
    public void serverUp() throws Exception {
        LocalServer.start();
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    /** Android tells the screens' network callbacks that a network is up (on registration and on every change). */
    static void networkAvailable() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardShowsRankPointsAndBarcode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The phone is online, so the screens don't report it offline when they open.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        PointCardStartTest.startSession(PointCardStartTest.memberToken());
        RPCBarcodeActivity card = Robolectric.buildActivity(RPCBarcodeActivity.class,
                new Intent(app, RPCBarcodeActivity.class)).setup().get();

        // First visit: the introduction covers the card until it is tapped.
        card.barcodeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PointCardPrefs.isOverlayShown(card));

        MyRankFragment rank = (MyRankFragment) card.getSupportFragmentManager().findFragmentByTag("rank");
        await("the points", () -> "1,370".contentEquals(rank.totalPointsText.getText()) ? true : null);
        assertEquals("1,250", rank.normalPointsText.getText().toString());
        assertEquals(2, PointCardPrefs.getRank(card));
        assertTrue(rank.medallionImage.isShown());
        // One panel at a time: the usable points, the limited points among them; the total's header names it.
        assertTrue(rank.limitedPointsText.isShown());
        assertEquals(View.GONE, rank.limitedPointContainer.getVisibility());
        assertEquals(card.getString(R.string.rpcsdk_my_rank_total_points),
                ((TextView) rank.getView().findViewById(R.id.my_rank_total_points_header)).getText().toString());

        // The device is checked first, then (on the next network report) the barcode is fetched.
        BarcodeFragment barcode = (BarcodeFragment) card.getSupportFragmentManager().findFragmentByTag("barcode");
        networkAvailable();
        await("the device check", () -> app.getSharedPreferences(app.getPackageName(), 0)
                .contains("rpc.barcode.dc.status") ? true : null);
        assertEquals(0, app.getSharedPreferences(app.getPackageName(), 0).getInt("rpc.barcode.dc.status", -1));
        networkAvailable();
        await("the barcode", () -> barcode.barcodeLayout.getVisibility() == View.VISIBLE ? true : null);
        String number = barcode.barcodeLayout.numberText.getText().toString().replace(" ", "");
        assertTrue(number, number.matches("\\d{16}"));
        assertEquals(View.GONE, barcode.missingView.getVisibility());
    }

    @Test
    public void regularRankShowsNoMedallion() throws Exception {
        // The point server can't be reached: the card shows the rank kept from before, none yet, so regular.
        PointCardStartTest.startSession(PointCardStartTest.memberToken());
        LocalServer.stop();
        RPCBarcodeActivity card = Robolectric.buildActivity(RPCBarcodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RPCBarcodeActivity.class)).setup().get();
        MyRankFragment rank = (MyRankFragment) card.getSupportFragmentManager().findFragmentByTag("rank");
        await("the points' failure", () -> rank.pointsRequest.hasHadResponseDelivered() ? true : null);
        assertEquals(0, PointCardPrefs.getRank(card));
        assertFalse(rank.medallionImage.isShown());
    }
}
