package app.club.detail;

import androidx.recyclerview.widget.RecyclerView;

import app.stats.StatsAdapter;
import app.stats.ui.StatsViewHolder;
import app.ui.binding.ClubHeaderBinding;

import androidx.core.content.ContextCompat;

import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import functions.ResultConsumer;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberListActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberViewHolder;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.Area;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.City;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.ParticipantsResponse;

import lombok.RequiredArgsConstructor;

// Callback shared by several features; the action code selects the behaviour.
@RequiredArgsConstructor
public final class MultiActionHandler implements ResultConsumer, Action, BiConsumer {

    /**
     * Only accept(Object) branches on action; the other callbacks ignore it.
     */
    public final int action;
    public final Object target;
    public final Object payload;

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object o, Object o2) {
        var cities = (ArrayList<City>) target;
        Area area = (Area) payload;

        String doi = (String) o;
        String name = (String) o2;

        var city = new City(doi, name, area, null);
        cities.add(city);
    }

    @Override
    public void run() {
        var thiz = (StatsAdapter) target;
        RecyclerView.ViewHolder holder = (StatsViewHolder) payload;
        // Flips the flag, then redraws only this holder's row.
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

                // resource stays 0 when the type matches none of the listed ones.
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

                // A non-empty pending topLabel replaces name and is then cleared.
                item.name = item.topLabel.isEmpty() ? item.name : item.topLabel;
                item.topLabel = "";

                thiz.golfRound.getLeaderboardInfo().setParticipantList(resp.getData());

                RecyclerView.Adapter adapter = thiz.adapter;
                // The adapter may not be set yet, so the refresh is skipped then.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
