/*
 * Fills an ad row. The constructor gives the inherited mainLayout a minimum height from a
 * dimension resource. Each bind tags that container with its adapter position and asks a new
 * FAdsNative to show a native ad of size NATIVE_375x126 inside it.
 */
package com.ixmevio.axwf.adapter.holder.volume;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixmevio.axwf.R;
import com.ixmevio.axwf.adapter.holder.ads.AdsViewHolder;
import com.ixmevio.axwf.uicomponent.utils.UIUtils;
import com.library.ads.FAdsNative;
import com.library.ads.FAdsNativeSize;

public class VolumeAdItemViewHolder extends AdsViewHolder {

    public VolumeAdItemViewHolder(@NonNull View itemView) {
        super(itemView);
        mainLayout.setMinimumHeight(UIUtils.getPixelDimensionRes(itemView.getContext(), R.dimen.volume_ad_item_view_min_height));
    }

    @Override
    public void onBind(int adapterPosition) {
        mainLayout.setTag(adapterPosition);
        FAdsNative fAdsNative = new FAdsNative();
        // The cast requires the holder's view to be inflated with an Activity context; any other
        // context type throws ClassCastException.
        Activity activity = (Activity) itemView.getContext();
        fAdsNative.show(
                activity,
                "YOUR_NATIVE_AD_PLACEMENT_ID",
                FAdsNativeSize.NATIVE_375x126,
                mainLayout,
                null,
                "YOUR_NATIVE_AD_SCENARIO_ID"
        );
    }

}
