/*
 * Handles results for the club settings screen, with the branch chosen by kind. Kind 0 takes the
 * full club list response and turns it into one ClubView per distinct club name, each with its
 * category and initial checked state. It loads that list into the adapter, updates the count, and
 * installs a ClubListHolder as the source for group starts. It then applies the user's own clubs:
 * from the round's stored guest clubs in guest mode, or otherwise from an asynchronous request
 * whose success goes to MyClubResponseConsumer kind 1. Any other kind sends the activity back to
 * the previous screen.
 */
package zenravia.ui;

import androidx.lifecycle.d0_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.api.ClubCache;
import app.callbacks.DispatchAdapter;
import app.location.AppPreferences;
import functions.ResultConsumer;
import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.ClubDetailResponseMapper;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.ClubSettingAdapter;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.GolfClubSettingActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.club.Club;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.club.ClubListData;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.club.ClubView;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club.ClubsResponse;
import io.reactivex.Maybe;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;
import selection.ClubSelector;

public final class ClubsResponseConsumer implements ResultConsumer {
    /**
     * 0 selects the club-list handling; any other value selects navigation back.
     */
    public final int kind;
    public final GolfClubSettingActivity activity;

    public ClubsResponseConsumer(final GolfClubSettingActivity gclrs, final int kind) {
        this.kind = kind;
        this.activity = gclrs;
    }

    @Override
    public void accept(final Object o) {
        switch (this.kind) {
            case 0: {
                final ClubsResponse clubsResponse = (ClubsResponse)o;
                final int defaultFlag = GolfClubSettingActivity.defaultFlag;
                this.activity.setLoading(false);
                // A failed status shows the load error and leaves the adapter's current contents
                // alone.
                if (clubsResponse.isStatus()) {
                    final ClubListData club = clubsResponse.getClub();
                    ArrayList<ClubView> clubViewList = null;
                    // A missing or empty list leaves clubViewList null, so the adapter is not
                    // touched and the ClubListHolder built below gets a null list, for which
                    // isGroupStart is false at every position.
                    if (club != null && club.getClubList() != null && !club.getClubList().isEmpty()) {
                        clubViewList = new ArrayList<>();
                        // A club starts checked only when its name is among the default clubs; the
                        // set makes that lookup constant time.
                        final Set defaultMyClubs = new HashSet(club.getDefaultMyClubs());
                        // Names already added, so a club listed in several categories appears once
                        final Set c = new HashSet();
                        for (final Club club2 : club.getClubList()) {
                            for (final String s : club2.getClubStringNameList()) {
                                if (!c.contains(s)) {
                                    // A name seen before is skipped, so its first category wins; a
                                    // club named in categories X and then Y appears once, under X.
                                    // A null category is replaced by a fixed fallback label.
                                    clubViewList.add(new ClubView(s, defaultMyClubs.contains(s), club2.getCategoryJp() != null ? club2.getCategoryJp() : "キュータイプ"));
                                    c.add(s);
                                }
                            }
                        }
                    }
                    final ClubSettingAdapter clubAdapter = this.activity.clubAdapter;
                    if (clubViewList != null) {
                        // The adapter's list is replaced rather than appended, and checkedClubs is
                        // then rebuilt from that new list through d0_2.A.
                        clubAdapter.clubs.clear();
                        clubAdapter.clubs.addAll(clubViewList);
                        clubAdapter.checkedClubs.clear();
                        clubAdapter.checkedClubs.addAll(d0_2.A(clubAdapter.clubs));
                        final Iterator<ClubView> iterator2 = clubViewList.iterator();
                        // Despite its name, this counts the checked views; for example, if 3 of 20
                        // clubs are defaults, updateCount receives 3.
                        int descriptionResource = 0;
                        while (iterator2.hasNext()) {
                            int n = descriptionResource;
                            if (((ClubView)iterator2.next()).isChecked()) {
                                n = descriptionResource + 1;
                            }
                            descriptionResource = n;
                        }
                        ((ClubSelector)clubAdapter.listener).updateCount(descriptionResource);
                        clubAdapter.refreshItems();
                    }
                    else {
                        clubAdapter.getClass();
                    }
                    // Installed even when clubViewList is null, so group starts are cleared
                    // whenever a response succeeds.
                    this.activity.divider = new ClubListHolder(this.activity, clubViewList);
                    // In guest mode the selection comes from the round without a request, so
                    // loading stays off; otherwise loading is turned on until the response
                    // arrives.
                    if (AppPreferences.getInstance(this.activity).isGuestMode()) {
                        this.activity.clubAdapter.selectClubs(this.activity.golfRound.getRound().getZenraVia().getGuestTempMyClubs());
                    }
                    else {
                        this.activity.setLoading(true);
                        // Values pass the filter and then the mapping before reaching the
                        // observer. An empty Maybe ends with the empty action, so nothing runs on
                        // completion.
                        final Maybe myClubsSource = ClubCache.Holder.INSTANCE.getMyClubsSource(this.activity, this.activity.restApi, true).filter(new DispatchAdapter(22)).map(new ClubDetailResponseMapper(5));
                        // The success callback applies the user's clubs; errors go to the l_2
                        // handler built with the activity.
                        final MaybeCallbackObserver observer = new MaybeCallbackObserver(new MyClubResponseConsumer(this.activity, 1), new com.facebook.login.l_2(7, this.activity), Functions.EMPTY_ACTION);
                        myClubsSource.subscribe(observer);
                        // The observer is added to the activity's composite so that it is disposed
                        // together with the other subscriptions.
                        this.activity.compositeDisposable.add(observer);
                    }
                }
                else {
                    this.activity.showLoadError();
                }
                return;
            }
            default: {
                // Every kind other than 0 ignores the value and returns to the previous screen.
                GolfClubSettingActivity.returnToPreviousScreen(this.activity);
                return;
            }
        }
    }
}
