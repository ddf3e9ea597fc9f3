/*
 * Shows the result screen for an operation, chosen by the type string in the FINISH_TYPE extra.
 * attachActivity inflates a header with two titles and a footer holding a native ad, and fills the
 * titles through setTitle. It then sets up a single-column LRecyclerView with a FinishAdapter for
 * the same type, attaches header and footer, and shows an interstitial ad. Leaving through the
 * toolbar or the back key posts an EventBus message first, and onDestroy releases both ads.
 */
package com.ixmevio.axwf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.airbnb.guide.manager.UserGuideManager;
import com.ixmevio.axwf.R;
import com.ixmevio.axwf.adapter.FinishAdapter;
import com.ixmevio.axwf.base.BaseActivity;
import com.ixmevio.axwf.utils.SharePreferenceUtil;
import com.ixmevio.axwf.utils.bus.EventBusMessage;
import com.ixmevio.axwf.utils.sp.helper.AppCacheHelper;
import com.ixmevio.axwf.views.recycleview.LRecyclerView;
import com.ixmevio.axwf.views.recycleview.decoration.LinearItemDecoration;
import com.library.ads.FAdsInterstitial;
import com.library.ads.FAdsInterstitialListener;
import com.library.ads.FAdsNative;
import com.library.ads.FAdsNativeSize;
import com.library.utils.FAdsPreference;

import java.text.DecimalFormat;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class FinishActivity extends BaseActivity {

    /**
     * Intent extra key read in attachActivity. Its value is matched against the constants below.
     */
    public static final String FINISH_TYPE = "FINISH_TYPE";

    /**
     * setTitle compares these codes by value, and the same string goes to FinishAdapter and the
     * interstitial call, so callers must pass one of them exactly.
     */
    public static final String EVENT_TYPE_WATER_MELON = "f60125ae4920af";
    public static final String EVENT_TYPE_TIK_TOK = "f60b4ac0c79856";
    public static final String EVENT_TYPE_KS = "f600bded09b610";
    public static final String EVENT_TYPE_DAILY_SPEED = "f60b4abee8b068";
    public static final String EVENT_TYPE_NETWORK_SPEED = "f60b4abdb1558b";
    public static final String EVENT_TYPE_SECURITY_CHECK = "f60b4abd308834";
    public static final String EVENT_TYPE_VIRUS = "f60b4abe6be0d3";
    public static final String EVENT_TYPE_CPU = "f60b4acadc28c7";
    public static final String EVENT_TYPE_BATTERY = "f60b4ac36772d6";
    public static final String EVENT_DEEP_CLEAN = "f60b4ac000d6ee";
    public static final String EVENT_TYPE_NOTIFICATION = "f60b4abf5d14be";

    @BindView(R.id.finish_lrv_linear)
    LRecyclerView mRecyclerView;

    TextView bigTitle;

    TextView smallTitle;

    /**
     * Kept so onDestroy can release it. It stays null if attachActivity never ran.
     */
    FAdsNative fAdsNative;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finish;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon(R.drawable.ic_close);
        setToolbarTitle("");

        // Null when the extra is absent. setTitle then returns early and the header keeps its
        // inflated text.
        String type = getIntent().getStringExtra(FINISH_TYPE);

        // Inflated without a parent, so layout parameters on the header's root in XML are not
        // applied.
        View header = LayoutInflater.from(this).inflate(R.layout.activity_finish_header, null);
        bigTitle = header.findViewById(R.id.big_title);
        smallTitle = header.findViewById(R.id.small_title);

        View footer = LayoutInflater.from(this).inflate(R.layout.activity_finish_footer, null);
        RelativeLayout adsLayout = footer.findViewById(R.id.adsLayout);
        fAdsNative = new FAdsNative();
        fAdsNative.show(this, "YOUR_NATIVE_PLACEMENT_ID", FAdsNativeSize.NATIVE_375x255, adsLayout, null, "f60b4ad26e8b0b");
        // Must come after the header lookups above, since setTitle writes into bigTitle and
        // smallTitle.
        setTitle(type);

        // A staggered grid with one span lays items out as a single vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        LinearItemDecoration itemDecoration = new LinearItemDecoration(this, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(itemDecoration);

        FinishAdapter adapter = new FinishAdapter(this, type);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addHeaderView(header);
        mRecyclerView.addFooterView(footer);

        // The listener only logs closing and failure. No screen state depends on the interstitial.
        FAdsInterstitial.show(this, "YOUR_INTERSTITIAL_PLACEMENT_ID", new FAdsInterstitialListener() {

            @Override
            public void onInterstitialAdClosed() {
                Log.e("hzh", "onInterstitialAdClosed");
            }

            @Override
            public void onInterstitialAdShowFailed(String msg) {
                Log.e("hzh", "onInterstitialAdShowFailed: " + msg);
            }
        }, type);
        UserGuideManager.observeInAppModule(this);
    }

    @Override
    public void onToolbarClick() {
        // Sends the toolbar close icon through onBackPressed, so both exits post the same message.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Posted before super.onBackPressed, so subscribers are notified before the screen
        // finishes. The message carries code 1011 with a Pair(1, 1) payload.
        EventBus.getDefault().post(new EventBusMessage<>(1011, new Pair<>(1, 1)));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fAdsNative != null) {
            fAdsNative.onDestroy();
        }
        // Released unconditionally through the static call, unlike the native ad instance above.
        FAdsInterstitial.onDestroy();
    }

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, FinishActivity.class);
        intent.putExtra(FINISH_TYPE, type);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithFinish(Activity activity, String type) {
        Intent intent = new Intent(activity, FinishActivity.class);
        intent.putExtra(FINISH_TYPE, type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // The caller finishes right after launching, so going back from the result screen does not
        // return to it.
        activity.finish();
    }

    private void setTitle(String type) {

        // A null or empty type returns here. A type matching no case also leaves both titles as
        // inflated.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case EVENT_TYPE_WATER_MELON:
                if (FAdsPreference.getBoolean("SP_WATER_MELON_30_MINUTE_FLAG")) {
                    bigTitle.setText("这里很干净！看看其他功能");
                } else {
                    bigTitle.setText("加速完成");
                }
                break;
            case EVENT_TYPE_NETWORK_SPEED:
                // Yields a value from 15 to 30. The value is also kept in randomPercentageIncrease
                // and displayed followed by a percent sign.
                randomPercentageIncrease = generatePercentageIncrease(15, 30);
                bigTitle.setText(getString(R.string.speed_up_result_title, randomPercentageIncrease) + "%");
                // With no stored speed the default is 0, which stays 0 after scaling and shows as
                // "0.00 B/s".
                int downloadSpeed = (int) SharePreferenceUtil.get(this, "SP_CACHE_DOWNLOAD_SPEED", 0);
                // Example: a stored 1048576 with a 20 percent increase gives 1048576 + 0.2 *
                // 1048576 = 1258291.2, which formatFileSize shows as "1.20 MB/s".
                double downloadSpeedFinish = downloadSpeed + (randomPercentageIncrease / 100.0) * downloadSpeed;
                smallTitle.setText(getString(R.string.wifi_speed_result_subtitle, formatFileSize(downloadSpeedFinish)));
                break;
            case EVENT_TYPE_NOTIFICATION:
                // The count is stored as a string, defaults to "0", and is substituted as-is into
                // the subtitle format.
                String cleanNum = (String) SharePreferenceUtil.get(this, "SP_NOTIFICATION_CLEAN_NUM", "0");
                String subTitle = String.format(getString(R.string.notification_finish_sub_title), cleanNum);
                bigTitle.setText(getString(R.string.notification_finish_title));
                smallTitle.setText(subTitle);
                break;
            case EVENT_TYPE_VIRUS:
                bigTitle.setText(getString(R.string.finish_virus_big_title));
                smallTitle.setText(getString(R.string.finish_virus_small_title));
                break;
            case EVENT_TYPE_BATTERY:
                // nextInt(20) gives 0 to 19, so the shown minutes range from 10 to 29.
                int randomNum = new Random().nextInt(20) + 10;
                bigTitle.setText("已为您延长续航" + randomNum + "分钟");
                break;
            case EVENT_TYPE_CPU:
                bigTitle.setText(getString(R.string.finish_cpu_big_title));
                smallTitle.setText(getString(R.string.finish_cpu_small_title));
                break;
            case EVENT_DEEP_CLEAN:
                bigTitle.setText("深度加速完成");
                break;
            case EVENT_TYPE_TIK_TOK:
            case EVENT_TYPE_KS:
                bigTitle.setText("加速完成");
                break;
            case EVENT_TYPE_SECURITY_CHECK:
                bigTitle.setText("建议优化以下功能");
                break;
            case EVENT_TYPE_DAILY_SPEED:
                // The last freed amount, formatted by formatShortFileSize, is shown only when
                // AppCacheHelper reports a reduction. The subtitle is set either way.
                if (AppCacheHelper.isReducedMemory(this)) {
                    long memory = AppCacheHelper.getLastReducedMemory(this);
                    bigTitle.setText(getString(R.string.finish_speed_big_title, Formatter.formatShortFileSize(this, memory)));
                } else {
                    bigTitle.setText(getString(R.string.finish_speed_big_title_text));
                }
                smallTitle.setText(getString(R.string.finish_speed_small_title));
                break;
        }
    }

    /**
     * Written only in setTitle's network-speed case, and 0 otherwise.
     */
    private int randomPercentageIncrease;

    private int generatePercentageIncrease(int min, int max) {
        Random random = new Random();
        // With min 15 and max 30, nextInt(30) gives 0 to 29, modulo 16 maps that to 0 to 15, and
        // adding 15 gives 15 to 30. For example, a raw 20 gives 20 % 16 = 4, then 19. Values 15 to
        // 28 each come from two raw values, while 29 and 30 come from one each.
        return random.nextInt(max) % (max - min + 1) + min;
    }

    private String formatFileSize(double sizeInBytes) {
        // Each unit is the previous one divided by 1024. The largest unit whose value is strictly
        // above 1 is chosen below.
        double kb = sizeInBytes / 1024;
        double mb = kb / 1024;
        double gb = mb / 1024;
        double tb = gb / 1024;

        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        // Because the tests are strict, exactly 1024 bytes gives kb = 1, fails kb > 1 and prints
        // "1024.00 B/s", while 3145728 gives mb = 3 and "3.00 MB/s". The "0.00" pattern uses the
        // default locale's decimal separator.
        if (tb > 1) {
            return decimalFormat.format(tb).concat(" TB/s");
        } else if (gb > 1) {
            return decimalFormat.format(gb).concat(" GB/s");
        } else if (mb > 1) {
            return decimalFormat.format(mb).concat(" MB/s");
        } else if (kb > 1) {
            return decimalFormat.format(kb).concat(" KB/s");
        } else {
            return decimalFormat.format(sizeInBytes).concat(" B/s");
        }
    }
}
