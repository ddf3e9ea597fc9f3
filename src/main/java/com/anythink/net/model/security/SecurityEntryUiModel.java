/*
 * Groups security cards under a section title and a SecurityEntryType category. The constructor
 * sets only the title and type; the item list stays null until setItemUiModelList is called, so
 * readers must handle a missing list.
 */
package com.anythink.net.model.security;

import java.util.List;

/**
 * 安全入口model
 */
public class SecurityEntryUiModel {

    private String securityTitle;

    private List<SecurityEntryItemUiModel> itemUiModelList;

    private SecurityEntryType securityEntryType;

    public SecurityEntryUiModel(String securityTitle, SecurityEntryType securityEntryType) {
        this.securityTitle = securityTitle;
        this.securityEntryType = securityEntryType;
    }

    public String getSecurityTitle() {
        return securityTitle;
    }

    public void setSecurityTitle(String securityTitle) {
        this.securityTitle = securityTitle;
    }

    /**
     * Returns the stored list reference itself, so a caller's changes to it show up in this model.
     */
    public List<SecurityEntryItemUiModel> getItemUiModelList() {
        return itemUiModelList;
    }

    public void setItemUiModelList(List<SecurityEntryItemUiModel> itemUiModelList) {
        this.itemUiModelList = itemUiModelList;
    }

    public SecurityEntryType getSecurityEntryType() {
        return securityEntryType;
    }

    public void setSecurityEntryType(SecurityEntryType securityEntryType) {
        this.securityEntryType = securityEntryType;
    }

    /**
     * Omits securityEntryType, so sections that differ only in type print the same.
     */
    @Override
    public String toString() {
        return "SecurityEntryUiModel{" +
                "securityTitle='" + securityTitle + '\'' +
                ", itemUiModelList=" + itemUiModelList +
                '}';
    }

    public enum SecurityEntryType {
        REPAIR,
        USE,
        ADS
    }
}
