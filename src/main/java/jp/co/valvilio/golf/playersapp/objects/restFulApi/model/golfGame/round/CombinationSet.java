/*
 * Pairs the front and back tee sets from the JSON keys front and back, and parcels them as two
 * nested TeeSet parcelables.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class CombinationSet implements Parcelable, Serializable {

    @Expose
    @SerializedName("back")
    private TeeSet back;

    @SerializedName("front")
    private TeeSet front;

    public TeeSet getBack() {
        return back;
    }

    public TeeSet getFront() {
        return front;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes front before back, which is the reverse of the field declaration order; what
        // matters is that the Parcel constructor reads in this same front-then-back order.
        dest.writeParcelable(front, flags);
        dest.writeParcelable(back, flags);
    }

    public static final Creator<CombinationSet> CREATOR = new Creator<CombinationSet>() {
        @Override
        public CombinationSet createFromParcel(Parcel in) {
            return new CombinationSet(in);
        }

        @Override
        public CombinationSet[] newArray(int size) {
            return new CombinationSet[size];
        }
    };

    /**
     * Uses TeeSet's class loader for each side; a side written as null comes back as null.
     */
    public CombinationSet(Parcel in) {
        front = in.readParcelable(TeeSet.class.getClassLoader());
        back = in.readParcelable(TeeSet.class.getClassLoader());
    }
}
