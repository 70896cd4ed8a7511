// Stand-in for the ID service's member account (local server): the one member ID and password that the sign-in stand-in accepts, with the profile and points it keeps.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** A member of the seed data, with the state the servers keep for it. */
final class Member {
    final String memberId;
    final String password;
    final String userId;
    final String easyId;
    final JsonObject profile;
    /** Point balances (fixedPoint, temporaryPoint, ...), changed only through this state. */
    final JsonObject points;
    String firstName;
    String lastName;
    List<String> myClubs;
    /** Mail magazine subscriptions sent by the point card SDK. */
    final JsonArray mailMagazines = new JsonArray();

    Member(JsonObject seed, List<String> defaultClubs) {
        this.profile = seed;
        this.memberId = seed.get("member_id").getAsString();
        this.password = seed.get("password").getAsString();
        this.userId = seed.get("user_id").getAsString();
        this.easyId = seed.get("easy_id").getAsString();
        this.firstName = str(seed, "first_name");
        this.lastName = str(seed, "last_name");
        this.points = seed.has("points") ? seed.getAsJsonObject("points").deepCopy() : new JsonObject();
        this.myClubs = new ArrayList<>(defaultClubs);
    }

    String fullName() {
        return (firstName + " " + lastName).trim();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
