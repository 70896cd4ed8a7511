/*
 * The instance field is public and replaced whole when a screen restores its state, so a reference
 * kept from before a restore still points at the old holder; call getInstance each time instead.
 * Both lookups take a 0-based hole index and return false or an empty string, rather than
 * throwing, for missing GPS data, null holes or out-of-range indices.
 */
package app.common;

import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseGPSInfoData;

/**
 * The course picked in the course search, shared by the tee selection, the hole map and the hole
 * grids outside a round: its id, the GPS data loaded for it and the hole shown now (0-based). The
 * screens save it as JSON with their state and put the restored holder back as the instance.
 */
public final class CourseDataHolder {

    public static CourseDataHolder instance;

    public String courseId;

    public CourseGPSInfoData courseGPSInfo;

    public int currentHole;

    /**
     * On first use this creates an empty holder: null courseId and GPS data, and currentHole 0.
     */
    public static synchronized CourseDataHolder getInstance() {
        if (instance == null) {
            instance = new CourseDataHolder();
        }
        return instance;
    }

    /**
     * Whether the loaded course has map points for the hole at this 0-based index.
     */
    public boolean hasHoleLocations(int hole) {
        List<HoleInfo> holes = courseGPSInfo != null ? courseGPSInfo.getHoleInfoList() : null;
        // With 18 holes, index 0 is the first hole and index 18 returns false.
        if (holes == null || hole < 0 || hole >= holes.size() || holes.get(hole) == null) {
            return false;
        }
        // A hole whose location list is empty counts as having no map points.
        return holes.get(hole).getLocations() != null && !holes.get(hole).getLocations().isEmpty();
    }

    /**
     * The par of the hole at this 0-based index for the gender, as GolfRound gives it for a round:
     * ladies read the ladies' par, every other gender the men's; a hole out of range gives "".
     */
    public String getParForHole(int hole, Constants.Gender gender) {
        List<HoleInfo> holes = courseGPSInfo != null ? courseGPSInfo.getHoleInfoList() : null;
        HoleInfo info = holes != null && hole >= 0 && hole < holes.size() ? holes.get(hole) : null;
        if (info == null || info.getPar() == null) {
            return "";
        }
        // Only LADIES reads the ladies' value; any other gender, null included, fails the == test
        // and reads the men's.
        return gender == Constants.Gender.LADIES ? info.getPar().getLadiesValue() : info.getPar().getMenValue();
    }
}
