/*
 * Describes one card in a security entry list: an image resource, title, body text, action label
 * and a SecurityEntryItemType tag that tells cards apart. All five values are set together in the
 * constructor and can be replaced individually by setters.
 */
package com.anythink.net.model.security;

public class SecurityEntryItemUiModel {

    private int securityImageRes;
    private String securityTitle;
    private String securityContent;
    private String securityActionText;
    private SecurityEntryItemType securityEntryItemType;

    public SecurityEntryItemUiModel(int securityImageRes, String securityTitle, String securityContent, String securityActionText, SecurityEntryItemType securityEntryItemType) {
        this.securityImageRes = securityImageRes;
        this.securityTitle = securityTitle;
        this.securityContent = securityContent;
        this.securityActionText = securityActionText;
        this.securityEntryItemType = securityEntryItemType;
    }

    public int getSecurityImageRes() {
        return securityImageRes;
    }

    public void setSecurityImageRes(int securityImageRes) {
        this.securityImageRes = securityImageRes;
    }

    public String getSecurityTitle() {
        return securityTitle;
    }

    public void setSecurityTitle(String securityTitle) {
        this.securityTitle = securityTitle;
    }

    public String getSecurityContent() {
        return securityContent;
    }

    public void setSecurityContent(String securityContent) {
        this.securityContent = securityContent;
    }

    public String getSecurityActionText() {
        return securityActionText;
    }

    public void setSecurityActionText(String securityActionText) {
        this.securityActionText = securityActionText;
    }

    public SecurityEntryItemType getSecurityEntryItemType() {
        return securityEntryItemType;
    }

    public void setSecurityEntryItemType(SecurityEntryItemType securityEntryItemType) {
        this.securityEntryItemType = securityEntryItemType;
    }

    /**
     * The type tag is left out of this string, so two items that differ only in type print the
     * same.
     */
    @Override
    public String toString() {
        return "SecurityEntryItemUiModel{" +
                "securityImageRes=" + securityImageRes +
                ", securityTitle='" + securityTitle + '\'' +
                ", securityContent='" + securityContent + '\'' +
                ", securityActionText='" + securityActionText + '\'' +
                '}';
    }

    /**
     * Values fall into SUGGEST_ and USE_ groups by prefix. Ordinals follow declaration order, so
     * inserting a value in the middle shifts the ordinal of every value after it.
     */
    public enum SecurityEntryItemType {
        SUGGEST_FIREWALL,
        SUGGEST_LOCKER,
        SUGGEST_STORAGE,
        SUGGEST_APP_LIST,
        SUGGEST_OVRELAY,
        SUGGEST_NOTI,
        SUGGEST_OPS,
        USE_WX,
        USE_PIC,
        USE_RUBBISH,
        USE_APP_MANAGER,
        USE_NOTI_CLEAN,
    }
}
