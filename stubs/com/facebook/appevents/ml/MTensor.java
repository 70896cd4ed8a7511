// Stand-in for the Facebook SDK (com.facebook.appevents.ml.MTensor): a tensor of floats of a given shape, its values in one array.
package com.facebook.appevents.ml;

public final class MTensor {
    public float[] data;

    public MTensor(int[] shape) {
        int capacity = 1;
        for (int dimension : shape) {
            capacity *= dimension;
        }
        this.data = new float[capacity];
    }
}
