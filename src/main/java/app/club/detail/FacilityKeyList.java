/*
 * Builds the dialog keys: null first, standing for "all", then the facility keys in map order,
 * index-aligned with FacilityValueList.
 */
package app.club.detail;

import java.util.ArrayList;

public final class FacilityKeyList extends ArrayList<String> {

    public FacilityKeyList(FacilityListHolder.FacilityFilter filter) {
        add(null);
        addAll(filter.facilities.keySet());
    }
}
