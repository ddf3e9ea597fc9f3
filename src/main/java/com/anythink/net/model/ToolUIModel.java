/*
 * Holds one tool tile: a display name, an icon resource id, and a ClickType tag identifying the
 * tool, all set through the constructor.
 */
package com.anythink.net.model;

public class ToolUIModel {
    private ClickType clickType;
    private String name;
    private int iconRes;

    public ToolUIModel(String name, int iconRes, ClickType clickType) {
        this.name = name;
        this.iconRes = iconRes;
        this.clickType = clickType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public ClickType getClickType() {
        return clickType;
    }

    public void setClickType(ClickType clickType) {
        this.clickType = clickType;
    }

    @Override
    public String toString() {
        return "ToolUIModel{" +
                "name='" + name + '\'' +
                ", iconRes=" + iconRes +
                ", clickType=" + clickType +
                '}';
    }

    /**
     * Fixed set of tool identifiers. toString prints the chosen constant's name, or null if the
     * constructor was given null.
     */
    public enum ClickType {
        DEEP_CLEAN,
        TIK_TOK,
        WATER_MELON,
        KS,
        WE_CHAT,
        NOTIFY,
        PHONE_COOL,
        PIC_CLEAN
    }
}
