/*
 * Drives a one-item RecyclerView on the finish screen, whose single row is a list of feature
 * entries that each launch another screen and close the host. The TYPE string given to the
 * constructor is read by showItem on every bind to choose which of the sixteen entries are
 * visible; in some cases three of them also depend on the value from AppListUtil.order. The view
 * type equals the position, so position 0 inflates adapter_finish and is bound by ViewHolder,
 * while any other view type inflates the ads layout and is handled by AdsViewHolder. The unbind
 * hook of AdsViewHolder runs on both recycle and detach. The Context passed in is cast to
 * FinishActivity in every click handler, so it must be that activity.
 */
package com.ixmevio.axwf.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevio.axwf.R;
import com.ixmevio.axwf.activity.AppManagerActivity;
import com.ixmevio.axwf.activity.BatteryOptimizationActivity;
import com.ixmevio.axwf.activity.CPUCoolActivity;
import com.ixmevio.axwf.activity.FinishActivity;
import com.ixmevio.axwf.activity.KSActivity;
import com.ixmevio.axwf.activity.MemoryCleanActivity;
import com.ixmevio.axwf.activity.NotificationActivity;
import com.ixmevio.axwf.activity.PictureScanningActivity;
import com.ixmevio.axwf.activity.RubbishActivity;
import com.ixmevio.axwf.activity.SecurityCheckActivity;
import com.ixmevio.axwf.activity.SpeedUpActivity;
import com.ixmevio.axwf.activity.TikTokActivity;
import com.ixmevio.axwf.activity.VirusScanningActivity;
import com.ixmevio.axwf.activity.VolumeActivity;
import com.ixmevio.axwf.activity.WaterMelonVideoActivity;
import com.ixmevio.axwf.activity.im.QQScanActivity;
import com.ixmevio.axwf.activity.im.WXScanActivity;
import com.ixmevio.axwf.utils.AppListUtil;
import com.library.ads.FAdsNative;

public class FinishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for the start calls, the order lookup and the cast to FinishActivity. Layout inflation
     * uses the parent's context instead.
     */
    private Context mContext;
    /**
     * Public and non-final, so a new value only takes effect at the next bind, when showItem reads
     * it again.
     */
    public String TYPE;

    /**
     * Stores both values without checks. Nothing is inflated or read until RecyclerView asks for a
     * holder.
     */
    public FinishAdapter(Context mContext, String type) {
        this.mContext = mContext;
        this.TYPE = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the item position (see getItemViewType), so 0 selects the feature list
        // and any other value selects the ads layout, which is also handed the view type.
        // attachToRoot is false because RecyclerView attaches the view itself.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_finish, parent, false);
            return new ViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_finish_item_ads, parent, false);
            return new AdsViewHolder(itemView,viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the position, so each kind of holder
        // binds itself and the position argument is not read.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.bindItemView();
        } else if (holder instanceof AdsViewHolder) {
            AdsViewHolder adsViewHolder = (AdsViewHolder) holder;
            adsViewHolder.onBind();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Both this method and onViewDetachedFromWindow call onUnBind, so a holder that is
        // detached and then recycled gets it twice. Code placed in onUnBind must tolerate repeated
        // calls.
        super.onViewRecycled(holder);
        if (holder instanceof AdsViewHolder) {
            AdsViewHolder adsViewHolder = (AdsViewHolder) holder;
            adsViewHolder.onUnBind();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof AdsViewHolder) {
            AdsViewHolder adsViewHolder = (AdsViewHolder) holder;
            adsViewHolder.onUnBind();
        }
    }

    @Override
    public int getItemCount() {
        // A single item, so position 0 is the only one ever created and bound.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each position its own view type. With one item this is type
        // 0, the feature list.
        return position;
    }

    /**
     * Holds the sixteen entry rows of adapter_finish. The lookups run once in the constructor and
     * the same references are reused on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rl_speed, rl_cpu, rl_notify, rl_battery, rl_clean, rl_wechat, rl_qq, rl_wifi, rl_picture, rl_app,
                rl_volume, rl_security_check, rl_ks, rl_virus, rl_tiktok, rl_water_clean;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in adapter_finish as a LinearLayout. A missing id leaves the
            // field null, and the first setVisibility or setOnClickListener call on it throws
            // NullPointerException.
            rl_speed = itemView.findViewById(R.id.rl_speed);
            rl_cpu = itemView.findViewById(R.id.rl_cpu);
            rl_notify = itemView.findViewById(R.id.rl_notify);
            rl_battery = itemView.findViewById(R.id.rl_battery);
            rl_clean = itemView.findViewById(R.id.rl_clean);
            rl_tiktok = itemView.findViewById(R.id.rl_tiktok);
            rl_wechat = itemView.findViewById(R.id.rl_wechat);
            rl_qq = itemView.findViewById(R.id.rl_qq);
            rl_wifi = itemView.findViewById(R.id.rl_wifi);
            rl_picture = itemView.findViewById(R.id.rl_picture);
            rl_ks = itemView.findViewById(R.id.rl_ks);
            rl_app = itemView.findViewById(R.id.rl_app);
            rl_volume = itemView.findViewById(R.id.rl_volume);
            rl_security_check = itemView.findViewById(R.id.rl_security_check);
            rl_virus = itemView.findViewById(R.id.rl_virus);
            rl_water_clean = itemView.findViewById(R.id.rl_water_clean);
        }

        public void bindItemView() {
            // Visibility is decided before the listeners are set, and both are redone on each
            // bind. setOnClickListener replaces the previous listener, so rebinding does not stack
            // handlers.
            showItem(TYPE);
            //加速
            rl_speed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every handler follows this pattern: it opens the next screen through that
                    // screen's static start with mContext, then finishes the host so that going
                    // back does not return to this screen. The cast throws ClassCastException if
                    // mContext is not a FinishActivity.
                    MemoryCleanActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            //降温
            rl_cpu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CPUCoolActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            //清理通知
            rl_notify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            //电池优化
            rl_battery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BatteryOptimizationActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            //垃圾清理
            rl_clean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RubbishActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            //抖音清理
            rl_tiktok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TikTokActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            //微信清理
            rl_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WXScanActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            //qq清理
            rl_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QQScanActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            //网络加速
            rl_wifi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpeedUpActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            //相册垃圾
            rl_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PictureScanningActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            //快手清理
            rl_ks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KSActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            //应用管理
            rl_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppManagerActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            //扬声器降噪
            rl_volume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VolumeActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            //安全检测
            rl_security_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SecurityCheckActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            //病毒扫描
            rl_virus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VirusScanningActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            //西瓜视频
            rl_water_clean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding a new row takes several steps: an id in the layout, a field, a
                    // findViewById call, a listener here, and a visibility line in every branch of
                    // showItem.
                    WaterMelonVideoActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
        }

        /**
         * Each case sets every row explicitly, so no row keeps the visibility it had in the layout
         * file. In the cases that check order, three rows are left to the order check
         * instead.
         */
        private void showItem(String type) {
            // Fetched on every bind, even for types that never read it. Only the security check,
            // cpu and daily speed branches compare it with 1, 2 and 3.
            int order = AppListUtil.order(mContext);
            // Switching on a String throws NullPointerException when type is null. Any unmatched
            // non-null value takes the default branch.
            switch (type) {
                // Case labels are String constants of FinishActivity. Java requires them to be
                // compile-time constants and distinct, so a duplicate value fails to compile. In
                // all ten branches, picture, qq, app and volume are GONE, and each branch shows
                // four rows when order is 1, 2 or 3. This branch shows speed, notify, battery and
                // wifi.
                case FinishActivity.EVENT_TYPE_VIRUS:
                    rl_speed.setVisibility(VISIBLE);
                    rl_cpu.setVisibility(GONE);
                    rl_notify.setVisibility(VISIBLE);
                    rl_battery.setVisibility(VISIBLE);
                    rl_clean.setVisibility(GONE);
                    rl_tiktok.setVisibility(GONE);
                    rl_wechat.setVisibility(GONE);
                    rl_qq.setVisibility(GONE);
                    rl_wifi.setVisibility(VISIBLE);
                    rl_picture.setVisibility(GONE);
                    rl_ks.setVisibility(GONE);
                    rl_app.setVisibility(GONE);
                    rl_volume.setVisibility(GONE);
                    rl_security_check.setVisibility(GONE);
                    rl_virus.setVisibility(GONE);
                    rl_water_clean.setVisibility(GONE);
                    break;
                // Shows cpu, battery, wifi and security_check.
                case FinishActivity.EVENT_TYPE_NOTIFICATION:
                    rl_speed.setVisibility(GONE);
                    rl_cpu.setVisibility(VISIBLE);
                    rl_notify.setVisibility(GONE);
                    rl_battery.setVisibility(VISIBLE);
                    rl_clean.setVisibility(GONE);
                    rl_tiktok.setVisibility(GONE);
                    rl_wechat.setVisibility(GONE);
                    rl_qq.setVisibility(GONE);
                    rl_wifi.setVisibility(VISIBLE);
                    rl_picture.setVisibility(GONE);
                    rl_ks.setVisibility(GONE);
                    rl_app.setVisibility(GONE);
                    rl_volume.setVisibility(GONE);
                    rl_security_check.setVisibility(VISIBLE);
                    rl_virus.setVisibility(GONE);
                    rl_water_clean.setVisibility(GONE);
                    break;
                // Shows speed, cpu, notify and clean.
                case FinishActivity.EVENT_TYPE_NETWORK_SPEED:
                    rl_speed.setVisibility(VISIBLE);
                    rl_cpu.setVisibility(VISIBLE);
                    rl_notify.setVisibility(VISIBLE);
                    rl_battery.setVisibility(GONE);
                    rl_clean.setVisibility(VISIBLE);
                    rl_tiktok.setVisibility(GONE);
                    rl_wechat.setVisibility(GONE);
                    rl_qq.setVisibility(GONE);
                    rl_wifi.setVisibility(GONE);
                    rl_picture.setVisibility(GONE);
                    rl_ks.setVisibility(GONE);
                    rl_app.setVisibility(GONE);
                    rl_volume.setVisibility(GONE);
                    rl_security_check.setVisibility(GONE);
                    rl_virus.setVisibility(GONE);
                    rl_water_clean.setVisibility(GONE);
                    break;
                // Shows speed, cpu, notify and battery, which differs from the network speed
                // branch only by having battery in place of clean.
                case FinishActivity.EVENT_DEEP_CLEAN:
                    rl_speed.setVisibility(VISIBLE);
                    rl_cpu.setVisibility(VISIBLE);
                    rl_notify.setVisibility(VISIBLE);
                    rl_battery.setVisibility(VISIBLE);
                    rl_clean.setVisibility(GONE);
                    rl_tiktok.setVisibility(GONE);
                    rl_wechat.setVisibility(GONE);
                    rl_qq.setVisibility(GONE);
                    rl_wifi.setVisibility(GONE);
                    rl_picture.setVisibility(GONE);
                    rl_ks.setVisibility(GONE);
                    rl_app.setVisibility(GONE);
                    rl_volume.setVisibility(GONE);
                    rl_security_check.setVisibility(GONE);
                    rl_virus.setVisibility(GONE);
                    rl_water_clean.setVisibility(GONE);
                    break;
                // The fixed rows are clean, wifi and virus. For example, order 2 adds water_clean,
                // giving four visible rows in all.
                case FinishActivity.EVENT_TYPE_SECURITY_CHECK:
                    rl_speed.setVisibility(GONE);
                    rl_cpu.setVisibility(GONE);
                    rl_notify.setVisibility(GONE);
                    rl_battery.setVisibility(GONE);
                    rl_clean.setVisibility(VISIBLE);
                    rl_wechat.setVisibility(GONE);
                    rl_qq.setVisibility(GONE);
                    rl_wifi.setVisibility(VISIBLE);
                    rl_picture.setVisibility(GONE);
                    rl_app.setVisibility(GONE);
                    rl_volume.setVisibility(GONE);
                    rl_security_check.setVisibility(GONE);
                    rl_virus.setVisibility(VISIBLE);
                    // Exactly one of the tiktok, ks and water_clean rows is shown for order 1,
                    // 2 or 3. Any other value sets none of the three, so they keep whatever
                    // visibility they already had.
                    if (order == 1) {
                        rl_tiktok.setVisibility(VISIBLE);
                        rl_ks.setVisibility(GONE);
                        rl_water_clean.setVisibility(GONE);
                    } else if (order == 2) {
                        rl_tiktok.setVisibility(GONE);
                        rl_ks.setVisibility(GONE);
                        rl_water_clean.setVisibility(VISIBLE);
                    } else if (order == 3) {
                        rl_tiktok.setVisibility(GONE);
                        rl_ks.setVisibility(VISIBLE);
                        rl_water_clean.setVisibility(GONE);
                    }
                    break;
                // The fixed rows are clean, wechat and wifi. The three-way choice below repeats
                // the security check mapping: 1 gives tiktok, 2 gives water_clean and 3 gives ks.
                case FinishActivity.EVENT_TYPE_CPU:
                    rl_speed.setVisibility(GONE);
                    rl_cpu.setVisibility(GONE);
                    rl_notify.setVisibility(GONE);
                    rl_battery.setVisibility(GONE);
                    rl_clean.setVisibility(VISIBLE);
                    rl_wechat.setVisibility(VISIBLE);
                    rl_qq.setVisibility(GONE);
                    rl_wifi.setVisibility(VISIBLE);
                    rl_picture.setVisibility(GONE);
                    rl_app.setVisibility(GONE);
                    rl_volume.setVisibility(GONE);
                    rl_security_check.setVisibility(GONE);
                    rl_virus.setVisibility(GONE);
                    if (order == 1) {
                        rl_tiktok.setVisibility(VISIBLE);
                        rl_ks.setVisibility(GONE);
                        rl_water_clean.setVisibility(GONE);
                    } else if (order == 2) {
                        rl_tiktok.setVisibility(GONE);
                        rl_ks.setVisibility(GONE);
                        rl_water_clean.setVisibility(VISIBLE);
                    } else if (order == 3) {
                        rl_tiktok.setVisibility(GONE);
                        rl_ks.setVisibility(VISIBLE);
                        rl_water_clean.setVisibility(GONE);
                    }
                    break;
                // Shows speed, tiktok, wechat and wifi. Here tiktok is fixed rather than chosen by
                // order.
                case FinishActivity.EVENT_TYPE_BATTERY:
                    rl_speed.setVisibility(VISIBLE);
                    rl_cpu.setVisibility(GONE);
                    rl_notify.setVisibility(GONE);
                    rl_battery.setVisibility(GONE);
                    rl_clean.setVisibility(GONE);
                    rl_tiktok.setVisibility(VISIBLE);
                    rl_wechat.setVisibility(VISIBLE);
                    rl_qq.setVisibility(GONE);
                    rl_wifi.setVisibility(VISIBLE);
                    rl_picture.setVisibility(GONE);
                    rl_ks.setVisibility(GONE);
                    rl_app.setVisibility(GONE);
                    rl_volume.setVisibility(GONE);
                    rl_security_check.setVisibility(GONE);
                    rl_virus.setVisibility(GONE);
                    rl_water_clean.setVisibility(GONE);
                    break;
                // These three types fall through to one shared set: speed, cpu, battery and
                // security_check. None of tiktok, ks or water_clean is shown for any of them.
                case FinishActivity.EVENT_TYPE_KS:
                case FinishActivity.EVENT_TYPE_WATER_MELON:
                case FinishActivity.EVENT_TYPE_TIK_TOK:
                    rl_speed.setVisibility(VISIBLE);
                    rl_cpu.setVisibility(VISIBLE);
                    rl_notify.setVisibility(GONE);
                    rl_battery.setVisibility(VISIBLE);
                    rl_clean.setVisibility(GONE);
                    rl_tiktok.setVisibility(GONE);
                    rl_wechat.setVisibility(GONE);
                    rl_qq.setVisibility(GONE);
                    rl_wifi.setVisibility(GONE);
                    rl_picture.setVisibility(GONE);
                    rl_ks.setVisibility(GONE);
                    rl_app.setVisibility(GONE);
                    rl_volume.setVisibility(GONE);
                    rl_security_check.setVisibility(VISIBLE);
                    rl_virus.setVisibility(GONE);
                    rl_water_clean.setVisibility(GONE);
                    break;
                // The fixed rows are cpu, notify and wechat. For example, order 3 shows ks as the
                // fourth row, while order 1 would show tiktok instead.
                case FinishActivity.EVENT_TYPE_DAILY_SPEED:
                    rl_speed.setVisibility(GONE);
                    rl_cpu.setVisibility(VISIBLE);
                    rl_notify.setVisibility(VISIBLE);
                    rl_battery.setVisibility(GONE);
                    rl_clean.setVisibility(GONE);
                    rl_wechat.setVisibility(VISIBLE);
                    rl_qq.setVisibility(GONE);
                    rl_wifi.setVisibility(GONE);
                    rl_picture.setVisibility(GONE);
                    rl_app.setVisibility(GONE);
                    rl_volume.setVisibility(GONE);
                    rl_security_check.setVisibility(GONE);
                    rl_virus.setVisibility(GONE);
                    if (order == 1) {
                        rl_tiktok.setVisibility(VISIBLE);
                        rl_ks.setVisibility(GONE);
                        rl_water_clean.setVisibility(GONE);
                    } else if (order == 2) {
                        rl_tiktok.setVisibility(GONE);
                        rl_ks.setVisibility(GONE);
                        rl_water_clean.setVisibility(VISIBLE);
                    } else if (order == 3) {
                        rl_tiktok.setVisibility(GONE);
                        rl_ks.setVisibility(VISIBLE);
                        rl_water_clean.setVisibility(GONE);
                    }
                    break;
                // Used for every type not listed above. The default shows speed, notify, clean and
                // tiktok.
                default:
                    rl_speed.setVisibility(VISIBLE);
                    rl_cpu.setVisibility(GONE);
                    rl_notify.setVisibility(VISIBLE);
                    rl_battery.setVisibility(GONE);
                    rl_clean.setVisibility(VISIBLE);
                    rl_tiktok.setVisibility(VISIBLE);
                    rl_wechat.setVisibility(GONE);
                    rl_qq.setVisibility(GONE);
                    rl_wifi.setVisibility(GONE);
                    rl_picture.setVisibility(GONE);
                    rl_ks.setVisibility(GONE);
                    rl_app.setVisibility(GONE);
                    rl_volume.setVisibility(GONE);
                    rl_security_check.setVisibility(GONE);
                    rl_virus.setVisibility(GONE);
                    rl_water_clean.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * Holder for the adapter_finish_item_ads layout. The adapter calls onBind when binding and
     * onUnBind on both recycle and detach.
     */
    class AdsViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mainLayout;
        FAdsNative fAdsNative;

        public AdsViewHolder(@NonNull View itemView, int adsType) {
            super(itemView);
            // finish_ll_ads must be a RelativeLayout in that layout, or the assignment throws
            // ClassCastException.
            mainLayout = itemView.findViewById(R.id.finish_ll_ads);
        }

        public void onBind() {
        }

        public void onUnBind() {
        }
    }
}
