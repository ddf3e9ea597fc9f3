/*
 * Builds the list on the finish screen: one row whose layout holds sixteen shortcut entries, each
 * opening another feature screen. The type string given at construction is read on every bind by
 * showItem, which switches each entry between VISIBLE and GONE. For some types a value from
 * AppListUtil.order picks which one of three video entries appears. bindItemView sets visibility
 * first and then attaches click handlers; each handler starts its target screen and then finishes
 * the host FinishActivity, so the adapter's context must be that activity. A second holder type
 * for an ad slot is built for any nonzero view type.
 */
package com.anythink.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.activity.AppManagerActivity;
import com.anythink.net.activity.BatteryOptimizationActivity;
import com.anythink.net.activity.CPUCoolActivity;
import com.anythink.net.activity.FinishActivity;
import com.anythink.net.activity.KSActivity;
import com.anythink.net.activity.MemoryCleanActivity;
import com.anythink.net.activity.NotificationActivity;
import com.anythink.net.activity.PictureScanningActivity;
import com.anythink.net.activity.RubbishActivity;
import com.anythink.net.activity.SecurityCheckActivity;
import com.anythink.net.activity.SpeedUpActivity;
import com.anythink.net.activity.TikTokActivity;
import com.anythink.net.activity.VirusScanningActivity;
import com.anythink.net.activity.VolumeActivity;
import com.anythink.net.activity.WaterMelonVideoActivity;
import com.anythink.net.activity.im.QQScanActivity;
import com.anythink.net.activity.im.WXScanActivity;
import com.anythink.net.utils.AppListUtil;
import com.library.ads.FAdsNative;

public class FinishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both to start screens and, cast to FinishActivity, to finish the host; with any other
     * Context a click starts the new screen and then throws ClassCastException at the cast.
     */
    private Context mContext;
    /**
     * Read by showItem on every bind, not only at construction, so changing it and rebinding
     * changes the visible entries; a null value makes the string switch throw
     * NullPointerException, and a value matching no case falls to the default set.
     */
    public String TYPE;

    public FinishAdapter(Context context, String type) {
        this.mContext = context;
        this.TYPE = type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type equals the position (see getItemViewType), so position 0 gets the feature
        // list layout and any other view type gets the ad layout, whose holder receives the view
        // type as its position argument.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_finish, parent, false);
            return new ViewHolder(view);
        } else {
            View viewItemAds = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_finish_item_ads, parent, false);
            return new AdsViewHolder(viewItemAds, viewType);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by position or view type, so each holder binds
        // itself; a holder of neither class is left untouched.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindItemView();
        } else if (holder instanceof AdsViewHolder) {
            ((AdsViewHolder) holder).onBind();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Ad holders are unbound both here and on detach, so one holder can receive onUnBind
        // twice, once when it leaves the window and again when it is recycled.
        if (holder instanceof AdsViewHolder) {
            ((AdsViewHolder) holder).onUnBind();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof AdsViewHolder) {
            ((AdsViewHolder) holder).onUnBind();
        }
    }

    @Override
    public int getItemCount() {
        // With a fixed count of one, position 0 is the only one bound, and getItemViewType turns
        // it into view type 0, the feature list holder.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each position its own view type, so the check for 0 in
        // onCreateViewHolder amounts to a check for the first position.
        return position;
    }

    class AdsViewHolder extends RecyclerView.ViewHolder {

        FAdsNative fAdsNative;
        RelativeLayout mainLayout;

        /**
         * The second parameter is the view type from onCreateViewHolder, which here equals the
         * adapter position.
         */
        public AdsViewHolder(View view, int position) {
            super(view);
            // finish_ll_ads must be a RelativeLayout in adapter_finish_item_ads, or this
            // assignment throws ClassCastException while the holder is built.
            mainLayout = view.findViewById(R.id.finish_ll_ads);

        }

        public void onBind() {
        }

        public void onUnBind() {
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rl_speed,
                rl_cpu,
                rl_notify,
                rl_battery,
                rl_clean,
                rl_tiktok,
                rl_wechat,
                rl_qq,
                rl_wifi,
                rl_picture,
                rl_ks,
                rl_app,
                rl_volume,
                rl_security_check,
                rl_virus,
                rl_water_clean;

        public ViewHolder(View view) {
            super(view);
            // Each id must exist in adapter_finish as a LinearLayout; a missing id leaves the
            // field null and the later setVisibility or setOnClickListener call throws
            // NullPointerException, and a different view class throws ClassCastException here.
            rl_speed = view.findViewById(R.id.rl_speed);
            rl_cpu = view.findViewById(R.id.rl_cpu);
            rl_notify = view.findViewById(R.id.rl_notify);
            rl_battery = view.findViewById(R.id.rl_battery);
            rl_clean = view.findViewById(R.id.rl_clean);
            rl_tiktok = view.findViewById(R.id.rl_tiktok);
            rl_wechat = view.findViewById(R.id.rl_wechat);
            rl_qq = view.findViewById(R.id.rl_qq);
            rl_wifi = view.findViewById(R.id.rl_wifi);
            rl_picture = view.findViewById(R.id.rl_picture);
            rl_ks = view.findViewById(R.id.rl_ks);
            rl_app = view.findViewById(R.id.rl_app);
            rl_volume = view.findViewById(R.id.rl_volume);
            rl_security_check = view.findViewById(R.id.rl_security_check);
            rl_virus = view.findViewById(R.id.rl_virus);
            rl_water_clean = view.findViewById(R.id.rl_water_clean);
        }

        /**
         * Runs on every bind, so visibility is recomputed from the current TYPE and each listener
         * replaces the one set by an earlier bind.
         */
        public void bindItemView() {
            // Hidden entries still get listeners below, but a GONE view takes no space and
            // receives no touches, so only the entries showItem made visible can be tapped.
            showItem(TYPE);

            // rl_speed opens MemoryCleanActivity. In every handler the new screen is started
            // before the cast and finish, so the finish screen is removed and back from the new
            // screen does not return to it.
            rl_speed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MemoryCleanActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });

            rl_cpu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CPUCoolActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            rl_notify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            rl_battery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BatteryOptimizationActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            // rl_clean opens RubbishActivity.
            rl_clean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RubbishActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            rl_tiktok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TikTokActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            rl_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WXScanActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            rl_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QQScanActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            // rl_wifi opens SpeedUpActivity, while rl_speed above opens MemoryCleanActivity; check
            // these pairings before changing which entries a type shows.
            rl_wifi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpeedUpActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            rl_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PictureScanningActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            rl_ks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KSActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            rl_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppManagerActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            rl_volume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VolumeActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            rl_security_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SecurityCheckActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            rl_virus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VirusScanningActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
            // rl_water_clean opens WaterMelonVideoActivity; together with rl_tiktok and rl_ks it
            // forms the three video entries that some types choose between by order.
            rl_water_clean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WaterMelonVideoActivity.start(mContext);
                    ((FinishActivity) mContext).finish();
                }
            });
        }

        // Shows the entries matching the given type; the app order picks which video entry is shown.
        private void showItem(String type) {
            // Read once per bind even for types that never consult it; only DAILY_SPEED,
            // SECURITY_CHECK and CPU compare it, against 1, 2 and 3.
            int order = AppListUtil.order(mContext);
            // A switch on a String matches with equals against the FinishActivity constants, so
            // TYPE must equal one of them exactly to avoid the default branch.
            switch (type) {
                // Cases that do not check order set all 16 entries, so the result does not depend
                // on the layout's default visibility.
                case FinishActivity.EVENT_TYPE_VIRUS:
                    // Visible here: speed, notify, battery and wifi; the twelve others are GONE,
                    // which takes them out of the layout so the shown rows close up.
                    rl_speed.setVisibility(View.VISIBLE);
                    rl_cpu.setVisibility(View.GONE);
                    rl_notify.setVisibility(View.VISIBLE);
                    rl_battery.setVisibility(View.VISIBLE);
                    rl_clean.setVisibility(View.GONE);

                    rl_tiktok.setVisibility(View.GONE);
                    rl_wechat.setVisibility(View.GONE);
                    rl_qq.setVisibility(View.GONE);
                    rl_wifi.setVisibility(View.VISIBLE);
                    rl_picture.setVisibility(View.GONE);
                    rl_ks.setVisibility(View.GONE);


                    rl_app.setVisibility(View.GONE);
                    rl_volume.setVisibility(View.GONE);
                    rl_security_check.setVisibility(View.GONE);
                    rl_virus.setVisibility(View.GONE);
                    rl_water_clean.setVisibility(View.GONE);
                    break;
                case FinishActivity.EVENT_TYPE_BATTERY:
                    // Visible: speed, tiktok, wechat and wifi; tiktok is shown here
                    // unconditionally, without the order check other types use.
                    rl_speed.setVisibility(View.VISIBLE);
                    rl_cpu.setVisibility(View.GONE);
                    rl_notify.setVisibility(View.GONE);
                    rl_battery.setVisibility(View.GONE);
                    rl_clean.setVisibility(View.GONE);

                    rl_tiktok.setVisibility(View.VISIBLE);
                    rl_wechat.setVisibility(View.VISIBLE);
                    rl_qq.setVisibility(View.GONE);
                    rl_wifi.setVisibility(View.VISIBLE);
                    rl_picture.setVisibility(View.GONE);
                    rl_ks.setVisibility(View.GONE);


                    rl_app.setVisibility(View.GONE);
                    rl_volume.setVisibility(View.GONE);
                    rl_security_check.setVisibility(View.GONE);
                    rl_virus.setVisibility(View.GONE);
                    rl_water_clean.setVisibility(View.GONE);
                    break;
                case FinishActivity.EVENT_TYPE_NETWORK_SPEED:
                    // Visible: speed, cpu, notify and clean; wifi, the entry that opens
                    // SpeedUpActivity, is hidden.
                    rl_speed.setVisibility(View.VISIBLE);
                    rl_cpu.setVisibility(View.VISIBLE);
                    rl_notify.setVisibility(View.VISIBLE);
                    rl_battery.setVisibility(View.GONE);
                    rl_clean.setVisibility(View.VISIBLE);

                    rl_tiktok.setVisibility(View.GONE);
                    rl_wechat.setVisibility(View.GONE);
                    rl_qq.setVisibility(View.GONE);
                    rl_wifi.setVisibility(View.GONE);
                    rl_picture.setVisibility(View.GONE);
                    rl_ks.setVisibility(View.GONE);


                    rl_app.setVisibility(View.GONE);
                    rl_volume.setVisibility(View.GONE);
                    rl_security_check.setVisibility(View.GONE);
                    rl_virus.setVisibility(View.GONE);
                    rl_water_clean.setVisibility(View.GONE);
                    break;
                // Shows cpu, battery, wifi, app manager, volume and security check. Every other
                // entry is hidden.
                case FinishActivity.EVENT_TYPE_NOTIFICATION:
                    rl_speed.setVisibility(View.GONE);
                    rl_cpu.setVisibility(View.VISIBLE);
                    rl_notify.setVisibility(View.GONE);
                    rl_battery.setVisibility(View.VISIBLE);
                    rl_clean.setVisibility(View.GONE);

                    rl_tiktok.setVisibility(View.GONE);
                    rl_wechat.setVisibility(View.GONE);
                    rl_qq.setVisibility(View.GONE);
                    rl_wifi.setVisibility(View.VISIBLE);
                    rl_picture.setVisibility(View.GONE);
                    rl_ks.setVisibility(View.GONE);


                    rl_app.setVisibility(View.VISIBLE);
                    rl_volume.setVisibility(View.VISIBLE);
                    rl_security_check.setVisibility(View.VISIBLE);
                    rl_virus.setVisibility(View.GONE);
                    rl_water_clean.setVisibility(View.GONE);
                    break;
                // This case leaves rl_tiktok, rl_ks and rl_water_clean to the order check below.
                // With order outside 1 to 3, those three keep whatever visibility the layout or an
                // earlier bind gave them.
                case FinishActivity.EVENT_TYPE_DAILY_SPEED:
                    // Thirteen entries are fixed directly in this case and the other three through
                    // the order check below.
                    rl_speed.setVisibility(View.GONE);
                    rl_cpu.setVisibility(View.VISIBLE);
                    rl_notify.setVisibility(View.VISIBLE);
                    rl_battery.setVisibility(View.GONE);
                    rl_clean.setVisibility(View.GONE);

                    rl_wechat.setVisibility(View.VISIBLE);
                    rl_qq.setVisibility(View.GONE);
                    rl_wifi.setVisibility(View.GONE);
                    rl_picture.setVisibility(View.GONE);


                    rl_app.setVisibility(View.GONE);
                    rl_volume.setVisibility(View.GONE);
                    rl_security_check.setVisibility(View.GONE);
                    rl_virus.setVisibility(View.GONE);

                    // Example: order 3 leaves cpu, notify, wechat and ks visible, four entries;
                    // order 1 swaps ks for tiktok and order 2 swaps it for water_clean.
                    if (order == 1) {
                        rl_tiktok.setVisibility(View.VISIBLE);
                        rl_ks.setVisibility(View.GONE);
                        rl_water_clean.setVisibility(View.GONE);
                    } else if (order == 2) {
                        rl_tiktok.setVisibility(View.GONE);
                        rl_ks.setVisibility(View.GONE);
                        rl_water_clean.setVisibility(View.VISIBLE);
                    } else if (order == 3) {
                        rl_tiktok.setVisibility(View.GONE);
                        rl_ks.setVisibility(View.VISIBLE);
                        rl_water_clean.setVisibility(View.GONE);
                    }
                    break;
                case FinishActivity.EVENT_DEEP_CLEAN:
                    // Visible: speed, cpu, notify and battery; clean and every entry after it are
                    // GONE.
                    rl_speed.setVisibility(View.VISIBLE);
                    rl_cpu.setVisibility(View.VISIBLE);
                    rl_notify.setVisibility(View.VISIBLE);
                    rl_battery.setVisibility(View.VISIBLE);

                    rl_clean.setVisibility(View.GONE);
                    rl_tiktok.setVisibility(View.GONE);
                    rl_wechat.setVisibility(View.GONE);
                    rl_qq.setVisibility(View.GONE);
                    rl_wifi.setVisibility(View.GONE);
                    rl_picture.setVisibility(View.GONE);
                    rl_ks.setVisibility(View.GONE);


                    rl_app.setVisibility(View.GONE);
                    rl_volume.setVisibility(View.GONE);
                    rl_security_check.setVisibility(View.GONE);
                    rl_virus.setVisibility(View.GONE);
                    rl_water_clean.setVisibility(View.GONE);
                    break;
                case FinishActivity.EVENT_TYPE_KS:
                case FinishActivity.EVENT_TYPE_WATER_MELON:
                case FinishActivity.EVENT_TYPE_TIK_TOK:
                    // Three type constants share this body, so those three types show the same
                    // set: speed, cpu, battery and security check, with all three video entries
                    // hidden whatever order is.
                    rl_speed.setVisibility(View.VISIBLE);
                    rl_cpu.setVisibility(View.VISIBLE);
                    rl_notify.setVisibility(View.GONE);
                    rl_battery.setVisibility(View.VISIBLE);

                    rl_clean.setVisibility(View.GONE);
                    rl_tiktok.setVisibility(View.GONE);
                    rl_wechat.setVisibility(View.GONE);
                    rl_qq.setVisibility(View.GONE);
                    rl_wifi.setVisibility(View.GONE);
                    rl_picture.setVisibility(View.GONE);
                    rl_ks.setVisibility(View.GONE);


                    rl_app.setVisibility(View.GONE);
                    rl_volume.setVisibility(View.GONE);
                    rl_security_check.setVisibility(View.VISIBLE);
                    rl_virus.setVisibility(View.GONE);
                    rl_water_clean.setVisibility(View.GONE);
                    break;
                // Like the case above, the three video entries are set only through order.
                // Otherwise this case shows clean, wifi and virus.
                case FinishActivity.EVENT_TYPE_SECURITY_CHECK:
                    // As with DAILY_SPEED, thirteen entries are fixed here; the security check
                    // entry itself is hidden while virus is shown.
                    rl_speed.setVisibility(View.GONE);
                    rl_cpu.setVisibility(View.GONE);
                    rl_notify.setVisibility(View.GONE);
                    rl_battery.setVisibility(View.GONE);
                    rl_clean.setVisibility(View.VISIBLE);

                    rl_wechat.setVisibility(View.GONE);
                    rl_qq.setVisibility(View.GONE);
                    rl_wifi.setVisibility(View.VISIBLE);
                    rl_picture.setVisibility(View.GONE);


                    rl_app.setVisibility(View.GONE);
                    rl_volume.setVisibility(View.GONE);
                    rl_security_check.setVisibility(View.GONE);
                    rl_virus.setVisibility(View.VISIBLE);
                    // Example: order 1 shows clean, wifi, virus and tiktok; order 2 shows
                    // water_clean in place of tiktok; order 3 shows ks.
                    if (order == 1) {
                        rl_tiktok.setVisibility(View.VISIBLE);
                        rl_ks.setVisibility(View.GONE);
                        rl_water_clean.setVisibility(View.GONE);
                    } else if (order == 2) {
                        rl_tiktok.setVisibility(View.GONE);
                        rl_ks.setVisibility(View.GONE);
                        rl_water_clean.setVisibility(View.VISIBLE);
                    } else if (order == 3) {
                        rl_tiktok.setVisibility(View.GONE);
                        rl_ks.setVisibility(View.VISIBLE);
                        rl_water_clean.setVisibility(View.GONE);
                    }
                    break;
                // Same order check for the video entries as above. Otherwise this case shows clean,
                // wechat, qq, wifi and picture.
                case FinishActivity.EVENT_TYPE_CPU:
                    rl_speed.setVisibility(View.GONE);
                    rl_cpu.setVisibility(View.GONE);
                    rl_notify.setVisibility(View.GONE);
                    rl_battery.setVisibility(View.GONE);
                    rl_clean.setVisibility(View.VISIBLE);

                    rl_wechat.setVisibility(View.VISIBLE);
                    rl_qq.setVisibility(View.VISIBLE);
                    rl_wifi.setVisibility(View.VISIBLE);
                    rl_picture.setVisibility(View.VISIBLE);


                    rl_app.setVisibility(View.GONE);
                    rl_volume.setVisibility(View.GONE);
                    rl_security_check.setVisibility(View.GONE);
                    rl_virus.setVisibility(View.GONE);
                    // Example: order 2 gives six visible entries, clean, wechat, qq, wifi, picture
                    // and water_clean, with tiktok and ks GONE.
                    if (order == 1) {
                        rl_tiktok.setVisibility(View.VISIBLE);
                        rl_ks.setVisibility(View.GONE);
                        rl_water_clean.setVisibility(View.GONE);
                    } else if (order == 2) {
                        rl_tiktok.setVisibility(View.GONE);
                        rl_ks.setVisibility(View.GONE);
                        rl_water_clean.setVisibility(View.VISIBLE);
                    } else if (order == 3) {
                        rl_tiktok.setVisibility(View.GONE);
                        rl_ks.setVisibility(View.VISIBLE);
                        rl_water_clean.setVisibility(View.GONE);
                    }
                    break;
                default:
                    // Any type matching no case lands here and shows speed, notify, clean and
                    // tiktok, setting all sixteen entries like the fixed cases.
                    rl_speed.setVisibility(View.VISIBLE);
                    rl_cpu.setVisibility(View.GONE);
                    rl_notify.setVisibility(View.VISIBLE);
                    rl_battery.setVisibility(View.GONE);
                    rl_clean.setVisibility(View.VISIBLE);

                    rl_tiktok.setVisibility(View.VISIBLE);
                    rl_wechat.setVisibility(View.GONE);
                    rl_qq.setVisibility(View.GONE);
                    rl_wifi.setVisibility(View.GONE);
                    rl_picture.setVisibility(View.GONE);
                    rl_ks.setVisibility(View.GONE);


                    rl_app.setVisibility(View.GONE);
                    rl_volume.setVisibility(View.GONE);
                    rl_security_check.setVisibility(View.GONE);
                    rl_virus.setVisibility(View.GONE);
                    rl_water_clean.setVisibility(View.GONE);
                    break;
            }
        }
    }


}
