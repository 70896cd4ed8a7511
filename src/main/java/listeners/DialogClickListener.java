package listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final RakMainActivity activity;

    public DialogClickListener(RakMainActivity rakMainActivity, int i) {
        this.action = i;
        this.activity = rakMainActivity;
    }

    /**
     * The pressed button index is ignored. Action 0 opens the store listing; every other value
     * closes all activities in this task.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                // Open the app's page in the Play Store
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=jp.co.valvilio.golf.playersapp");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // Pinning the package opens the store app; without it installed, the page opens
                // in any app that handles the link.
                intent.setPackage("com.android.vending");
                try {
                    this.activity.startActivity(intent);
                } catch (android.content.ActivityNotFoundException e) {
                    intent.setPackage(null);
                    this.activity.startActivity(intent);
                }
                return;
            default:
                this.activity.finishAffinity();
                return;
        }
    }
}
