/*
 * Runs when an animation ends. It marks the round's animation as played, then subscribes to the
 * round upload task built by the activity. The subscription goes into the activity's disposables.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import app.golf.screens.ResultDispatcher;

public final class PrileNiaAnimationEndListener extends AnimatorListenerAdapter {

    public final RakPrileNiaActivity activity;

    public PrileNiaAnimationEndListener(RakPrileNiaActivity activityFacade) {
        this.activity = activityFacade;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The flag is set before the upload task is built.
        activity.golfRound.getRound().getZenraVia().setHasAnimationPlayed(true);
        Single source = activity.buildRoundUploadTask();
        ResultDispatcher dispatcher = new ResultDispatcher(9, this);
        // Upload errors go to RxJava's missing-error handler, not to a local callback.
        Consumer<Throwable> handler = Functions.ON_ERROR_MISSING;
        ConsumerSingleObserver listener = new ConsumerSingleObserver<>(dispatcher, handler);
        source.subscribe(listener);
        // Keep the subscription so the activity can release it.
        activity.disposables.add(listener);
    }
}
