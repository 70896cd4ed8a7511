// Stand-in for Firebase A/B Testing (com.google.firebase.abt.component.AbtComponent): holds the app context that experiment data would be kept for; no experiments run.
package com.google.firebase.abt.component;

import android.content.Context;

/**
 * This stub keeps only the context and lacks Firebase's per-origin A/B testing instances.
 */
public class AbtComponent {
    private final Context appContext;

    public AbtComponent(Context appContext) {
        this.appContext = appContext;
    }
}
