/*
 * Holds the hole handicap numbers for the front and back halves as read from JSON, and can return
 * each half either as the raw array or as one slash-separated string.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import com.google.gson.annotations.SerializedName;

public class HandicapHoles {

    @SerializedName(value = "back")
    private int[] back;
    @SerializedName(value = "front")
    private int[] front;

    public int[] getBack() {
        return back;
    }

    /**
     * Puts "/" before every value except the first, so {3, 7, 1} gives "3/7/1". A null array or an
     * empty one both give "".
     */
    public String getBackString() {
        String holeHandicapString = "";
        if (null != back) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < back.length; i++) {
                if (i != 0) {
                    builder.append("/");
                }
                builder.append(String.valueOf(back[i]));
            }
            holeHandicapString = builder.toString();
        }
        return holeHandicapString;
    }

    public int[] getFront() {
        return front;
    }

    /**
     * Joins the front array the same way getBackString joins the back array.
     */
    public String getFrontString() {
        String holeHandicapString = "";
        if (null != front) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < front.length; i++) {
                if (i != 0) {
                    builder.append("/");
                }
                builder.append(String.valueOf(front[i]));
            }
            holeHandicapString = builder.toString();
        }
        return holeHandicapString;
    }
}
