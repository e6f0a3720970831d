// Stand-in for MPAndroidChart (a chart renderer not served here), written from the app's callers.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.utils.Transformer;

/** Holds the transformer of one y axis; nothing is drawn. */
public class YAxisRenderer {
    private final Transformer mTransformer;

    public YAxisRenderer(Transformer transformer) {
        mTransformer = transformer;
    }

    public Transformer getTransformer() {
        return mTransformer;
    }
}
