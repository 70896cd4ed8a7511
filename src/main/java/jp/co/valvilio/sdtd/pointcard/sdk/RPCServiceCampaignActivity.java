/*
 * Hosts a CampaignsFragment in the container under a toolbar, where the navigation icon closes the
 * activity. The up arrow is shown and the title hidden, and the fragment is added only when there
 * is no saved state.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import jp.co.valvilio.golf.playersapp.R;

import app.campaigns.CampaignsFragment;

/**
 * A simple Activity for displaying the services campaigns.
 */
public class RPCServiceCampaignActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rpcsdk_activity_services_campaigns);

        Toolbar toolbar = ((Toolbar) findViewById(R.id.toolbar));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // This listener on the toolbar's navigation icon finishes the activity directly instead of
        // going through up navigation.
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        RPCServiceCampaignActivity.this.finish();
                    }
                }
        );

        // After recreation the fragment manager restores the existing fragment, so adding another
        // one here would stack a second copy.
        if (savedInstanceState == null) {
            CampaignsFragment fragment = new CampaignsFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.commit();
        }
    }
}
