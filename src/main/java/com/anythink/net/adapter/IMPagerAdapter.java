/*
 * Supplies the pages of a fragment pager, tabCount of them. imType, fixed at construction, picks
 * which fragment class all pages use, and cleanType plus the page position are passed into each
 * new fragment, so pages differ only by position.
 */
package com.anythink.net.adapter;

import androidx.annotation.IntDef;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.anythink.net.fragment.cleanup.IMCleanFragment;
import com.anythink.net.fragment.cleanup.QQCleanFragment;
import com.anythink.net.fragment.cleanup.WXCleanFragment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class IMPagerAdapter extends FragmentPagerAdapter {

    public static final int WX = 0;
    public static final int QQ = WX + 1;

    /**
     * Source retention keeps this annotation for lint checks only; it is absent at runtime.
     */
    @IntDef(value = {WX, QQ})
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface IMTypeDef {}

    int tabCount;
    int imType;
    String cleanType;

    public IMPagerAdapter(FragmentManager fm, int tabCount, int imType, String cleanType) {
        super(fm);
        this.tabCount = tabCount;
        this.imType = imType;
        this.cleanType = cleanType;
    }


    @Override
    public IMCleanFragment getItem(int position) {
        // An imType other than WX or QQ is accepted by the constructor and throws
        // IllegalArgumentException only when the pager first asks for a page.
        switch (imType) {
            case WX:
                return new WXCleanFragment(cleanType, position);
            case QQ:
                return new QQCleanFragment(cleanType, position);
            default:
                throw new IllegalArgumentException("imType:" + imType + " not support: ");
        }

    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
