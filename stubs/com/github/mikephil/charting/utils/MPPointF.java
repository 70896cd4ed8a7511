// Stand-in for MPAndroidChart (com.github.mikephil.charting.utils.MPPointF): a pooled x, y point.
package com.github.mikephil.charting.utils;

import java.util.ArrayList;

public class MPPointF {

    private static final ArrayList<MPPointF> pool = new ArrayList<>();

    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        MPPointF point;
        synchronized (pool) {
            point = pool.isEmpty() ? new MPPointF() : pool.remove(pool.size() - 1);
        }
        point.x = x;
        point.y = y;
        return point;
    }

    public static MPPointF getInstance() {
        return getInstance(0f, 0f);
    }

    public static MPPointF getInstance(MPPointF copy) {
        return getInstance(copy.x, copy.y);
    }

    public static void recycleInstance(MPPointF instance) {
        synchronized (pool) {
            // Points past 64 are dropped and a repeat is not rejected here, where MPAndroidChart's
            // pool grows and throws on recycling twice.
            if (pool.size() < 64) {
                pool.add(instance);
            }
        }
    }
}
