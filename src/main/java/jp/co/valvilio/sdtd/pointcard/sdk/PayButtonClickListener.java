package jp.co.valvilio.sdtd.pointcard.sdk;

import android.view.Menu;
import android.view.View;

import jp.co.valvilio.golf.playersapp.R;

/**
 * Forwards clicks on the pay action view to the pay menu item.
 */
public final class PayButtonClickListener implements View.OnClickListener {
    public final Menu menu;

    public PayButtonClickListener(final Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(final View view) {
        // Routes the click through the menu so the same handling in onOptionsItemSelected runs.
        menu.performIdentifierAction(R.id.action_pay, 0);
    }
}
