// Stand-in for play-services-location's internal holder of the fused location service features (an R8 name, here l7.t_2): the feature of a one-time current location request.
package l7;

import com.google.android.gms.common.Feature;

public final class t_2 {
    public static final Feature a = new Feature("get_current_location", 2L);

    private t_2() {
    }
}
