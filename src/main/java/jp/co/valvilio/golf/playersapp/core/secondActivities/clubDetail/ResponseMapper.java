/*
 * Works as an Rx Function whose conversion depends on kind. Kind 0 gathers an Object array of
 * responses into a list. Kinds 1 to 4 read one field of a history item. Kind 5 returns an empty
 * list. Any other kind turns a ScoreInfo into its non-negative score through GolfRound.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import java.util.ArrayList;
import java.util.Collections;

import app.club.detail.ClubHistoryItemHolder;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.ScoreInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.clubDetail.UserShotSearchResponse;

public final class ResponseMapper implements io.reactivex.functions.Function {

    public final int kind;

    public ResponseMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        Object obj2 = obj;
        switch (i) {
            case 0:
                ArrayList newList = new ArrayList();
                // An element that is not a UserShotSearchResponse prints its ClassCastException
                // and is left out, so the list can be shorter than the array and later elements
                // shift to lower indexes.
                for (Object obj3 : (Object[]) obj2) {
                    try {
                        UserShotSearchResponse userShotSearchResponse =
                                (UserShotSearchResponse) obj3;
                        newList.add(userShotSearchResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return newList;
            case 1:
                // Kinds 1 and 2 give the same result, the item id.
                return ((ClubHistoryItemHolder.ClubHistoryItem) obj2).id;
            case 2:
                return ((ClubHistoryItemHolder.ClubHistoryItem) obj2).id;
            case 3:
                return ((ClubHistoryItemHolder.ClubHistoryItem) obj2).courseName;
            case 4:
                return ((ClubHistoryItemHolder.ClubHistoryItem) obj2).holeNumber;
            case 5:
                // The input is ignored, and the result is Collections' shared immutable empty
                // list.
                return Collections.emptyList();
            default:
                return GolfRound.getNonNegativeScoreValue((ScoreInfo) obj2);
        }
    }
}
