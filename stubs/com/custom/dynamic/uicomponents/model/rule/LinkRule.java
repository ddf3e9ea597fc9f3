// Part of the dialog library replacement (see DialogMessageBuilder): the characters [start, end)
// of a message line shown as a link, with an optional click action.
package com.custom.dynamic.uicomponents.model.rule;

import android.view.View;

public class LinkRule {

    public final int start;
    public final int end;
    public final View.OnClickListener clickListener;

    public LinkRule(int start, int end, View.OnClickListener clickListener) {
        this.start = start;
        this.end = end;
        this.clickListener = clickListener;
    }
}
