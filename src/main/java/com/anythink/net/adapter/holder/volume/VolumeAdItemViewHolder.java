/*
 * Ad row in the volume list. The constructor reserves a minimum height for the row, and each bind
 * tags the layout with the position and has a new FAdsNative show a 375x126 native ad into it.
 */
package com.anythink.net.adapter.holder.volume;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.anythink.net.R;
import com.anythink.net.adapter.holder.ads.AdsViewHolder;
import com.anythink.net.uicomponent.utils.UIUtils;
import com.library.ads.FAdsNative;
import com.library.ads.FAdsNativeSize;

public class VolumeAdItemViewHolder extends AdsViewHolder {

    public VolumeAdItemViewHolder(@NonNull View itemView) {
        super(itemView);
        mainLayout.setMinimumHeight(UIUtils.getPixelDimensionRes(itemView.getContext(), R.dimen.volume_ad_item_view_min_height));
    }

    @Override
    public void onBind(final int position) {
        mainLayout.setTag(position);
        FAdsNative fAdsNative = new FAdsNative();
        // The cast requires the item view's context to be an Activity; any other context throws
        // ClassCastException.
        fAdsNative.show((Activity) itemView.getContext(), "YOUR_NATIVE_PLACEMENT_ID", FAdsNativeSize.NATIVE_375x126, mainLayout, null, "YOUR_NATIVE_SCENARIO_ID");
    }
}
