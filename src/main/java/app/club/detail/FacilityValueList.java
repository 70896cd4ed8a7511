/*
 * Builds the dialog labels: the localized "all" string first, then the facility names in map
 * order, so each index matches the same index in FacilityKeyList.
 */
package app.club.detail;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.R;

public final class FacilityValueList extends ArrayList<String> {

    public FacilityValueList(FacilityListHolder holder, FacilityListHolder.FacilityFilter filter) {
        add(holder.context.getString(R.string.club_detail_facility_all));
        addAll(filter.facilities.values());
    }
}
