/*
 * Runs the action for a dialog button click, choosing it by the kind given at construction and
 * casting first and second back to the objects that action needs. Kind 0 closes an error dialog on
 * the club detail screen. Kind 1 deletes a shot and reloads the history. Kind 2 applies a period
 * choice. Kind 3 retries a city load or opens wireless settings. Any other kind moves the score
 * screen to a hole. A kind paired with the wrong objects fails with a ClassCastException only when
 * the button is clicked.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Pair;

import callbacks.Consumer;

import app.syvevan.SyveVanFragment;

import app.dialogs.DialogUtils;

import app.club.detail.PeriodFilterHolder;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.EmptyCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

public final class ClubDetailDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * The object the action works on: a ClubDetailActivity, a PeriodFilter, a SyveVanFragment or a
     * RakPrileNiaActivity, depending on kind.
     */
    public final Object first;
    /**
     * The action's argument: a step list, a shot id, the period options, a city string or a Pair,
     * depending on kind.
     */
    public final Object second;
    /**
     * Kinds 0 to 3 have their own cases, and every other value reaches the default branch.
     */
    public final int kind;

    public ClubDetailDialogClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i2) {
            case 0:
                ClubDetailActivity clubDetailActivity = (ClubDetailActivity) obj2;
                List<ClubDetailActivity.RequestStep> list = (List<ClubDetailActivity.RequestStep>) obj;
                // The dialog is dismissed before the check so it closes in both outcomes; only a
                // list holding ERROR_TO_FINISH also finishes the activity.
                dialogInterface.dismiss();
                if (list.contains(ClubDetailActivity.RequestStep.ERROR_TO_FINISH)) {
                    clubDetailActivity.finish();
                    return;
                }
                return;
            case 1:
                ClubDetailActivity clubDetailActivity2 = (ClubDetailActivity) obj2;
                Long shotId = (Long) obj;
                // Disposing the earlier history subscription keeps a previous delete or load from
                // delivering its result after this one has started.
                Disposable previousDisposable = clubDetailActivity2.historyDisposable;
                if (previousDisposable != null) {
                    previousDisposable.dispose();
                }
                // The page after the current one goes to HistoryUpdater, so with currentPage 2 the
                // reload is given 3.
                int nextPage = clubDetailActivity2.currentPage + 1;
                Completable deleteRequest = clubDetailActivity2.api.deleteUserShot(shotId);
                Scheduler scheduler = Schedulers.io();
                // An explicit null guard on the io scheduler before it is used.
                if (scheduler == null) {
                    throw new NullPointerException("scheduler is null");
                }
                // The delete runs on the io thread and its events arrive on the main thread, so
                // the hooks chained below may touch views.
                Completable subscribed = deleteRequest.subscribeOn(scheduler);
                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                Completable observed = subscribed.observeOn(mainScheduler);
                // A progress dialog that cannot be cancelled, with a transparent background and
                // the dialog_progress layout, stays up while the request runs; its content is set
                // after show.
                Dialog dialog = new ProgressDialog(clubDetailActivity2);
                dialog.show();
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setContentView(R.layout.dialog_progress);
                // Consumer(0, dialog) is a doOnEvent hook, so it runs on both completion and
                // error.
                Completable withDialog = observed.doOnEvent(new Consumer(0, dialog));
                HistoryUpdater historyUpdater = new HistoryUpdater(clubDetailActivity2, nextPage);
                // HistoryUpdater runs only on completion, after the dialog hook, so a failed
                // delete triggers no reload.
                Completable withReload = withDialog.doOnComplete(historyUpdater);
                Completable withActivity = withReload.doOnEvent(new Consumer(1, clubDetailActivity2));
                ClubDetailCallback errorCallback = new ClubDetailCallback(clubDetailActivity2, 2);
                // Only a failure reaches ClubDetailCallback kind 2; the activity hook above runs
                // in both cases.
                Completable withError = withActivity.doOnError(errorCallback);
                EmptyCompletableObserver observer = new EmptyCompletableObserver();
                // Subscribing starts the request, and the observer is kept so the next call can
                // dispose it.
                withError.subscribe(observer);
                clubDetailActivity2.historyDisposable = observer;
                return;
            case 2:
                PeriodFilterHolder.PeriodFilter periodFilter = (PeriodFilterHolder.PeriodFilter) obj2;
                List<PeriodFilterHolder.PeriodOption> list2 = (List<PeriodFilterHolder.PeriodOption>) obj;
                // The checked index is used directly on list2, so the options must be in the same
                // order as the dialog's items.
                int checkedPosition = DialogUtils.getCheckedPosition(dialogInterface);
                // An exception from the selection callback is printed and swallowed, so the dialog
                // is still dismissed.
                try {
                    periodFilter.onSelect.accept(periodFilter, list2.get(checkedPosition));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialogInterface.dismiss();
                return;
            case 3:
                SyveVanFragment fragment = (SyveVanFragment) obj2;
                String city = (String) obj;
                // With a connection the same city is loaded again; without one the system wireless
                // settings screen opens and nothing is reloaded.
                if (RakUtils.isNetworkConnected(fragment.getContext())) {
                    fragment.loadCities(city);
                    return;
                } else {
                    fragment.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                    return;
                }
            default:
                RakPrileNiaActivity rakPrileNiaActivity = (RakPrileNiaActivity) obj2;
                Pair pair = (Pair) obj;
                // On the map tab the bottom navigation first switches to the score item.
                if (rakPrileNiaActivity.currentTab == RakPrileNiaActivity.PrileNiaTab.MAP) {
                    rakPrileNiaActivity.bottomNavigation.setSelectedItemId(R.id.bottom_nav_score);
                }
                // currentHole is a static field; goToHole gets currentHole minus one with false,
                // so currentHole 5 gives 4.
                rakPrileNiaActivity.goToHole(RakPrileNiaActivity.currentHole - 1, false);
                // The Pair becomes the adapter's pending selection and the whole list is redrawn;
                // without an adapter the pair is dropped.
                if (rakPrileNiaActivity.holeListAdapter != null) {
                    rakPrileNiaActivity.holeListAdapter.pendingSelection = pair;
                    rakPrileNiaActivity.holeListAdapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }
}
