/*
 * Handles clicks for the home fragment, choosing the action by kind. Kind 0 opens the fragment's
 * emergency URL in the in-app browser with a right-to-left slide. Any other kind opens a fixed
 * manager page with the default transition.
 */
package app.golf.screens;

import android.app.Activity;
import android.view.View;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;

public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final HomeFragment owner;

    public ClickDispatcher(HomeFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View event) {
        switch (kind) {
            case 0: {
                HomeFragment viewFinder = owner;
                String url = viewFinder.emergencyUrl;

                // While emergencyUrl is null, the click is silently ignored.
                if (url != null) {
                    viewFinder.startActivity(BrowserActivity.createIntent(viewFinder.context, url));
                    ((Activity) viewFinder.context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                return;
            }
            default: {
                HomeFragment viewFinder = owner;
                // Unlike kind 0, this branch does not override the transition animation.
                viewFinder.startActivity(BrowserActivity.createIntent(viewFinder.context, "https://manager.service.example/"));
                return;
            }
        }
    }
}
