/*
 * Holds a tee set's id, name, starting half and hole cards as final fields for Gson.
 */
package app.scorecard;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * The nine holes of one tee set as the watch plays them.
 */
public final class TeeSetInfo {
    @SerializedName("id")
    public final String id;

    @SerializedName("name")
    public final String name;

    @SerializedName("start")
    public final NineHoleHalf start;

    @SerializedName("holeCards")
    public final List<HoleScorecard> holeCards;

    public TeeSetInfo(String id, String name, NineHoleHalf start, List<HoleScorecard> holeCards) {
        this.id = id;
        this.name = name;
        this.start = start;
        this.holeCards = holeCards;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TeeSetInfo)) {
            return false;
        }
        TeeSetInfo t = (TeeSetInfo) o;
        // holeCards is left out, so two tee sets with the same id, name and start are equal even
        // if their holes differ. hashCode uses the same three fields, which keeps the two methods
        // consistent.
        return Objects.equals(id, t.id) && Objects.equals(name, t.name) && start == t.start;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, start);
    }
}
