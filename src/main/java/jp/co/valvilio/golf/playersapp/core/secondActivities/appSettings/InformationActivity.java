package jp.co.valvilio.golf.playersapp.core.secondActivities.appSettings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;

public class InformationActivity extends BaseActivity {
    public enum InformationType {
        APP_INFORMATION,
        COPYRIGHT
    }

    /**
     * Ordinal of APP_INFORMATION, so an intent without a "type" extra shows the app information
     * screen.
     */
    public static final int DEFAULT_TYPE = 0;
    public InformationType informationType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        if (getIntent() != null) {
            int informationTypeValue = getIntent().getIntExtra("type", DEFAULT_TYPE);
            informationType = InformationType.values()[informationTypeValue];
        }

        final TextView activityTitle = findViewById(R.id.activityTitle);
        final ViewGroup appInformationContainer = findViewById(R.id.appInformationContainer);
        final ViewGroup copyrightInformationContainer = findViewById(R.id.copyrightInformationContainer);

        if (informationType == InformationType.APP_INFORMATION) {
            appInformationContainer.setVisibility(View.VISIBLE);
            activityTitle.setText(R.string.app_information_title);

            // app version
            try {
                // Looks up this app's own package. If that lookup fails, the stack trace is
                // printed and the version label keeps the text it has in the layout.
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                String version = pInfo.versionName;
                TextView version_label = findViewById(R.id.appVersionLabel);
                version_label.setText(getString(R.string.app_version_format, version));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else if (informationType == InformationType.COPYRIGHT) {
            copyrightInformationContainer.setVisibility(View.VISIBLE);
            activityTitle.setText(R.string.copyright_information_title);
            WebView webviewLicense = findViewById(R.id.webview_license);
            webviewLicense.loadUrl("file:///android_asset/license.html");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled exactly
        // like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
