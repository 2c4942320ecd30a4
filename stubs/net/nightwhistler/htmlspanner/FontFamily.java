// Stand-in for HtmlSpanner (net.nightwhistler.htmlspanner:htmlspanner; not served on Maven Central): only what the app calls; parses with htmlcleaner (served).
package net.nightwhistler.htmlspanner;

import android.graphics.Typeface;

/** A named typeface. */
public class FontFamily {
    private final String name;
    private final Typeface defaultTypeface;

    public FontFamily(String name, Typeface defaultTypeface) {
        this.name = name;
        this.defaultTypeface = defaultTypeface;
    }

    public String getName() {
        return name;
    }

    public Typeface getDefaultTypeface() {
        return defaultTypeface;
    }
}
