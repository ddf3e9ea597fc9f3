// Part of the keep-alive stand-in (see KeepLive): the keep-alive notification's tap opens this
// invisible activity, which hands the tap to the ForegroundNotificationClickListener and closes.
// An activity, because Android 12+ lets no service or receiver started by a notification tap open
// an activity.
package com.fanjun.keeplive;

import android.app.Activity;
import android.os.Bundle;

public class KeepLiveClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (KeepLive.sForegroundNotification != null
                && KeepLive.sForegroundNotification.getClickListener() != null) {
            KeepLive.sForegroundNotification.getClickListener().foregroundNotificationClick(this, getIntent());
        }
        finish();
    }
}
