/*
 * A HashMap from heat-map level to resolved colour int, filled once in the constructor. Key k
 * holds the colour of COLORS[k].
 */
package kh;

import android.content.Context;

import java.util.HashMap;

import jp.co.valvilio.golf.playersapp.R;

/**
 * The club heat map's colour scheme: key 0 is the colour for unknown values, and keys 1 to 6 go
 * from the palest colour to the strongest, which marks the segment the value falls in.
 */
public final class WatchScoreHelper extends HashMap<Integer, Integer> {

    /**
     * Array order defines the keys: index 0 becomes key 0, up to index 6 as key 6. Reordering
     * entries changes which level gets which colour.
     */
    private static final int[] COLORS = {
            R.color.heat_map_color_0,
            R.color.heat_map_color_1,
            R.color.heat_map_color_2,
            R.color.heat_map_color_3,
            R.color.heat_map_color_4,
            R.color.heat_map_color_5,
            R.color.heat_map_color_6,
    };

    public WatchScoreHelper(Context context) {
        for (int key = 0; key < COLORS.length; key++) {
            // Context.getColor (API 23+) resolves each resource id to an ARGB int, so lookups
            // return ready-to-use colours. For example, get(3) gives heat_map_color_3's value.
            put(key, context.getColor(COLORS[key]));
        }
    }
}
