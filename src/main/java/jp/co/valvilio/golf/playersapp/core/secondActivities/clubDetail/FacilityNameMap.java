/*
 * Maps each played facility's ID to its name, in response order, because a LinkedHashMap keeps
 * insertion order.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import java.util.LinkedHashMap;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CoursesPlayedWithYearsResponse;

/**
 * 施設IDと施設名のマップ。
 */
public final class FacilityNameMap extends LinkedHashMap<String, String> {

    public FacilityNameMap(CoursesPlayedWithYearsResponse coursesPlayedWithYearsResponse) {
        for (FacilityInfo facilityInfo : coursesPlayedWithYearsResponse.data.courses) {
            // A repeated facility ID keeps its first position but takes the later name.
            put(facilityInfo.getFacilityID(), facilityInfo.getName());
        }
    }
}
