// Stand-in for HtmlSpanner (net.nightwhistler.htmlspanner:htmlspanner; not served on Maven Central): only what the app calls; parses with htmlcleaner (served).
package net.nightwhistler.htmlspanner;

import android.text.SpannableStringBuilder;
import org.htmlcleaner.TagNode;

/** Adds the spans for one kind of tag once the tag's text is in the builder. */
public abstract class TagNodeHandler {
    private HtmlSpanner spanner;

    /** Called by HtmlSpanner.registerHandler. */
    public void setSpanner(HtmlSpanner spanner) {
        this.spanner = spanner;
    }

    protected HtmlSpanner getSpanner() {
        return spanner;
    }

    /** Called before the tag's children are appended; does nothing by default. */
    public void beforeChildren(TagNode node, SpannableStringBuilder builder) {
    }

    /** start and end bound the text the tag's children appended. */
    public abstract void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end);

    /** Appends a newline; with extra whitespace stripped, never a third one in a row. */
    protected void appendNewLine(SpannableStringBuilder builder) {
        int length = builder.length();
        if (spanner != null && spanner.isStripExtraWhiteSpace()
                && length >= 2 && builder.charAt(length - 1) == '\n' && builder.charAt(length - 2) == '\n') {
            return;
        }
        builder.append('\n');
    }
}
