// Stand-in for the golf backend's course database (local server): facilities, courses, tee sets, tees, holes and GPS points built from the seed data, with distances computed from the GPS points.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Builds the course JSON of the golf API (FacilityInfo, CourseInfo, TeeSet, Teebox, HoleInfo). */
final class Courses {
    static final double YARD = 0.9144;

    private Courses() {
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static JsonObject teeSet(JsonObject set) {
        JsonObject o = new JsonObject();
        o.addProperty("set_id", set.get("set_id").getAsString());
        o.addProperty("set_external_id", set.get("set_external_id").getAsString());
        o.addProperty("name", set.get("name").getAsString());
        o.addProperty("drone_flyover", set.get("drone_flyover").getAsBoolean());
        o.addProperty("use_rbs_hole_number", set.get("use_rbs_hole_number").getAsString());
        return o;
    }

    /** The nine holes of a tee set (front) and of the other (back), reversed when asked. */
    static List<JsonObject> holesOf(Store st, JsonObject course, boolean reverse) {
        JsonObject front = st.setsById.get(course.get("set_front_id").getAsString());
        JsonObject back = st.setsById.get(course.get("set_back_id").getAsString());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject set : reverse ? new JsonObject[]{back, front} : new JsonObject[]{front, back}) {
            for (JsonElement h : set.getAsJsonArray("holes")) {
                out.add(h.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject landmark(JsonArray locations, String element, String name) {
        for (JsonElement e : locations) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("element").getAsString().equals(element) && (name == null || l.get("name").getAsString().equals(name))) {
                return l;
            }
        }
        return null;
    }

    /** Yards from the tee's teebox point to the centre of the given green (or the first one). */
    static double holeYards(JsonObject hole, String teeName, String greenName) {
        JsonArray locations = hole.getAsJsonArray("locations");
        JsonObject tee = landmark(locations, "teebox", teeName);
        JsonObject green = landmark(locations, "green_center", greenName);
        if (green == null) {
            green = landmark(locations, "green_center", null);
        }
        if (tee == null || green == null) {
            return 0;
        }
        return metres(tee.get("latitude").getAsDouble(), tee.get("longitude").getAsDouble(),
                green.get("latitude").getAsDouble(), green.get("longitude").getAsDouble()) / YARD;
    }

    static int par(JsonObject hole, boolean ladies) {
        return hole.getAsJsonObject("par").get(ladies ? "ladies" : "men").getAsInt();
    }

    static String greenName(JsonObject facility, String greenId) {
        JsonArray greens = facility.getAsJsonArray("greens");
        for (JsonElement g : greens) {
            if (g.getAsJsonObject().get("green_id").getAsString().equals(greenId)) {
                return g.getAsJsonObject().get("name").getAsString();
            }
        }
        return greens.size() > 0 ? greens.get(0).getAsJsonObject().get("name").getAsString() : null;
    }

    static JsonObject teeboxSeed(JsonObject facility, String number) {
        for (JsonElement t : facility.getAsJsonArray("teeboxes")) {
            if (t.getAsJsonObject().get("number").getAsString().equals(number)) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject teebox(Store st, JsonObject facility, JsonObject course, JsonObject tee, String greenId) {
        String greenName = greenName(facility, greenId);
        JsonObject o = new JsonObject();
        o.addProperty("id", tee.get("number").getAsString());
        o.addProperty("number", tee.get("number").getAsString());
        o.addProperty("name", tee.get("name").getAsString());
        JsonArray distances = new JsonArray();
        double total = 0;
        for (JsonObject h : holesOf(st, course, false)) {
            double y = Math.round(holeYards(h, tee.get("name").getAsString(), greenName));
            distances.add(y);
            total += y;
        }
        o.addProperty("yardage", total);
        double front = tee.get("rating_front").getAsDouble();
        double back = tee.get("rating_back").getAsDouble();
        o.addProperty("rating", Math.round((front + back) * 10) / 10.0);
        o.addProperty("slope", tee.get("slope").getAsDouble());
        o.addProperty("holes", distances.size());
        o.add("holes_distance_to_green", distances);
        o.addProperty("gender", tee.get("gender").getAsString());
        o.addProperty("green_id", greenId);
        o.addProperty("rating_front", front);
        o.addProperty("rating_back", back);
        return o;
    }

    static JsonObject courseInfo(Store st, String courseId, String greenId) {
        JsonObject course = st.coursesById.get(courseId);
        JsonObject facility = st.facilityOfCourse.get(courseId);
        JsonObject o = new JsonObject();
        o.addProperty("id", courseId);
        o.addProperty("name", course.get("name").getAsString());
        List<JsonObject> holes = holesOf(st, course, false);
        o.addProperty("holes", holes.size());
        o.addProperty("image", course.get("image").getAsString());
        JsonArray teeboxes = new JsonArray();
        String menDefault = null;
        String ladiesDefault = null;
        for (JsonElement t : facility.getAsJsonArray("teeboxes")) {
            JsonObject tee = t.getAsJsonObject();
            // With no green asked for, one tee box per green: the round setup offers the greens its tee boxes name.
            JsonArray greens = facility.getAsJsonArray("greens");
            for (int g = 0; g < (greenId == null ? greens.size() : 1); g++) {
                teeboxes.add(teebox(st, facility, course, tee, greenId == null ? greens.get(g).getAsJsonObject().get("green_id").getAsString() : greenId));
            }
            boolean ladies = "ladies".equals(tee.get("gender").getAsString());
            // The default tee of each gender is its shortest one that is not a forward tee of the
            // other gender: the last men's tee and the first ladies' tee in seed order.
            if (ladies && ladiesDefault == null) {
                ladiesDefault = tee.get("number").getAsString();
            } else if (!ladies) {
                menDefault = tee.get("number").getAsString();
            }
        }
        o.addProperty("most_convenient_teebox", menDefault);
        o.addProperty("opposite_gender_default_teebox", ladiesDefault);
        JsonObject par = new JsonObject();
        int men = 0;
        int ladies = 0;
        for (JsonObject h : holes) {
            men += par(h, false);
            ladies += par(h, true);
        }
        par.addProperty("men", String.valueOf(men));
        par.addProperty("ladies", String.valueOf(ladies));
        o.add("par", par);
        o.add("teeboxes", teeboxes);
        JsonObject combination = new JsonObject();
        combination.addProperty("set_front_id", course.get("set_front_id").getAsString());
        combination.addProperty("set_back_id", course.get("set_back_id").getAsString());
        o.add("combination_set", combination);
        o.addProperty("type", facility.get("type").getAsString());
        o.addProperty("distance", "");
        o.addProperty("in_bucket_list", "0");
        o.addProperty("stars", course.get("stars").getAsFloat());
        o.add("address", facility.get("address"));
        o.addProperty("facility_name", facility.get("name").getAsString());
        o.addProperty("zone_top", "");
        o.add("contact_info", facility.get("contact_info"));
        o.add("location", facility.get("location"));
        return o;
    }

    /** FacilityInfo; distance is the km from the given point, when there is one. */
    static JsonObject facilityInfo(Store st, JsonObject f, Double lat, Double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("facility_id", f.get("facility_id").getAsString());
        o.addProperty("facility_external_id", f.get("facility_external_id").getAsString());
        o.addProperty("name", f.get("name").getAsString());
        o.addProperty("name_kana", f.get("name_kana").getAsString());
        o.addProperty("type", f.get("type").getAsString());
        o.addProperty("distance", lat == null || lng == null ? "" : String.format(java.util.Locale.ROOT, "%.1f", distanceKm(f, lat, lng)));
        o.add("address", f.get("address"));
        o.add("contact_info", f.get("contact_info"));
        o.add("location", f.get("location"));
        JsonArray sets = new JsonArray();
        for (JsonElement s : f.getAsJsonArray("sets")) {
            sets.add(teeSet(s.getAsJsonObject()));
        }
        o.add("sets", sets);
        JsonArray courses = new JsonArray();
        for (JsonElement c : f.getAsJsonArray("courses")) {
            courses.add(courseInfo(st, c.getAsJsonObject().get("course_id").getAsString(), null));
        }
        o.add("courses", courses);
        JsonArray greens = new JsonArray();
        for (JsonElement g : f.getAsJsonArray("greens")) {
            JsonObject green = new JsonObject();
            green.addProperty("green_id", g.getAsJsonObject().get("green_id").getAsString());
            green.addProperty("name", g.getAsJsonObject().get("name").getAsString());
            greens.add(green);
        }
        o.add("greens", greens);
        return o;
    }

    static double distanceKm(JsonObject f, double lat, double lng) {
        JsonObject loc = f.getAsJsonObject("location");
        return metres(lat, lng, loc.get("latitude").getAsDouble(), loc.get("longitude").getAsDouble()) / 1000.0;
    }

    /** HoleInfo of the course; the GPS points keep only the given green's points. */
    static JsonObject holeInfo(JsonObject facility, JsonObject hole, int number, String greenId) {
        JsonObject o = new JsonObject();
        o.addProperty("number", number);
        JsonArray greens = facility.getAsJsonArray("greens");
        o.addProperty("multiple_greens", greens.size() > 1);
        JsonObject par = new JsonObject();
        par.addProperty("men", String.valueOf(par(hole, false)));
        par.addProperty("ladies", String.valueOf(par(hole, true)));
        o.add("par", par);
        JsonObject hcp = new JsonObject();
        hcp.addProperty("men", hole.getAsJsonObject("handicap").get("men").getAsString());
        hcp.addProperty("ladies", hole.getAsJsonObject("handicap").get("ladies").getAsString());
        o.add("handicap", hcp);
        o.addProperty("modified_handicap", "");
        o.add("hole_scores", new JsonArray());
        o.add("round_shots", new JsonArray());
        JsonArray locations = new JsonArray();
        for (JsonElement e : hole.getAsJsonArray("locations")) {
            JsonObject l = e.getAsJsonObject();
            if (greenId != null && l.has("green_id") && !greenId.equals(l.get("green_id").getAsString())) {
                continue;
            }
            JsonObject p = new JsonObject();
            p.addProperty("element", l.get("element").getAsString());
            p.addProperty("name", l.get("name").getAsString());
            p.addProperty("latitude", l.get("latitude").getAsString());
            p.addProperty("longitude", l.get("longitude").getAsString());
            p.addProperty("position", String.valueOf(number));
            locations.add(p);
        }
        o.add("locations", locations);
        return o;
    }

    /** CourseGPSInfoData: the course, its two tee sets and its holes with their GPS points. */
    static JsonObject gps(Store st, String courseId, boolean reverse, String greenId) {
        JsonObject course = st.coursesById.get(courseId);
        JsonObject facility = st.facilityOfCourse.get(courseId);
        JsonObject o = new JsonObject();
        o.add("course", courseInfo(st, courseId, greenId));
        JsonObject combination = new JsonObject();
        JsonObject front = st.setsById.get(course.get("set_front_id").getAsString());
        JsonObject back = st.setsById.get(course.get("set_back_id").getAsString());
        combination.add("front", teeSet(reverse ? back : front));
        combination.add("back", teeSet(reverse ? front : back));
        o.add("combination_set", combination);
        JsonArray holes = new JsonArray();
        int n = 1;
        for (JsonObject h : holesOf(st, course, reverse)) {
            holes.add(holeInfo(facility, h, n++, greenId));
        }
        o.add("holes", holes);
        return o;
    }
}
