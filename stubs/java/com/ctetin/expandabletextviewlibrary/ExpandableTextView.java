// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary.ExpandableTextView): a
// TextView whose content may hold "[text](url)" links. Each shows as its text alone, clickable; a tap
// calls onLinkClickListener(LinkType.SELF, text, url).
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ctetin.expandabletextviewlibrary.app.LinkType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpandableTextView extends TextView {
    private static final Pattern SELF_LINK = Pattern.compile("\\[([^\\]]*)\\]\\(([^)]*)\\)");

    private OnLinkClickListener linkClickListener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Shows content with each "[text](url)" replaced by a clickable "text". Null shows nothing. */
    public void setContent(String content) {
        // Long text is never folded here, while the library collapses it behind an expand toggle
        // and also recognises other link kinds.
        SpannableStringBuilder shown = new SpannableStringBuilder();
        if (content != null) {
            Matcher m = SELF_LINK.matcher(content);
            int last = 0;
            while (m.find()) {
                shown.append(content, last, m.start());
                final String text = m.group(1), url = m.group(2);
                int start = shown.length();
                shown.append(text);
                shown.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (linkClickListener != null) linkClickListener.onLinkClickListener(LinkType.SELF, text, url);
                    }
                }, start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                last = m.end();
            }
            shown.append(content, last, content.length());
        }
        setText(shown);
    }

    public void setLinkClickListener(OnLinkClickListener listener) {
        linkClickListener = listener;
    }

    public interface OnLinkClickListener {
        /** content: the link's text; selfContent: its url. */
        void onLinkClickListener(LinkType type, String content, String selfContent);
    }
}
