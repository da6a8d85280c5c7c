// Stand-in for the MPAndroidChart chart library (not served here; a renderer is not rebuilt):
// the legend; its styling is not kept.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class Legend {
    /**
     * Only NONE here; the library also has SQUARE, CIRCLE and LINE.
     */
    public enum LegendForm {
        NONE
    }

    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendVerticalAlignment {
        TOP
    }

    /** Text size. */
    public void a(float size) {
    }

    public void setTypeface(Typeface typeface) {
    }

    public void setForm(LegendForm form) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }
}
