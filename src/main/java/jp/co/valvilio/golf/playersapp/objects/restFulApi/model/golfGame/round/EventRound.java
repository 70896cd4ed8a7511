package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.BasicIdentifierObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Pairs the event and the tour a round belongs to. Both start as empty objects rather than null.
 */
public class EventRound implements Parcelable, Serializable {
    @Expose
    @SerializedName(value = "event")
    private BasicIdentifierObject event;

    @Expose
    @SerializedName(value = "tour")
    private BasicIdentifierObject tour;

    /**
     * Constructor, default attributes
     */
    public EventRound() {
        event = new BasicIdentifierObject();
        tour = new BasicIdentifierObject();
    }

    /**
     * Gets the current event object
     *
     * @return basic identifier object
     */
    public BasicIdentifierObject getEvent() {
        return event;
    }

    /**
     * Gets the current tour object
     *
     * @return basic identifier object
     */
    public BasicIdentifierObject getTour() {
        return tour;
    }

    /**
     * Sets the current's round event
     *
     * @param event object
     */
    public void setEvent(BasicIdentifierObject event) {
        this.event = event;
    }

    /**
     * Sets the current's round tour object
     *
     * @param tour object
     */
    public void setTour(BasicIdentifierObject tour) {
        this.tour = tour;
    }

    /**
     * No special parcel contents
     *
     * @return 0
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes out the EventRound object to the parcel in the appropriate order
     * @param dest Parcel to write the event round information to
     * @param flags write flags
     */
    public void writeToParcel(Parcel dest, int flags) {
        // The event must be written before the tour, because the Parcel constructor reads them in
        // that order.
        dest.writeParcelable(this.event, flags);
        dest.writeParcelable(this.tour, flags);
    }

    /**
     * Constructor to recreate event round
     *
     * @param in parcel to read the event round information from
     */
    public EventRound(Parcel in) {
        // Reads in the same order writeToParcel wrote. A null written for either field comes back
        // as null.
        this.event = in.readParcelable(BasicIdentifierObject.class.getClassLoader());
        this.tour = in.readParcelable(BasicIdentifierObject.class.getClassLoader());
    }

    /**
     * Default creator parcelable required implementation
     */
    public static final Parcelable.Creator<EventRound> CREATOR = new Parcelable.Creator<EventRound>() {
        public EventRound createFromParcel(Parcel in) {
            return new EventRound(in);
        }

        public EventRound[] newArray(int size) {
            return new EventRound[size];
        }
    };
}
