/*
 * Pages through the points user guide with a ViewPager fed by UserGuidePagerAdapter and tracked by
 * a circle indicator. Page changes relabel one button between Skip and Close. clickSkip stores the
 * guide as shown for the current hashed username and returns RESULT_OK, which RPCInitActivity
 * needs in order to continue the flow.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.sdtd.pointcard.sdk.utility.CirclePageIndicator;

import app.campaigns.PointCardPrefs;
import app.campaigns.UserGuidePagerAdapter;

/**
 * User guide flow of the points SDK
 */
public class UserGuideActivity extends AppCompatActivity {
    public Button skipButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rpcsdk_activity_userguide);
        skipButton = findViewById(R.id.rpcsdk_skip_button);
        ViewPager pager = findViewById(R.id.rpcsdk_userguide_pager);
        pager.setAdapter(new UserGuidePagerAdapter(getSupportFragmentManager()));

        CirclePageIndicator circlePageIndicator =
                (CirclePageIndicator) findViewById(R.id.rpcsdk_userguide_circle_indicator);
        circlePageIndicator.setViewPager(pager);
        circlePageIndicator.setOnPageChangeListener(new PageChangeListener());
    }

    public void clickSkip(View view) {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // This key must match the one RPCInitActivity.onCreate reads, so the guide is not shown
        // again to the same user.
        String prefIdentifier = PointCardPrefs.getHashedUsername(this) + ".rpc.user_guide_shown";
        prefs.edit().putBoolean(prefIdentifier, true).apply();
        // Leaving any other way, such as pressing back, returns the default canceled result, and
        // RPCInitActivity then finishes.
        setResult(RESULT_OK);
        finish();
    }

    public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public final void onPageSelected(int position) {
            // Show "Close" instead for the last page of user guide
            if (position + 1 == 3) {
                skipButton.setText(R.string.rpcsdk_close);
            } else {
                skipButton.setText(R.string.rpcsdk_skip);
            }
        }
    }
}
