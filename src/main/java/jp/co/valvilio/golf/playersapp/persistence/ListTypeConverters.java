/*
 * Turns lists of game model objects into JSON strings and back through the shared converter from
 * NetworkUtils, with one pair of methods per element type. A further pair joins a double array
 * into comma-separated text and splits it again. A null string always comes back as an empty list
 * rather than null.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import app.common.NetworkUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleLandMark;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HolePerformance;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;

import com.google.gson.reflect.TypeToken;

public class ListTypeConverters {

    public static String playerListToString(List<Player> playerList) {
        final String value  = NetworkUtils.getConverter().serialize(playerList);
        return value;
    }

    public static List<Player> stringToPlayerList(String json) {
        if (json == null) {
            // Collections.emptyList() is immutable, so a caller that adds to the result must copy
            // it first; the same holds for every stringTo method here.
            return Collections.emptyList();
        } else {
            // The anonymous TypeToken subclass keeps the full List<Player> type at runtime, which
            // erasure would otherwise drop, so the parser knows which element type to build.
            TypeToken<List<Player>> holder = new TypeToken<List<Player>>() {
            };
            return (List<Player>) NetworkUtils.getConverter().parseType(json, holder.getType());
        }
    }


    public static String holePerformanceListToString(List<HolePerformance> performanceList) {
        final String value  = NetworkUtils.getConverter().serialize(performanceList);
        return value;
    }

    public static List<HolePerformance> stringToHolePerformance(String json) {
        if (json == null) {
            return Collections.emptyList();
        } else {
            TypeToken<List<HolePerformance>> holder = new TypeToken<List<HolePerformance>>() {
            };
            return (List<HolePerformance>) NetworkUtils.getConverter().parseType(json, holder.getType());
        }
    }


    /**
     * Each ...ToString method here is the inverse of the stringTo... method after it; both must
     * keep using the same converter for the JSON to read back.
     */
    public static String teeboxListToString(List<Teebox> teeboxList) {
        final String value  = NetworkUtils.getConverter().serialize(teeboxList);
        return value;
    }

    public static List<Teebox> stringToTeeboxList(String json) {
        if (json == null) {
            return Collections.emptyList();
        } else {
            TypeToken<List<Teebox>> holder = new TypeToken<List<Teebox>>() {
            };
            return (List<Teebox>) NetworkUtils.getConverter().parseType(json, holder.getType());
        }
    }


    public static String teeSetListToString(List<TeeSet> teeSetList) {
        final String value  = NetworkUtils.getConverter().serialize(teeSetList);
        return value;
    }

    public static List<TeeSet> stringToTeeSetList(String json) {
        if (json == null) {
            return Collections.emptyList();
        } else {
            TypeToken<List<TeeSet>> holder = new TypeToken<List<TeeSet>>() {
            };
            return (List<TeeSet>) NetworkUtils.getConverter().parseType(json, holder.getType());
        }
    }


    public static String holeLandMarkListToString(List<HoleLandMark> landMarkList) {
        final String value  = NetworkUtils.getConverter().serialize(landMarkList);
        return value;
    }

    public static List<HoleLandMark> stringToHoleLandMarkList(String json) {
        if (json == null) {
            return Collections.emptyList();
        } else {
            TypeToken<List<HoleLandMark>> holder = new TypeToken<List<HoleLandMark>>() {
            };
            return (List<HoleLandMark>) NetworkUtils.getConverter().parseType(json, holder.getType());
        }
    }


    public static String holeInfoListToString(List<HoleInfo> holeInfoList) {
        final String value  = NetworkUtils.getConverter().serialize(holeInfoList);
        return value;
    }

    public static List<HoleInfo> stringToHoleInfoList(String json) {
        if (json == null) {
            return Collections.emptyList();
        } else {
            TypeToken<List<HoleInfo>> holder = new TypeToken<List<HoleInfo>>() {
            };
            return (List<HoleInfo>) NetworkUtils.getConverter().parseType(json, holder.getType());
        }
    }

    /**
     * Appends each value followed by a comma, then cuts off the last comma: {1.5, 2.0} becomes
     * "1.5,2.0," and is trimmed to "1.5,2.0". The array must hold at least one value, because on
     * an empty one setLength(-1) throws.
     */
    public static String convertListToString(double[] strArray) {
        StringBuilder sb = new StringBuilder();
        for(double d: strArray) {
            sb.append(d).append(",");
        }
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Reverses convertListToString: "1.5,2.0" splits into two parts and yields {1.5, 2.0}. Each
     * part must parse as a double, so an empty string, which splits into one empty part, throws
     * NumberFormatException.
     */
    public static double[] convertStringToList(String string) {
        final List<String> stringsList = Arrays.asList(string.split(","));
        final double[] doubles = new double[stringsList.size()];
        for(int i = 0; i < stringsList.size(); i++) {
            doubles[i] = Double.valueOf(stringsList.get(i));
        }
        return doubles;
    }
}
