/*
 * A city with an id, a name and a nested Area and Country, either read from JSON or built through
 * the four-argument constructor. Its fields are read-only after that.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class City {

    @Expose
    @SerializedName(value = "city_id")
    private String id;

    @Expose
    @SerializedName(value = "name")
    private String name;

    @Expose
    @SerializedName(value = "area")
    private Area area;

    @Expose
    @SerializedName(value = "country")
    private Country country;

    /**
     * Gson uses this empty constructor, so any field whose key is missing stays null.
     */
    public City() {}

    public City(String id, String name, Area area, Country country) {
        this.id = id;
        this.name = name;
        this.area = area;
        this.country = country;
    }

    public Area getArea() {
        return area;
    }

    public Country getCountry() {
        return country;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns just the name, which may be null, so string conversion shows the city by its name
     * alone.
     */
    @Override
    public String toString() {
        return name;
    }
}
