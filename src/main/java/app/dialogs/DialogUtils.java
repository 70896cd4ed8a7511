/*
 * Static helpers that build alert dialogs on SafeAlertDialogBuilder. Most of them return the
 * builder so the caller can adjust it and call show. Every builder comes from createBaseDialog,
 * which makes it cancelable. The connection error helper and the single-choice helpers call show
 * themselves. extractNames turns mixed lists into display strings, and getCheckedPosition reads
 * the selection back from a shown dialog.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.AbsListView;

import androidx.appcompat.app.AlertDialog;

import ui.dialog.callbacks.ActivityDialogClickListener;
import ui.dialog.callbacks.ConfirmDialogClickListener;
import app.gps.elevation.GpsDialogClickListener;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;

public final class DialogUtils {

    /**
     * Collects display names in order: the tee set name for a TeeSet, the string itself for a
     * String, and the facility name for a FacilityInfo. Any other element, including null, is
     * skipped. A null list gives an empty array. Example: [TeeSet A, 5, "Back"] yields two
     * entries, A's name and "Back".
     */
    public static String[] extractNames(ArrayList<?> obj) {
        String[] str = null;
        if (obj != null) {
            ArrayList<String> list = new ArrayList<>();
            for (Object itr : obj) {
                if (itr instanceof TeeSet) {
                    list.add(((TeeSet) itr).getTeeSetName());
                } else if (itr instanceof String) {
                    list.add((String) itr);
                } else if (itr instanceof FacilityInfo) {
                    list.add(((FacilityInfo) itr).getName());
                }
            }
            str = list.toArray(new String[list.size()]);
        } else {
            str = new String[0];
        }
        return str;
    }

    /**
     * Shows immediately: the retry button runs the given listener, and cancel gets an
     * ActivityDialogClickListener built with 10. Because it uses the safe builder, nothing appears
     * if the activity is gone.
     */
    public static void createConnectionErrorDialog(Context context, DialogInterface.OnClickListener listener) {
        SafeAlertDialogBuilder builder = createBaseDialog(context);
        builder.setTitle(R.string.connection_problem_title);
        builder.setMessage(R.string.connection_problem_msg);
        builder.setPositiveButton(R.string.try_again, listener);
        builder.setNegativeButton(R.string.cancel, new ActivityDialogClickListener(10));
        builder.show();

    }

    /**
     * The message comes from a resource and the button uses the given text; a null listener means
     * the click just closes the dialog.
     */
    public static SafeAlertDialogBuilder createPositiveMessageDialog(int resourceId,
                                                                     Context context, String buttonTextId) {
        SafeAlertDialogBuilder dialogBuilder = createBaseDialog(context);
        dialogBuilder.setMessage(resourceId);
        dialogBuilder.setPositiveButton(buttonTextId, null);
        return dialogBuilder;
    }

    public static SafeAlertDialogBuilder createOkMessageDialog(Context context, int resourceId) {
        SafeAlertDialogBuilder dialogBuilder = createBaseDialog(context);
        dialogBuilder.setMessage(resourceId);
        dialogBuilder.setPositiveButton(android.R.string.ok, null);
        return dialogBuilder;
    }

    /**
     * Title and message are resource ids, and OK is the only button.
     */
    public static SafeAlertDialogBuilder createOkTitledDialog(Context context, int titleId,
                                                              int messageId) {
        SafeAlertDialogBuilder dialogBuilder = createBaseDialog(context);
        dialogBuilder.setTitle(titleId);
        dialogBuilder.setMessage(messageId);
        dialogBuilder.setPositiveButton(android.R.string.ok, null);
        return dialogBuilder;
    }

    /**
     * The negative button is set first with no listener and is replaced only when a GPS listener
     * is given, so a null listener still leaves a plain closing button.
     */
    public static SafeAlertDialogBuilder createDualButtonDialog(Context context, int titleId,
                                                                int messageId, int positiveBtnTitle, int negativeBtnTitle,
                                                                DialogInterface.OnClickListener positiveClickListener, GpsDialogClickListener gpsDialogClickListener) {

        SafeAlertDialogBuilder dialogBuilder = createBaseDialog(context);
        dialogBuilder.setTitle(titleId);
        dialogBuilder.setMessage(messageId);
        dialogBuilder.setPositiveButton(positiveBtnTitle, positiveClickListener);
        dialogBuilder.setNegativeButton(negativeBtnTitle, null);
        if (gpsDialogClickListener != null)
            dialogBuilder.setNegativeButton(negativeBtnTitle, gpsDialogClickListener);
        return dialogBuilder;
    }

    /**
     * Adds a title, a message and a single positive button; no negative button is set here.
     */
    public static SafeAlertDialogBuilder createTwoButtonDialog(Context context, int titleId,
                                                               int messageId, int positiveBtnTitle,
                                                               DialogInterface.OnClickListener positiveClickListener) {

        SafeAlertDialogBuilder dialogBuilder = createBaseDialog(context);
        dialogBuilder.setTitle(titleId);
        dialogBuilder.setMessage(messageId);
        dialogBuilder.setPositiveButton(positiveBtnTitle, positiveClickListener);
        return dialogBuilder;
    }

    /**
     * Titled with the app name; LoginResponseCallback uses it to show the server's error message.
     */
    public static SafeAlertDialogBuilder createAppTitledDialog(Context context, String message) {
        SafeAlertDialogBuilder dialogBuilder = createBaseDialog(context);
        dialogBuilder.setTitle(R.string.app_name);
        // A raw string message goes through the CharSequence setter because it is not a resource
        // id.
        dialogBuilder.setMessage(message);

        dialogBuilder.setPositiveButton(android.R.string.ok, null);
        return dialogBuilder;
    }

    /**
     * A null title leaves the dialog untitled. The negative button is set with the given label and
     * gets negativeClickListener only when that listener is non-null; otherwise it just closes the
     * dialog.
     */
    public static SafeAlertDialogBuilder createOptionalTitleDialog(Context context, String title,
                                                                   CharSequence message, String positiveBtnTitle, String negativeBtnTitle,
                                                                   DialogInterface.OnClickListener positiveClickListener,
                                                                   DialogInterface.OnClickListener negativeClickListener) {

        SafeAlertDialogBuilder dialogBuilder = createBaseDialog(context);
        if (title != null)
            dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(positiveBtnTitle, positiveClickListener);
        dialogBuilder.setNegativeButton(negativeBtnTitle, null);
        if (negativeClickListener != null)
            dialogBuilder.setNegativeButton(negativeBtnTitle, negativeClickListener);
        return dialogBuilder;
    }

    /**
     * Creates a dialog with just an OK button.
     *
     * @param context Context
     * @param title   Title of the dialog window
     * @param message Message to display
     * @return SafeAlertDialogBuilder
     */
    public static SafeAlertDialogBuilder createTitledMessageDialog(Context context,
                                                                   String title, String message) {
        final SafeAlertDialogBuilder dialogBuilder = createBaseDialog(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(android.R.string.ok, null);
        return dialogBuilder;
    }


    /**
     * Like createTitledMessageDialog, but the button label comes from the resource id btn_title.
     */
    public static SafeAlertDialogBuilder createTitledMessageOkDialog(Context context,String title, String message, int btn_title) {
        final SafeAlertDialogBuilder dialogBuilder = createBaseDialog(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(btn_title, null);
        return dialogBuilder;
    }


    /**
     * Only the title is null-checked. LoginResponseCallback uses this for network failures, with
     * the positive button running the listener.
     */
    public static SafeAlertDialogBuilder createTitledMessageActionDialog(Context context, String title, String message, String action, DialogInterface.OnClickListener listener) {
        final SafeAlertDialogBuilder dialogBuilder = createBaseDialog(context);
        if (title != null)
            dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(action, listener);
        return dialogBuilder;
    }

    /**
     * Cancelable lets the back press close the dialog; outside taps are handled separately by
     * SafeAlertDialogBuilder when it shows the dialog.
     */
    public static SafeAlertDialogBuilder createBaseDialog(Context context) {
        SafeAlertDialogBuilder dialogBuilder = new SafeAlertDialogBuilder(context);
        dialogBuilder.setCancelable(true);
        return dialogBuilder;
    }

    /**
     * Shows a radio list. A null context returns without showing anything, and null items become
     * an empty list. checkedItem preselects an index, with -1 meaning none, as AlertDialog
     * expects. Each tap goes to clickListener, and the dialog stays open unless that listener
     * dismisses it.
     */
    public static void showSingleChoiceDialog(Context context, String[] items, int checkedItem,
                                              DialogInterface.OnClickListener clickListener) {

        if (context == null) {
            return;
        }

        if (items == null) {
            items = new String[0];
        }
        SafeAlertDialogBuilder dialogBuilder = createBaseDialog(context);
        dialogBuilder.setNegativeButton(context.getString(R.string.cancel), null);
        dialogBuilder.setSingleChoiceItems(items, checkedItem, clickListener);
        // This call replaces the negative button set two lines above, so the label comes from the
        // resource id.
        dialogBuilder.setNegativeButton(R.string.cancel, null);
        dialogBuilder.show();
    }

    /**
     * Same as showSingleChoiceDialog, plus a dismiss listener that fires whichever way the dialog
     * closes.
     */
    public static void showSingleChoiceDismissDialog(Context context, String[] items, int checkedItem,
                                                     DialogInterface.OnClickListener clickListener, DialogInterface.OnDismissListener dismissListener) {

        if (context == null) {
            return;
        }

        if (items == null) {
            items = new String[0];
        }
        SafeAlertDialogBuilder dialogBuilder = createBaseDialog(context);
        dialogBuilder.setNegativeButton(context.getString(R.string.cancel), null);
        dialogBuilder.setSingleChoiceItems(items, checkedItem, clickListener);
        dialogBuilder.setNegativeButton(R.string.cancel, null);
        dialogBuilder.setOnDismissListener(dismissListener);
        dialogBuilder.show();
    }

    /**
     * Each part is added only when its text is non-empty by TextUtils, so a null or "" label
     * leaves that button out. The positive button takes positiveButtonListener directly, null or
     * not. The negative and neutral buttons attach their listeners only when those are non-null. A
     * button that has a label but no listener just closes the dialog.
     */
    public static SafeAlertDialogBuilder createListenerDialog(Context context,
                                                              String title, String message,
                                                              String positiveButtonTitle,
                                                              String negativeButtonTitle, String optionalButton,
                                                              DialogInterface.OnClickListener positiveButtonListener,
                                                              DialogInterface.OnClickListener negativeButtonListener,
                                                              ConfirmDialogClickListener otherButtonListener) {

        SafeAlertDialogBuilder dialogBuilder = createBaseDialog(context);
        if (!TextUtils.isEmpty(title))
            dialogBuilder.setTitle(title);

        if (!TextUtils.isEmpty(message))
            dialogBuilder.setMessage(message);

        if (!TextUtils.isEmpty(positiveButtonTitle)) {
            dialogBuilder.setPositiveButton(positiveButtonTitle, null);
            dialogBuilder.setPositiveButton(positiveButtonTitle, positiveButtonListener);
        }

        if (!TextUtils.isEmpty(negativeButtonTitle)) {
            dialogBuilder.setNegativeButton(negativeButtonTitle, null);
            if (negativeButtonListener != null)
                dialogBuilder.setNegativeButton(negativeButtonTitle, negativeButtonListener);
        }

        if (!TextUtils.isEmpty(optionalButton)) {
            dialogBuilder.setNeutralButton(optionalButton, null);
            if (otherButtonListener != null) {
                dialogBuilder.setNeutralButton(optionalButton, otherButtonListener);
            }
        }
        return dialogBuilder;
    }

    /**
     * Reads the single-choice selection from a shown dialog; the cast throws unless the dialog is
     * an androidx AlertDialog. Returns the checked index, or -100 when there is no list or nothing
     * is checked.
     */
    public static int getCheckedPosition(DialogInterface dialog) {
        final AlertDialog dialogInterface = (AlertDialog) dialog;
        final AbsListView listView = dialogInterface.getListView();
        if (listView != null && listView.getCheckedItemCount() > 0) {
            return listView.getCheckedItemPosition();
        }
        return -100;
    }

}
