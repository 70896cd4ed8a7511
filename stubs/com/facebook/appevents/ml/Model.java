// Stand-in for the Facebook SDK (com.facebook.appevents.ml.Model): an on-device model built from its named weight tensors, and the table that renames weight names of older model files (empty here: no model file is ever downloaded).
package com.facebook.appevents.ml;

import java.util.HashMap;
import java.util.Map;

public final class Model {
    /** Old weight name to the name the model reads. */
    public static final Map<String, String> mapping = new HashMap<>();

    private final Map<String, MTensor> weights;

    public Model(Map<String, MTensor> weights) {
        this.weights = new HashMap<>(weights);
    }
}
