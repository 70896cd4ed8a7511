/*
 * Mutable holder, with no JSON mapping, that pairs a club name and a type string with a checked
 * flag that setChecked can flip after construction.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.club;

import java.io.Serializable;

public class ClubView implements Serializable {

    private String clubName;

    /**
     * Read through isChecked() and written through setChecked(), following the bean naming for
     * booleans.
     */
    private boolean isChecked;

    private String clubType;

    public ClubView(String clubName, boolean isChecked, String clubType) {
        this.clubName = clubName;
        this.isChecked = isChecked;
        this.clubType = clubType;
    }

    public String getClubName() {
        return clubName;
    }

    public String getClubType() {
        return clubType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public void setClubType(String clubType) {
        this.clubType = clubType;
    }

}
