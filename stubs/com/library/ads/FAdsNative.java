// Plain stand-in for the ad service's native ads (an ad service, not rebuilt): nothing is shown,
// the container stays as the layout has it.
package com.library.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class FAdsNative {

    public void show(Activity activity, String placementId, FAdsNativeSize size,
                     RelativeLayout container) {
        show(activity, placementId, size, container, null, null);
    }

    public void show(Activity activity, String placementId, FAdsNativeSize size,
                     RelativeLayout container, Object listener, String scenarioId) {
    }

    public void onDestroy() {
    }
}
