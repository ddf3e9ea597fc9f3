/*
 * Payload for element-click events: PageTrackUtils fills source, name and detail, and Gson writes
 * them as elementSource, elementName and elementDetail, without the m prefix of the fields.
 */
package com.anythink.net.bi.track.page;

import com.google.gson.annotations.SerializedName;

public class PageBrowseEventModel {

    @SerializedName("elementSource")
    private String mElementSource;

    @SerializedName("elementName")
    private String mElementName;

    /**
     * Free-form extra text; trackElement passes its detail argument through unchanged, null
     * included.
     */
    @SerializedName("elementDetail")
    private String mElementDetail;

    public String getElementSource() {
        return mElementSource;
    }

    public void setElementSource(String elementSource) {
        this.mElementSource = elementSource;
    }

    public String getElementName() {
        return mElementName;
    }

    public void setElementName(String elementName) {
        this.mElementName = elementName;
    }

    public String getElementDetail() {
        return mElementDetail;
    }

    public void setElementDetail(String elementDetail) {
        this.mElementDetail = elementDetail;
    }
}
