// Stand-in for com.google.android.flexbox (FlexboxHelper): breaks measured items into lines and places them along the main axis (flex-start shrink, justify content, align items). Part of the stand-ins for FlexboxLayout and FlexboxLayoutManager.
package com.google.android.flexbox;

import java.util.ArrayList;
import java.util.List;

final class FlexLines {
    // JustifyContent values of the library.
    static final int FLEX_START = 0;
    static final int FLEX_END = 1;
    static final int CENTER = 2;
    static final int SPACE_BETWEEN = 3;
    static final int SPACE_AROUND = 4;
    static final int SPACE_EVENLY = 5;
    // AlignItems.STRETCH of the library.
    static final int STRETCH = 4;

    private FlexLines() {
    }

    /**
     * Items are given by their main and cross sizes, margins included. Fills mainPos/crossPos (the
     * start of each item's margin box), may shrink main sizes (single line) and stretch cross
     * sizes; returns the cross size of all lines.
     */
    static int layout(int[] main, int[] cross, boolean wrap, int space, int justify, int alignItems,
                      int[] mainPos, int[] crossPos) {
        int n = main.length;
        List<int[]> lines = new ArrayList<>();
        int start = 0;
        while (start < n) {
            int end = start;
            int used = 0;
            while (end < n && (!wrap || end == start || used + main[end] <= space || space < 0)) {
                used += main[end];
                end++;
            }
            lines.add(new int[]{start, end});
            start = end;
        }
        int crossOffset = 0;
        for (int[] line : lines) {
            int used = 0;
            for (int i = line[0]; i < line[1]; i++) {
                used += main[i];
            }
            // Shrinks only a single line, and by an even share, with no flexShrink or minimum
            // sizes as the library weighs them. The remainder of the integer division stays, so an
            // overflow of 10 over three items cuts 3 from each and leaves 1 overflowing.
            if (!wrap && space >= 0 && used > space) {
                // Every item shrinks by the same share of the overflow.
                int count = line[1] - line[0];
                int overflow = used - space;
                for (int i = line[0]; i < line[1]; i++) {
                    int cut = overflow / count;
                    main[i] = Math.max(0, main[i] - cut);
                }
                used = 0;
                for (int i = line[0]; i < line[1]; i++) {
                    used += main[i];
                }
            }
            int count = line[1] - line[0];
            // Free space is never handed to the items as the library's flexGrow would, only to the
            // gaps and offsets of justify.
            int free = space < 0 ? 0 : Math.max(0, space - used);
            float pos;
            float gap = 0;
            switch (justify) {
                case FLEX_END:
                    pos = free;
                    break;
                case CENTER:
                    pos = free / 2f;
                    break;
                case SPACE_BETWEEN:
                    pos = 0;
                    gap = count > 1 ? free / (float) (count - 1) : 0;
                    break;
                case SPACE_AROUND:
                    gap = count > 0 ? free / (float) count : 0;
                    pos = gap / 2;
                    break;
                case SPACE_EVENLY:
                    gap = free / (float) (count + 1);
                    pos = gap;
                    break;
                default:
                    pos = 0;
            }
            int lineCross = 0;
            for (int i = line[0]; i < line[1]; i++) {
                lineCross = Math.max(lineCross, cross[i]);
            }
            for (int i = line[0]; i < line[1]; i++) {
                mainPos[i] = Math.round(pos);
                pos += main[i] + gap;
                crossPos[i] = crossOffset;
                // Every align-items value but STRETCH leaves items at the cross start of their
                // line, where the library would put them at the end, the centre or the baseline.
                if (alignItems == STRETCH) {
                    cross[i] = lineCross;
                }
            }
            crossOffset += lineCross;
        }
        return crossOffset;
    }
}
