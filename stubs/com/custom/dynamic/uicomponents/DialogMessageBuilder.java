// Part of the dialog library replacement (see DynamicDialogFragment): the dialog's message lines,
// each plain or with a link.
package com.custom.dynamic.uicomponents;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.custom.dynamic.uicomponents.model.rule.LinkRule;

import java.util.ArrayList;
import java.util.List;

public class DialogMessageBuilder {

    static final int LINK_COLOR = Color.parseColor("#1E88E5");

    final List<CharSequence> mLines = new ArrayList<>();

    public static DialogMessageBuilder create() {
        return new DialogMessageBuilder();
    }

    public DialogMessageBuilder addMessage(String message) {
        mLines.add(message);
        return this;
    }

    // the whole line is the link
    public DialogMessageBuilder addMessageWithLink(String message) {
        return addMessageWithLink(message, new LinkRule(0, message.length(), null));
    }

    public DialogMessageBuilder addMessageWithLink(String message, LinkRule rule) {
        SpannableString line = new SpannableString(message);
        int end = Math.min(rule.end, message.length());
        line.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (rule.clickListener != null) {
                    rule.clickListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(LINK_COLOR);
                paint.setUnderlineText(rule.clickListener != null);
            }
        }, Math.min(rule.start, end), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mLines.add(line);
        return this;
    }
}
