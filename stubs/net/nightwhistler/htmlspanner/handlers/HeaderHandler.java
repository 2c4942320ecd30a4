// Stand-in for HtmlSpanner (net.nightwhistler.htmlspanner:htmlspanner; not served on Maven Central): only what the app calls; parses with htmlcleaner (served).
package net.nightwhistler.htmlspanner.handlers;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import net.nightwhistler.htmlspanner.FontFamily;
import net.nightwhistler.htmlspanner.TagNodeHandler;
import org.htmlcleaner.TagNode;

/** A header: its own line, bold, scaled by the given size; followed by an empty line. */
public class HeaderHandler extends TagNodeHandler {
    private final float size;

    public HeaderHandler(float size) {
        this.size = size;
    }

    @Override
    public void beforeChildren(TagNode node, SpannableStringBuilder builder) {
        int length = builder.length();
        if (length > 0 && builder.charAt(length - 1) != '\n') {
            builder.append('\n');
        }
    }

    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end) {
        if (start < end) {
            builder.setSpan(new RelativeSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            FontFamily font = getSpanner() != null ? getSpanner().getDefaultFont() : null;
            Object bold = font != null && font.getDefaultTypeface() != null
                    ? new TypefaceSpan(Typeface.create(font.getDefaultTypeface(), Typeface.BOLD))
                    : new StyleSpan(Typeface.BOLD);
            builder.setSpan(bold, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        appendNewLine(builder);
        appendNewLine(builder);
    }
}
