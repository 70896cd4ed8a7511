/*
 * Serves as the error fallback of an RxJava Single: apply gets the error and returns the Single
 * that the stream carries on with.
 */
package handlers;

import java.util.ArrayList;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.ClubDetailActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.ClubDetailAdapter;

/**
 * Error step of the club detail screen's shot history request (kind 1, the only one used): a page
 * failed to load. The error is printed, the loading row is finished so that it stops asking for
 * pages, and the stream ends with no pages instead of failing.
 */
public final class ActivityErrorHandler implements Function<Throwable, SingleSource<?>> {

    public final ClubDetailActivity activity;
    /**
     * kind is stored but never changes what apply does.
     */
    public final int kind;

    public ActivityErrorHandler(ClubDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final SingleSource<?> apply(Throwable throwable) {
        throwable.printStackTrace();
        ClubDetailAdapter adapter = activity.viewModel;
        // If the adapter is not set yet, only the empty result is returned.
        if (adapter != null) {
            adapter.loaded = true;
            // The last position is the loading row; rebinding it after loaded is set lets it show
            // as finished.
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
        // An empty list reaches the subscriber as a successful page with no items, so no error is
        // passed on.
        return Single.just(new ArrayList<>());
    }
}
