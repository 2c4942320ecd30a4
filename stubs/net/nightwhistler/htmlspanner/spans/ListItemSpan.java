// Stand-in for HtmlSpanner (net.nightwhistler.htmlspanner:htmlspanner; not served on Maven Central): only what the app calls; parses with htmlcleaner (served).
package net.nightwhistler.htmlspanner.spans;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/** Indents a list item and draws its number ("3.") before the item's first line. */
public class ListItemSpan implements LeadingMarginSpan {
    /** Room for the number and the gap after it, in dp. */
    private static final int MARGIN_DP = 26;

    private final int number;

    public ListItemSpan(int number) {
        this.number = number;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return Math.round(MARGIN_DP * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        if (text instanceof Spanned && ((Spanned) text).getSpanStart(this) == start) {
            Paint.Style style = p.getStyle();
            p.setStyle(Paint.Style.FILL);
            c.drawText(number + ".", x + dir, baseline, p);
            p.setStyle(style);
        }
    }
}
