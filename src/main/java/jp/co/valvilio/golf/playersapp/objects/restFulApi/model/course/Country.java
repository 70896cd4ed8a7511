/*
 * Gson model of a country with a string id and name, filled from JSON or built in code. It is also
 * nested inside Area.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country of the course search; toString returns the name.
 */
public class Country {

    @Expose
    @SerializedName(value = "country_id")
    private String id;

    @Expose
    @SerializedName(value = "name")
    private String name;

    /**
     * Gson uses this no-arg constructor before it sets the fields by reflection.
     */
    public Country() {}

    public Country(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
