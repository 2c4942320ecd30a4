// Stand-in for HtmlSpanner (net.nightwhistler.htmlspanner:htmlspanner; not served on Maven Central): only what the app calls; parses with htmlcleaner (served).
package net.nightwhistler.htmlspanner;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import java.util.HashMap;
import java.util.Map;
import org.htmlcleaner.BaseToken;
import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.ContentNode;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;

/**
 * Turns HTML into spanned text: the tree htmlcleaner builds is walked depth first, text is appended
 * with HTML's whitespace collapsing, and the handler registered for a tag adds its spans once the
 * tag's children are in the builder. Tags without a handler keep only their text. Bold (b, strong)
 * and italic (i, em) are handled out of the box.
 */
public class HtmlSpanner {
    private final Map<String, TagNodeHandler> handlers = new HashMap<>();
    private final HtmlCleaner htmlCleaner;
    private boolean stripExtraWhiteSpace = false;
    private FontFamily defaultFont = new FontFamily("default", Typeface.DEFAULT);

    public HtmlSpanner() {
        htmlCleaner = new HtmlCleaner();
        CleanerProperties properties = htmlCleaner.getProperties();
        properties.setAdvancedXmlEscape(true);
        properties.setTranslateSpecialEntities(true);
        properties.setRecognizeUnicodeChars(true);
        properties.setOmitXmlDeclaration(true);
        properties.setOmitComments(true);
        properties.setPruneTags("script,style,title");

        TagNodeHandler bold = new StyleHandler(Typeface.BOLD);
        registerHandler("b", bold);
        registerHandler("strong", bold);
        TagNodeHandler italic = new StyleHandler(Typeface.ITALIC);
        registerHandler("i", italic);
        registerHandler("em", italic);
    }

    public FontFamily getDefaultFont() {
        return defaultFont;
    }

    public void setDefaultFont(FontFamily defaultFont) {
        this.defaultFont = defaultFont;
    }

    /** When set, no-break spaces read as plain spaces and no more than two newlines follow each other. */
    public void setStripExtraWhiteSpace(boolean stripExtraWhiteSpace) {
        this.stripExtraWhiteSpace = stripExtraWhiteSpace;
    }

    public boolean isStripExtraWhiteSpace() {
        return stripExtraWhiteSpace;
    }

    /** Replaces any handler registered for the tag. */
    public void registerHandler(String tagName, TagNodeHandler handler) {
        handlers.put(tagName, handler);
        handler.setSpanner(this);
    }

    /** The result is a SpannableStringBuilder. */
    public Spannable fromHtml(String html) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendNode(builder, htmlCleaner.clean(html));
        return builder;
    }

    private void appendNode(SpannableStringBuilder builder, BaseToken token) {
        if (token instanceof ContentNode) {
            appendText(builder, ((ContentNode) token).getContent());
        } else if (token instanceof TagNode) {
            TagNode node = (TagNode) token;
            TagNodeHandler handler = handlers.get(node.getName());
            int start = builder.length();
            if (handler != null) {
                handler.beforeChildren(node, builder);
            }
            for (BaseToken child : node.getAllChildren()) {
                appendNode(builder, child);
            }
            if (handler != null) {
                handler.handleTagNode(node, builder, start, builder.length());
            }
        }
    }

    /**
     * Runs of whitespace read as one space, and a space is dropped at the start of the text or
     * right after a space or a line break.
     */
    private void appendText(SpannableStringBuilder builder, String content) {
        String text = content;
        if (stripExtraWhiteSpace) {
            text = text.replace('\u00A0', ' ');
        }
        text = text.replaceAll("[ \\t\\n\\r\\f]+", " ");
        int length = builder.length();
        if (text.startsWith(" ")
                && (length == 0 || builder.charAt(length - 1) == ' ' || builder.charAt(length - 1) == '\n')) {
            text = text.substring(1);
        }
        builder.append(text);
    }

    /** Bold or italic text, in the default font's typeface when one is set. */
    private static final class StyleHandler extends TagNodeHandler {
        private final int style;

        StyleHandler(int style) {
            this.style = style;
        }

        @Override
        public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end) {
            if (start >= end) {
                return;
            }
            FontFamily font = getSpanner().getDefaultFont();
            Object span = font != null && font.getDefaultTypeface() != null
                    ? new TypefaceSpan(Typeface.create(font.getDefaultTypeface(), style))
                    : new StyleSpan(style);
            builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
