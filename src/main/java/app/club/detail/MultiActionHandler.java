/*
 * One class implementing six callback interfaces, with target and payload cast to whatever each
 * entry point needs. The entry points start trace monitoring once when both a settings flag and a
 * feature gate allow it, append a City to a list, and load or save through a store backend. Others
 * deliver an item to two dispatchers in turn, toggle par45DetailsExpanded on a stats adapter, and
 * either fill a club header or apply a participant-edit response. action is read only by execute
 * and the one-argument accept.
 */
package app.club.detail;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.FeatureGate;
import app.clicks.ClickSettings;
import app.stats.StatsAdapter;
import app.stats.ui.StatsViewHolder;
import app.ui.binding.ClubHeaderBinding;

import app.core.callbacks.Item;
import app.core.callbacks.ItemCallback;

import androidx.core.content.ContextCompat;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import functions.ResultConsumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberListActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberViewHolder;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.Area;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.City;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.ParticipantsResponse;

import lombok.RequiredArgsConstructor;

import persistence.Store;

import l5.s_2;

import tracing.TraceConfig;
import tracemonitor.TraceMonitor;
import tracing.TraceStartTask;

// Callback shared by several features; the action code selects the behaviour.
@RequiredArgsConstructor
public final class MultiActionHandler implements ResultConsumer, TraceConfig.ActivityCallback, SynchronizationGuard.CriticalSection,
        ItemCallback.Dispatcher, Action, BiConsumer {

    /**
     * In execute, 1 means load and anything else means save. In the one-argument accept, 0 means
     * club header and anything else means member list update.
     */
    public final int action;
    public final Object target;
    public final Object payload;

    @Override
    public void initSdk() {
        ClickSettings settings = (ClickSettings) target;
        String appId = (String) payload;

        // Each step is guarded by CrashShieldHandler: a class or object flagged as crashing is
        // skipped, and throwables go to handleThrowable instead of propagating.
        if (!CrashShieldHandler.isObjectCrashing(TraceMonitor.class)) {
            try {
                Intrinsics.checkNotNullParameter(appId, "$appId");
                boolean configEnabled;
                boolean flagEnabled = false;
                // Null settings count as disabled.
                configEnabled = settings != null && settings.enabled;
                FacebookSdk executor = FacebookSdk.INSTANCE;
                FeatureGate gate = FeatureGate.INSTANCE;
                if (!CrashShieldHandler.isObjectCrashing(FeatureGate.class)) {
                    try {
                        FeatureGate.INSTANCE.init();
                        // The flag stays false if FeatureGate is flagged as crashing or its init
                        // throws, and the start is then skipped.
                        flagEnabled = FeatureGate.flag.isEnabled();
                    } catch (Throwable e1) {
                        CrashShieldHandler.handleThrowable(e1, FeatureGate.class);
                    }
                }
                if (configEnabled && flagEnabled) {
                    TraceMonitor monitor = TraceMonitor.INSTANCE;
                    if (!CrashShieldHandler.isObjectCrashing(monitor)) {
                        try {
                            // started is set before the task is submitted, so later calls that see
                            // it set skip submitting again.
                            if (!TraceMonitor.started) {
                                TraceMonitor.started = true;
                                FacebookSdk.getExecutor().execute(new TraceStartTask(appId, 0));
                            }
                        } catch (Throwable e) {
                            CrashShieldHandler.handleThrowable(e, monitor);
                        }
                    }
                }
            } catch (Throwable e) {
                CrashShieldHandler.handleThrowable(e, TraceMonitor.class);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object o, Object o2) {
        // Builds a City from the callback arguments, doi first and name second, in the payload
        // area with null as the last argument, and appends it to the target list.
        var cities = (ArrayList<City>) target;
        Area area = (Area) payload;

        String doi = (String) o;
        String name = (String) o2;

        var city = new City(doi, name, area, null);
        cities.add(city);
    }

    @Override
    public Object execute() {
        switch (action) {
            case 1: {
                // Action 1 returns the backend's load result for the query; any other action saves
                // the payload iterable and returns null.
                Store store = (Store) target;
                s_2 query = (s_2) payload;
                return store.backend.load(query);
            }
            default: {
                Store store = (Store) target;
                Iterable iterable = (Iterable) payload;
                store.backend.save(iterable);
            }
        }
        return null;
    }

    @Override
    public void deliver(Item event) {
        ItemCallback.Dispatcher first = (ItemCallback.Dispatcher) target;
        ItemCallback.Dispatcher second = (ItemCallback.Dispatcher) payload;
        // Delivery is sequential, first then second, so if the first dispatcher throws, the second
        // does not get the event.
        first.deliver(event);
        second.deliver(event);
    }

    @Override
    public void run() {
        var thiz = (StatsAdapter) target;
        RecyclerView.ViewHolder holder = (StatsViewHolder) payload;
        // The flag is flipped, and only the holder's row is redrawn, at its layout position.
        thiz.par45DetailsExpanded = !thiz.par45DetailsExpanded;
        thiz.notifyItemChanged(holder.getLayoutPosition());
    }

    @Override
    public void accept(Object o) {
        switch (action) {
            case 0: {
                ClubHeaderHolder holder = (ClubHeaderHolder) target;
                ClubHeaderHolder.ClubInfo info = (ClubHeaderHolder.ClubInfo) payload;
                ClubHeaderBinding binding = (ClubHeaderBinding) o;

                // resource starts at 0 and is replaced by the drawable for each of the five club
                // types: driver, hybrid, iron, wedge or putter.
                int resource = 0;
                if (info.type == ClubHeaderHolder.ClubType.driver) {
                    resource = R.drawable.club_driver;
                } else if (info.type == ClubHeaderHolder.ClubType.hybrid) {
                    resource = R.drawable.club_hybrid;
                } else if (info.type == ClubHeaderHolder.ClubType.iron) {
                    resource = R.drawable.club_iron;
                } else if (info.type == ClubHeaderHolder.ClubType.wedge) {
                    resource = R.drawable.club_wedge;
                } else if (info.type == ClubHeaderHolder.ClubType.putter) {
                    resource = R.drawable.club_putter;
                }

                binding.clubImageView.setImageDrawable(ContextCompat.getDrawable(holder.context, resource));
                binding.modelTextView.setText(info.model);
                binding.nameTextView.setText(info.name);
                break;
            }
            default: {
                var thiz = (MemberListActivity) target;
                var item = (MemberViewHolder.MemberItem) payload;
                var resp = (ParticipantsResponse) o;

                // A pending topLabel replaces name only if it is non-empty, and topLabel is then
                // cleared. For example, name "A" with topLabel "B" becomes name "B" with topLabel
                // "".
                item.name = item.topLabel.isEmpty() ? item.name : item.topLabel;
                item.topLabel = "";

                // The leaderboard's participant list is replaced by the response data, and the
                // whole list is redrawn only if an adapter is attached.
                thiz.golfRound.getLeaderboardInfo().setParticipantList(resp.getData());

                RecyclerView.Adapter adapter = thiz.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
