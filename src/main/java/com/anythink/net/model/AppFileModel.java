/*
 * Mutable holder for one installed app's display data: icon, label, package name, install and
 * last-use times, data and cache sizes, plus a selection flag for list screens. Every field is set
 * only through its setter; there is no constructor logic, so unset objects stay null and unset
 * numbers stay 0.
 */
package com.anythink.net.model;

import android.graphics.drawable.Drawable;

public class AppFileModel{
    //Icon
    private Drawable icon;
    //名称
    private String name;
    private String pkg;
    //安装时间
    private long firstInstall;
    //最近使用时间
    private long recentUse;
    //应用大小
    private long data;
    //缓存
    private long cache;

    /**
     * Starts false and changes only through setSelect; nothing here links it to the other fields.
     */
    private boolean select;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public long getFirstInstall() {
        return firstInstall;
    }

    public void setFirstInstall(long firstInstall) {
        this.firstInstall = firstInstall;
    }

    public long getRecentUse() {
        return recentUse;
    }

    public void setRecentUse(long recentUse) {
        this.recentUse = recentUse;
    }

    /**
     * Returns the app-size value, which is stored under the name data.
     */
    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }

    public long getCache() {
        return cache;
    }

    public void setCache(long cache) {
        this.cache = cache;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
