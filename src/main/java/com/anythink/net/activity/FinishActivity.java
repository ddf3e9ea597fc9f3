/*
 * Shows a result screen after a task, chosen by a type string passed in the intent. Setup inflates
 * a header and a footer and starts a native ad in the footer. It then fills the header titles from
 * the type and attaches both header and footer to a single-column list whose adapter also gets the
 * type. Last, it requests an interstitial ad tagged with the type. Leaving, by back press or by
 * the toolbar icon, posts a bus message before closing, and destroy releases both ads.
 */
package com.anythink.net.activity;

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

import com.anythink.net.R;
import com.anythink.net.adapter.FinishAdapter;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.utils.SharePreferenceUtil;
import com.anythink.net.utils.bus.EventBusMessage;
import com.anythink.net.utils.sp.helper.AppCacheHelper;
import com.anythink.net.views.recycleview.LRecyclerView;
import com.anythink.net.views.recycleview.decoration.LinearItemDecoration;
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
     * Type keys that setTitle compares to pick the header text. The same value travels as the
     * FINISH_TYPE extra and is handed to the adapter and to the interstitial call.
     */
    public static final String EVENT_TYPE_SECURITY_CHECK = "f60b4abd308834";
    //快速杀毒
    public static final String EVENT_TYPE_VIRUS = "f60b4abe6be0d3";
    public static final String EVENT_TYPE_CPU = "f60b4acadc28c7";
    public static final String EVENT_TYPE_DAILY_SPEED = "f60b4abee8b068";
    public static final String EVENT_TYPE_BATTERY = "f60b4ac36772d6";
    public static final String EVENT_TYPE_NETWORK_SPEED = "f60b4abdb1558b";

    public static final String EVENT_DEEP_CLEAN = "f60b4ac000d6ee";

    public static final String EVENT_TYPE_TIK_TOK = "f60b4ac0c79856";

    public static final String EVENT_TYPE_KS = "f600bded09b610";

    public static final String EVENT_TYPE_WATER_MELON = "f60125ae4920af";

    public static final String EVENT_TYPE_NOTIFICATION = "f60b4abf5d14be";

    @BindView(R.id.finish_lrv_linear)
    LRecyclerView mRecyclerView;

    /**
     * Created in attachActivity and released in onDestroy.
     */
    FAdsNative fAdsNative;

    /**
     * Intent extra key under which start and startWithFinish store the type that attachActivity
     * reads back.
     */
    public static final String FINISH_TYPE = "FINISH_TYPE";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finish;
    }

    @Override
    protected void attachActivity() {
        // 设置显示图标，如果没有则传0
        showToolbarIcon(R.drawable.ic_close);
        // 设置标题
        String title = "";
        // The toolbar title is left blank. The variable is then reused to hold the type from the
        // intent, which is null if the extra was not set.
        setToolbarTitle(title);

        title = getIntent().getStringExtra(FINISH_TYPE);
        // The header is inflated before setTitle runs because setTitle writes into the bigTitle
        // and smallTitle views taken from it.
        View header = LayoutInflater.from(this).inflate(R.layout.activity_finish_header, null);
        bigTitle = header.findViewById(R.id.big_title);
        smallTitle = header.findViewById(R.id.small_title);

        RelativeLayout adsLayout;
        View footer = LayoutInflater.from(this).inflate(R.layout.activity_finish_footer, null);
        adsLayout = footer.findViewById(R.id.adsLayout);

        fAdsNative = new FAdsNative();
        // The native ad is rendered into the footer's adsLayout before the footer is attached to
        // the list.
        fAdsNative.show(this,
                "b6094ae9564cbb",
                FAdsNativeSize.NATIVE_375x255,
                adsLayout,
                null,
                "f60b4ad26e8b0b");

        setTitle(title);

        //初始化布局管理器
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // One span in vertical orientation lays the items out as a plain vertical list.
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);

        //设置item之间的间隔
        mRecyclerView.addItemDecoration(new LinearItemDecoration(this, 1));

        //设置Adapter
        FinishAdapter adapter = new FinishAdapter(this, title);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addHeaderView(header);
        mRecyclerView.addFooterView(footer);



        // Requests an interstitial for this type. The close and show-failure callbacks are only
        // logged, so neither one changes the screen.
        FAdsInterstitial.show(this,
                "b60b4aaec52cbe", new FAdsInterstitialListener() {
                    @Override
                    public void onInterstitialAdClosed() {
                        Log.e("hzh","onInterstitialAdClosed");
                    }

                    @Override
                    public void onInterstitialAdShowFailed(String s) {
                        Log.e("hzh","onInterstitialAdShowFailed: "+s);
                    }
                }, title);

    }

    @Override
    public void onToolbarClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Posts message code 1011 with the pair (1, 1) on the default EventBus before closing.
        // Because the toolbar click routes here too, subscribers hear about every exit by either
        // path.
        EventBus.getDefault().post(new EventBusMessage<>(1011, Pair.create(1, 1)));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The native ad is destroyed only if it was created; the interstitial is released through
        // its static onDestroy in every case.
        super.onDestroy();
        if (fAdsNative != null){
            fAdsNative.onDestroy();
        }
        FAdsInterstitial.onDestroy();
    }

    /**
     * Header title views, assigned in attachActivity from the inflated header and written only by
     * setTitle.
     */
    TextView bigTitle;
    TextView smallTitle;

    /**
     * 启动这个Activity的Intent
     */
    public static void start(Context context, String finishType) {
        // FLAG_ACTIVITY_NEW_TASK lets this be called with a non-Activity context, such as an
        // application or service context.
        Intent intent = new Intent(context, FinishActivity.class);
        intent.putExtra(FINISH_TYPE, finishType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithFinish(Activity context, String finishType) {
        // Same as start, but it also finishes the calling activity, so back navigation does not
        // return to it.
        Intent intent = new Intent(context, FinishActivity.class);
        intent.putExtra(FINISH_TYPE, finishType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context.finish();
    }


    /**
     * Last generated percentage, kept in a field although only the network case of setTitle reads
     * it.
     */
    private int randomPercentageIncrease;

    private void setTitle(String title) {
        // A null or empty type leaves the header texts as they were inflated, and it also keeps
        // the string switch from throwing on null.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        switch (title) {
            case EVENT_TYPE_NETWORK_SPEED:
                // Example: with an increase of 20 and a stored speed of 1048576, the increase is
                // 209715.2 and the final speed is 1258291.2, which formatFileSize turns into "1.20
                // MB/s". A stored speed of 0 gives "0.00 B/s".
                randomPercentageIncrease = generatePercentageIncrease(15, 30);
                bigTitle.setText(getString(R.string.speed_up_result_title, randomPercentageIncrease) + "%");

                int currentSpeed = (int) SharePreferenceUtil.get(this, "SP_CACHE_DOWNLOAD_SPEED", 0);
                double speedIncrease = (randomPercentageIncrease / 100.0) * currentSpeed;
                double finalSpeed = currentSpeed + speedIncrease;

                String stringSpeed = formatFileSize(finalSpeed);
                smallTitle.setText(getString(R.string.wifi_speed_result_subtitle, stringSpeed));

                break;
            case EVENT_TYPE_CPU:
                bigTitle.setText(getString(R.string.finish_cpu_big_title));
                smallTitle.setText(getString(R.string.finish_cpu_small_title));
                break;
            case EVENT_TYPE_SECURITY_CHECK:
                bigTitle.setText("建议优化以下功能");
                break;
            case EVENT_TYPE_VIRUS:
                bigTitle.setText(getString(R.string.finish_virus_big_title));
                smallTitle.setText(getString(R.string.finish_virus_small_title));
                break;
            case EVENT_TYPE_DAILY_SPEED:
                // Shows the last freed memory size, formatted for the device locale, only when a
                // reduction was recorded; otherwise a fixed text is shown.
                if(AppCacheHelper.isReducedMemory(this)){
                    long size = AppCacheHelper.getLastReducedMemory(this);
                    String sizeString = Formatter.formatShortFileSize(this,size);
                    bigTitle.setText(getString(R.string.finish_speed_big_title,sizeString));
                }else {
                    bigTitle.setText(getString(R.string.finish_speed_big_title_text));
                }
                smallTitle.setText(getString(R.string.finish_speed_small_title));
                break;
            case EVENT_TYPE_BATTERY:
                // nextInt(20) yields 0 to 19, so the shown minutes range from 10 to 29.
                int randomNum = new Random().nextInt(20) + 10;
                bigTitle.setText("已为您延长续航" + randomNum + "分钟");
                break;
            case EVENT_TYPE_TIK_TOK:
            case EVENT_TYPE_KS:
                bigTitle.setText("加速完成");
                break;
            case EVENT_DEEP_CLEAN:
                bigTitle.setText("深度加速完成");
                break;
            case EVENT_TYPE_WATER_MELON:
                // The flag chooses between two headlines; when it is set, the screen says
                // everything is already clean and points to other features.
                if (FAdsPreference.getBoolean("SP_WATER_MELON_30_MINUTE_FLAG")) {
                    bigTitle.setText("这里很干净！看看其他功能");
                } else {
                    bigTitle.setText("加速完成");
                }
                break;
            case EVENT_TYPE_NOTIFICATION:
                // The cleaned-notification count is read as a string, with "0" as the supplied
                // default, and inserted into the subtitle format.
                String num = (String) SharePreferenceUtil.get(this, "SP_NOTIFICATION_CLEAN_NUM", "0");
                String subTitle = String.format(getString(R.string.notification_finish_sub_title),num);
                bigTitle.setText(getString(R.string.notification_finish_title));
                smallTitle.setText(subTitle);
                break;
            default:
                break;
        }

    }

    // 生成指定范围内的随机百分比增幅
    private int generatePercentageIncrease(int min, int max) {
        Random random = new Random();
        // Example with min 15 and max 30: nextInt(30) gives 0 to 29, and modulo 16 maps that to 0
        // to 15, so results run from 15 to 30 inclusive. A draw of 29 returns 15 + 13 = 28.
        int randomPercentage = random.nextInt(max);
        return min + randomPercentage % (max - min + 1);
    }

    // 格式化文件大小的方法
    private String formatFileSize(double sizeInBytes) {
        double sizeInKB = sizeInBytes / 1024.0;
        double sizeInMB = sizeInKB / 1024.0;
        double sizeInGB = sizeInMB / 1024.0;
        double sizeInTB = sizeInGB / 1024.0;

        // Two fixed decimals are used in every unit.
        DecimalFormat df = new DecimalFormat("0.00");

        // A unit is chosen only when the value exceeds 1 of it, working down from TB. For 3145728
        // bytes the MB value is 3.0, so the result is "3.00 MB/s".
        if (sizeInTB > 1) {
            return df.format(sizeInTB) + " TB/s";
        } else if (sizeInGB > 1) {
            return df.format(sizeInGB) + " GB/s";
        } else if (sizeInMB > 1) {
            return df.format(sizeInMB) + " MB/s";
        } else if (sizeInKB > 1) {
            return df.format(sizeInKB) + " KB/s";
        } else {
            return df.format(sizeInBytes) + " B/s";
        }
    }


}
