/*
 * Binds a list row that hosts a native ad: onBind tags the ad container with the row position and
 * asks FAdsNative to render a 375x255 ad into it. The item view's context must be an Activity,
 * since it is cast before show.
 */
package com.anythink.net.adapter.holder.ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.library.ads.FAdsNative;
import com.library.ads.FAdsNativeSize;

public class AdsViewHolder extends RecyclerView.ViewHolder {

    protected RelativeLayout mainLayout;

    public AdsViewHolder(@NonNull View itemView) {
        super(itemView);
        mainLayout = itemView.findViewById(R.id.ll_ads);
    }

    public void onBind(int position) {

        mainLayout.setTag(position);
        new FAdsNative()
                .show(
                        (Activity) (itemView.getContext()),
                        "YOUR_NATIVE_PLACEMENT_ID",
                        FAdsNativeSize.NATIVE_375x255,
                        mainLayout,
                        null,
                        "YOUR_SCENARIO_ID"
                );

    }
}
