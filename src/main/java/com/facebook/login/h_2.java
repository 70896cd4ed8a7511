/*
 * Several RxJava and project callbacks share this class. kind picks the body, and the types of
 * first and second depend on that kind. accept(Object) handles request errors (kinds 0 to 2), run
 * handles a completion and a tap (kinds 4 and 5), subscribe wraps the club stats call in a Single
 * (kind 6), and accept(id, name) adds an overseas city (kind 7). subscribe and accept(id, name)
 * never read kind, so they run their single body whatever kind holds.
 */
package com.facebook.login;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.api.RetryingCallback;
import app.golf.screens.ScoreManagementFragment;
import app.stats.StatsAdapter;
import functions.ResultConsumer;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;

import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.ClubDetailActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.RakStatsActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.Area;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.City;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.Country;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.StatsClubsResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Lambda group with two captured objects, first and second; kind picks the body, and the
 * interface that is called decides the method.
 */
public final class h_2 implements ResultConsumer, Action, SingleOnSubscribe, BiConsumer {
    public final int kind;
    public final Object first;
    public final Object second;

    public h_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object o) {
        // Every kind other than 0 and 1 reaches the default branch, which expects a
        // ClubDetailActivity and a list of request steps.
        switch (kind) {
            case 0:
            case 1: {
                // The handicap request failed (kind 0 for the certificate row, 1 for the GORA
                // row): the row stops loading and the connection problem is shown.
                ScoreManagementFragment fragment = (ScoreManagementFragment) first;
                View row = (View) second;
                ((Throwable) o).printStackTrace();
                // Both rows share this path. The row argument tells setRowLoading which one stops
                // loading, before the shared error is shown.
                fragment.setRowLoading(row, false);
                fragment.showConnectionError();
                return;
            }
            default: {
                // Kind 2: the club detail requests failed. When the steps asked for it, the
                // screen is closed.
                ClubDetailActivity activity = (ClubDetailActivity) first;
                // The cast is unchecked. This is the step list the requests were started with, and
                // only ERROR_TO_FINISH is looked at here.
                List<ClubDetailActivity.RequestStep> requested = (List<ClubDetailActivity.RequestStep>) second;
                ((Throwable) o).printStackTrace();
                // Without ERROR_TO_FINISH, the only effect of this branch is the printed stack
                // trace.
                if (requested.contains(ClubDetailActivity.RequestStep.ERROR_TO_FINISH)) {
                    activity.finish();
                }
                return;
            }
        }
    }

    @Override
    public final void run() {
        // Every kind other than 4 runs the putts toggle below.
        switch (kind) {
            case 4: {
                // The club detail requests completed. When the steps asked for a clean history,
                // the shot list is emptied and paging starts again from the first page; the
                // loading row then loads it.
                ClubDetailActivity activity = (ClubDetailActivity) first;
                List<ClubDetailActivity.RequestStep> requested = (List<ClubDetailActivity.RequestStep>) second;
                if (requested.contains(ClubDetailActivity.RequestStep.CLEAN_HISTORY)) {
                    // Paging is reset by setting page 0 and hasMorePages true together. The empty
                    // list set through the view model then clears the rows already shown.
                    activity.currentPage = 0;
                    activity.hasMorePages = true;
                    activity.viewModel.setClubs(new ArrayList());
                }
                return;
            }
            default: {
                // Kind 5: the putts block was tapped; it expands or collapses and only its row is
                // redrawn.
                StatsAdapter adapter = (StatsAdapter) first;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) second;
                // The expanded flag lives on the adapter, so it outlasts rebinds of the row. Each
                // tap flips it: false becomes true, and a second tap makes it false again.
                adapter.puttsExpanded = !adapter.puttsExpanded;
                // getLayoutPosition is the row's position as currently laid out, which matches
                // what the user tapped even while adapter updates are pending.
                adapter.notifyItemChanged(holder.getLayoutPosition());
                return;
            }
        }
    }

    @Override
    public final void subscribe(final SingleEmitter emitter) {
        // Kind 6: sends the club stats request and emits its club list. A failed response is
        // reported as ApiErrorException and a failed call with its own error.
        Call<StatsClubsResponse> request = (Call<StatsClubsResponse>) first;
        RakStatsActivity activity = (RakStatsActivity) second;
        // enqueue is asynchronous, so subscribe returns at once and the Single finishes later from
        // one of the two callbacks.
        request.enqueue(new RetryingCallback<StatsClubsResponse>(activity) {
            @Override
            public final void onErrorResponse(Response<StatsClubsResponse> response) {
                StatsClubsResponse body = response.body();
                // Each level is null-checked. For example, HTTP 200 with data but no club list
                // still ends in an ApiErrorException with an empty message.
                if (response.isSuccessful() && body != null && body.getData() != null
                        && body.getData().getClubList() != null) {
                    emitter.onSuccess(body.getData().getClubList());
                } else {
                    emitter.onError(new RakStatsActivity.ApiErrorException(""));
                }
            }

            @Override
            public final void onFailure(Call<StatsClubsResponse> call, Throwable t) {
                // Transport failures are passed through unwrapped, so subscribers can tell them
                // apart from ApiErrorException.
                emitter.onError(t);
            }
        });
    }

    @Override
    public final void accept(Object id, Object name) {
        // Kind 7: each overseas country is listed beside the overseas cities, under the same area.
        ArrayList<City> cities = (ArrayList<City>) first;
        Area area = (Area) second;
        // Each call appends without checking, so a repeated pair gives a repeated city.
        cities.add(new City(null, (String) name, area, new Country((String) id, (String) name)));
    }
}
