/*
 * Two read-through caches built the same way, reached through the single Holder.INSTANCE. The
 * cache is the two public fields: a load writes its field from the I/O thread only when it
 * succeeds, so a failed reload leaves the earlier value in place. The fetch methods map the same
 * sources to lists of names, which share the cache with the sources.
 */
package app.api;

import android.content.Context;

import com.google.firebase.perf.util.Optional;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club.ClubsResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club.MyClubResponse;

import retrofit2.Response;
import timber.log.Timber;

/**
 * The club list (api/clubs) and the user's own clubs (api/clubs/my_clubs), loaded once and shared
 * by the screens that pick clubs. A source answers from the cache unless a reload is asked for or
 * nothing is cached yet; a loaded response replaces the cached one. The request runs on the I/O
 * scheduler and the result arrives on the main thread, as an absent Optional when the request
 * failed or gave no body.
 */
public final class ClubCache {

    /**
     * Holder is initialised on its first use, so INSTANCE is created once and only when first
     * asked for.
     */
    public static final class Holder {
        public static final ClubCache INSTANCE = new ClubCache();
    }

    public ClubsResponse clubs;

    public MyClubResponse myClubs;

    public final Single<Optional<ClubsResponse>> getClubsSource(Context context, RestFulInterface api, boolean reload) {
        // A cached answer comes from Single.just, which has no subscribeOn or observeOn, so it is
        // emitted at once on the subscribing thread rather than on the main thread.
        if (!reload && clubs != null) {
            return Single.just(Optional.of(clubs));
        }
        return Single.fromCallable(() -> {
            Response<ClubsResponse> response = api.getClubs().execute();
            ClubsResponse body = response.body();
            if (response.isSuccessful() && body != null) {
                clubs = body;
            } else {
                Timber.w("getClubs response error: %d", response.code());
            }
            // Only a 2xx answer with a body comes back present; a non-2xx answer or a 2xx without
            // a body gives absent.
            return Optional.fromNullable(response.isSuccessful() ? body : null);
        }).onErrorReturn(t -> {
            Timber.e(t, "getClubs failure");
            return Optional.<ClubsResponse>absent();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The club list for the club setting screen; the same source as getClubsSource.
     */
    public final Single<Optional<ClubsResponse>> loadClubs(Context context, RestFulInterface api, boolean reload) {
        return getClubsSource(context, api, reload);
    }

    public final Single<Optional<MyClubResponse>> getMyClubsSource(Context context, RestFulInterface api, boolean reload) {
        if (!reload && myClubs != null) {
            return Single.just(Optional.of(myClubs));
        }
        // Same pattern as getClubsSource, writing myClubs instead of clubs.
        return Single.fromCallable(() -> {
            Response<MyClubResponse> response = api.getMyClubs().execute();
            MyClubResponse body = response.body();
            if (response.isSuccessful() && body != null) {
                myClubs = body;
            } else {
                Timber.w("getMyClubs response error: %d", response.code());
            }
            return Optional.fromNullable(response.isSuccessful() ? body : null);
        }).onErrorReturn(t -> {
            Timber.e(t, "getMyClubs failure");
            return Optional.<MyClubResponse>absent();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The names of the user's own clubs, from the same cache as getMyClubsSource; empty when
     * they could not be loaded.
     */
    public final Single<List<String>> fetchMyClubs(Context context, RestFulInterface api, boolean reload) {
        return getMyClubsSource(context, api, reload).map(result -> {
            // Both an absent result and a present response whose getMyClub() is null become an
            // empty list, so subscribers never receive null.
            List<String> names = result.isAvailable() ? result.get().getMyClub() : null;
            return names != null ? names : Collections.<String>emptyList();
        });
    }

    /**
     * The names of the default clubs that a user who chose none plays with (guests), from the same
     * cache as getClubsSource; empty when they could not be loaded.
     */
    public final Single<List<String>> fetchDefaultClubs(Context context, RestFulInterface api, boolean reload) {
        return getClubsSource(context, api, reload).map(result -> {
            // Both getClub() and getDefaultMyClubs() can be null; either one gives an empty list.
            List<String> names = result.isAvailable() && result.get().getClub() != null
                    ? result.get().getClub().getDefaultMyClubs() : null;
            return names != null ? names : Collections.<String>emptyList();
        });
    }
}
