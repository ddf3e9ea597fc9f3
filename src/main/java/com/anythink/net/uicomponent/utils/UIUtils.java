/*
 * Null-tolerant helpers for view visibility, plus screen width and dimension resources in pixels.
 */
package com.anythink.net.uicomponent.utils;

import android.content.Context;
import android.view.View;

import androidx.annotation.DimenRes;

public class UIUtils {

    public static void setViewVisibility(View view, int visibility) {
        // A null view is ignored, and setVisibility is skipped when the state already matches.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static boolean isViewVisible(View view) {
        // Checks only this view's own flag, so a child of a hidden parent still counts.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPixelDimensionRes(Context context, @DimenRes int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
