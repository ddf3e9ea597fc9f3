/*
 * Supplies one cleanup fragment per tab of a FragmentPagerAdapter. imType selects the WX or QQ
 * fragment class, and each page gets the shared cleanType plus its own position. The page count is
 * the tabCount passed to the constructor, so getItem receives positions 0 to tabCount minus one.
 */
package com.ixmevio.axwf.adapter;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixmevio.axwf.fragment.cleanup.IMCleanFragment;
import com.ixmevio.axwf.fragment.cleanup.QQCleanFragment;
import com.ixmevio.axwf.fragment.cleanup.WXCleanFragment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class IMPagerAdapter extends FragmentPagerAdapter {
    @IMTypeDef
    int imType;
    String cleanType;
    int tabCount;

    public static final int WX = 0;
    public static final int QQ = 1;

    public IMPagerAdapter(@NonNull FragmentManager fm, int tabCount, @IMTypeDef int imType, String cleanType) {
        super(fm);
        this.tabCount = tabCount;
        this.imType = imType;
        this.cleanType = cleanType;
    }

    /**
     * Source-retained, so only lint checks that imType is WX or QQ; nothing checks it at run time.
     */
    @IntDef(value = {
            WX,
            QQ}
    )
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface IMTypeDef {
    }


    @NonNull
    @Override
    public IMCleanFragment getItem(int position) {
        IMCleanFragment fragment;
        switch (imType) {
            case WX:
                fragment = new WXCleanFragment(cleanType,position);
                break;
            case QQ:
                fragment = new QQCleanFragment(cleanType,position);
                break;
            default:
                // imType is only checked here, so an unsupported value fails when the first page
                // is built, not in the constructor.
                throw new IllegalArgumentException("imType:" + imType + " not support: ");
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
