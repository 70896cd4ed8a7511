/*
 * Gson model of an area: the ids and names are strings, and the area holds its Country as a nested
 * object. An area can come from JSON or be built in code with the three-argument constructor.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An area (a region of prefectures) of a country; toString returns the name, so adapters that show
 * items by toString display it.
 */
public class Area {

    @Expose
    @SerializedName(value = "area_id")
    private String id;

    @Expose
    @SerializedName(value = "name")
    private String name;

    @Expose
    @SerializedName(value = "country")
    private Country country;

    /**
     * Gson uses this no-arg constructor when it builds the object, then sets the fields by
     * reflection.
     */
    public Area() {}

    public Area(String id, String name, Country country) {
        this.id = id;
        this.name = name;
        this.country = country;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Country getCountry() {
        return country;
    }

    @Override
    public String toString() {
        // Returns null when the JSON had no "name", since the field is returned as is.
        return name;
    }
}
