/*
 * Acts as a Consumer with three behaviours chosen by kind. Kind 0 takes the shot search pages for
 * the club detail screen and gathers their hits until a page is empty or reaches the end of its
 * offsets. It then replaces the adapter's history, or appends to it through a DiffUtil update, and
 * finally moves currentPage. Kind 1 binds a facility selector row, shown or collapsed according to
 * append. Any other kind, which the GolfClubSettingActivity constructor sets, forwards to
 * handleMyClubResponse.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.binding.SelectionItemBinding;

import app.club.detail.ClickActionListener;
import app.club.detail.FacilityListHolder;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.GolfClubSettingActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.clubDetail.UserShotSearchResponse;

public final class ShotListConsumer implements io.reactivex.functions.Consumer {

    /**
     * Kind 0: a page number to fall back on, possibly null. Kind 1: the FacilityFilter. Other
     * kinds: the list passed to handleMyClubResponse.
     */
    public final Object actionData;
    /**
     * For kind 0, true replaces the history and false appends; for kind 1 it shows or collapses
     * the row; other kinds pass it on.
     */
    public final boolean append;
    public final int kind;
    public final Object target;

    public ShotListConsumer(int i, Object obj, Object obj2, boolean z) {
        this.kind = i;
        this.target = obj;
        this.append = z;
        this.actionData = obj2;
    }

    /**
     * Fixes kind at 2, which the switch sends to its default branch.
     */
    public ShotListConsumer(GolfClubSettingActivity golfClubSettingActivity, ArrayList arrayList, boolean z) {
        this.kind = 2;
        this.target = golfClubSettingActivity;
        this.actionData = arrayList;
        this.append = z;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        boolean z = this.append;
        Object obj2 = this.actionData;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                ClubDetailActivity clubDetailActivity = (ClubDetailActivity) obj3;
                Integer num = (Integer) obj2;
                List list = (List) obj;
                if (clubDetailActivity.viewModel != null) {
                    Integer optNext = null;
                    ArrayList hits = new ArrayList();
                    Iterator it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        UserShotSearchResponse next = (UserShotSearchResponse) it.next();
                        // indexOf returns the first equal element, so this is the response's
                        // position in the list, or the first copy's position for duplicates.
                        int indexOf = list.indexOf(next);
                        // An empty page stops the loop without adding hits, and its index is added
                        // to currentPage: currentPage 4 with the third response empty (index 2)
                        // gives 6.
                        if (next.getData() == null || next.getData().isEmpty()) {
                            optNext = clubDetailActivity.currentPage + indexOf;
                            break;
                        }
                        hits.addAll(next.getData());
                        // A missing offset counts as 0, so a missing maxOffset always ends the
                        // loop after this page's hits are added.
                        long currentOffSet = next.getCurrentOffset() == null ? 0 : next.getCurrentOffset();
                        long maxOffSet = next.getMaxOffset() == null ? 0 : next.getMaxOffset();
                        // 1回の取得は25件単位
                        if (!((currentOffSet + 25) < maxOffSet)) {
                            optNext = clubDetailActivity.currentPage + indexOf;
                            break;
                        }
                    }
                    if (z) {
                        // The replace path hands setClubs only the converted hits, with no
                        // padding.
                        clubDetailActivity.viewModel.setClubs(new UserShotList(clubDetailActivity,
                                hits));
                    } else {
                        ClubDetailAdapter clubDetailAdapter = clubDetailActivity.viewModel;
                        UserShotList userShotList = new UserShotList(clubDetailActivity, hits);
                        // The diff is computed from the padded old list to old plus new before
                        // clubItems grows. Then the adapter list is extended, row 6 is rebound and
                        // the insertions are dispatched.
                        HolderPaddedShotList listHoler = new HolderPaddedShotList(clubDetailAdapter);
                        CombinedShotList combined = new CombinedShotList(listHoler, userShotList);
                        DiffUtil.DiffResult diffResult =
                                DiffUtil.calculateDiff(
                                        new ClubDiffCallback(listHoler, combined));
                        clubDetailAdapter.clubItems.addAll(userShotList);
                        clubDetailAdapter.notifyItemChanged(6);
                        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(clubDetailAdapter));
                    }
                    // When the loop stopped early, loading is marked done, the last row is rebound
                    // and currentPage jumps to the stop value.
                    if (optNext != null) {
                        ClubDetailAdapter clubDetailAdapter2 = clubDetailActivity.viewModel;
                        clubDetailAdapter2.loaded = true;
                        clubDetailAdapter2.notifyItemChanged(clubDetailAdapter2.getItemCount() - 1);
                        clubDetailActivity.currentPage = optNext;
                        return;
                    }
                    // Otherwise currentPage takes the given page, or else advances by one.
                    if (num != null) {
                        clubDetailActivity.currentPage = num;
                        return;
                    }
                    clubDetailActivity.currentPage++;
                    return;
                }
                return;
            case 1:
                FacilityListHolder facilityListHolder = (FacilityListHolder) obj3;
                FacilityListHolder.FacilityFilter facilityFilter =
                        (FacilityListHolder.FacilityFilter) obj2;
                SelectionItemBinding selectionItemBinding = (SelectionItemBinding) obj;
                if (z) {
                    // true gives the row full width and wrapped height; false sets its width and
                    // height to 0.
                    selectionItemBinding.root.setLayoutParams(new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    selectionItemBinding.root.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
                }
                selectionItemBinding.titleView.setText(R.string.golf_course_title);
                // The selected key is looked up in the facilities map for its name; without a
                // selection the row shows the all-facilities label.
                if (facilityFilter.selected != null) {
                    selectionItemBinding.selectedView.setText(facilityFilter.facilities.get(facilityFilter.selected));
                } else {
                    selectionItemBinding.selectedView.setText(R.string.club_detail_facility_all);
                }
                // ClickActionListener kind 0 with the holder and filter handles taps on the select
                // view.
                ClickActionListener clickActionListener = new ClickActionListener(
                        0, facilityListHolder, facilityFilter);
                selectionItemBinding.selectView.setOnClickListener(clickActionListener);
                return;
            default:
                // The incoming value is cast to the Optional type that handleMyClubResponse takes,
                // and the list and flag are passed through.
                GolfClubSettingActivity.handleMyClubResponse(
                        (GolfClubSettingActivity) obj3, (List) obj2, z, (com.google.firebase.perf.util.Optional) obj);
                return;
        }
    }
}
