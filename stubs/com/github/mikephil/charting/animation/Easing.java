// Stand-in for MPAndroidChart (a chart renderer not served here), written from the app's callers.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
