/*
 * Payload bean holding one page name, written by Gson as page_browse_name. Its simple name matches
 * the click payload in the page package, so check which one an import picks.
 */
package com.anythink.net.bi.track.model;

import com.google.gson.annotations.SerializedName;

public class PageBrowseEventModel {

    @SerializedName("page_browse_name")
    private String pageBrowseName;

    public String getPageBrowseName() {
        return pageBrowseName;
    }

    public void setPageBrowseName(String pageBrowseName) {
        this.pageBrowseName = pageBrowseName;
    }

    @Override
    public String toString() {
        return "PageBrowseEventModel{" +
                "pageBrowseName='" + pageBrowseName + '\'' +
                '}';
    }
}
