/*
 * Builds the fixed seven-row home list of the main fragment. Each position is its own view type,
 * so onCreateViewHolder picks a layout and holder per row and onBindViewHolder fills or wires that
 * row. Rows 1 and 4 are plain feature cards filled here, row 0 is a grid of shortcut tiles handled
 * by ThreeViewHolder, and row 3 hosts a native ad. Rows 2, 5 and 6 delegate binding to their own
 * holder classes, and onViewRecycled sends unOnBind to the Cooling and VirusKilling holders before
 * reuse. Clicks start the matching activity through mContext, and most of them first record a
 * tracking event with PageTrackUtils.
 */
package com.anythink.net.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.activity.BatteryOptimizationActivity;
import com.anythink.net.activity.FinishActivity;
import com.anythink.net.activity.KSActivity;
import com.anythink.net.activity.MainActivity;
import com.anythink.net.activity.MemoryCleanActivity;
import com.anythink.net.activity.NotificationActivity;
import com.anythink.net.activity.RedEnvelopeActivity;
import com.anythink.net.activity.TikTokActivity;
import com.anythink.net.activity.WaterMelonVideoActivity;
import com.anythink.net.activity.WifiSpeedScannerActivity;
import com.anythink.net.adapter.holder.CoolingViewHolder;
import com.anythink.net.adapter.holder.ImageCleaningViewHolder;
import com.anythink.net.adapter.holder.MemoryViewHolder;
import com.anythink.net.adapter.holder.VirusKillingViewHolder;
import com.anythink.net.bi.track.page.PageClickType;
import com.anythink.net.bi.track.page.PageTrackUtils;
import com.anythink.net.fragment.MainFragment;
import com.anythink.net.utils.AppListUtil;
import com.anythink.net.utils.sp.helper.AppCacheHelper;
import com.library.ads.FAdsNative;
import com.library.ads.FAdsNativeSize;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used as a plain Context for starting activities, but also cast to Activity for the ad row
     * and to MainActivity for the envelope click, so those two paths need the adapter to be built
     * with a MainActivity.
     */
    private Context mContext;
    /**
     * Handed to the VirusKilling and Cooling holders, and used to reach the host activity when
     * recording tracking events.
     */
    private final MainFragment mainFragment;

    public MainAdapter(MainFragment mainFragment, Context context) {
        this.mContext = context;
        this.mainFragment = mainFragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // viewType equals the position, so this mapping must stay in step with the position
        // branches in onBindViewHolder, whose casts depend on it. Types 1 and 4, and any other
        // value, get a plain BaseViewHolder.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_three, parent, false);
            return new ThreeViewHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item, parent, false);
            return new BaseViewHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item, parent, false);
            return new VirusKillingViewHolder(mainFragment, view);
        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_ads, parent, false);
            return new AdsViewHolder(view, viewType);
        } else if (viewType == 4) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item, parent, false);
            return new BaseViewHolder(view);
        } else if (viewType == 5) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item, parent, false);
            return new CoolingViewHolder(mainFragment, view);
        } else if (viewType == 6) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item, parent, false);
            return new ImageCleaningViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item, parent, false);
            return new BaseViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Custom rows check both the position and the holder class; if the holder is not the
        // expected class the branch is skipped and the row is left unbound.
        if (position == 0 && holder instanceof ThreeViewHolder) {
            ((ThreeViewHolder) holder).setClick();
        } else if (position == 1) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            viewHolder.icon.setImageResource(R.drawable.ic_battery);
            viewHolder.title.setText("超强省电");
            viewHolder.text.setText("休眠后台耗电应用，降低手机使用风险");
            viewHolder.btn.setText("省电模式");
            // Only the button records the tracking event; tapping elsewhere on the row opens the
            // same battery screen without tracking.
            viewHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached when the click arrives, unlike the getActivity calls in
                    // ThreeViewHolder, which return null instead.
                    PageTrackUtils.trackElement(mainFragment.requireActivity(), PageClickType.APP_CLICK.getEventName(), "首页超强省电按钮");
                    BatteryOptimizationActivity.start(mContext);
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BatteryOptimizationActivity.start(mContext);
                }
            });
        } else if (position == 2 && holder instanceof VirusKillingViewHolder) {
            ((VirusKillingViewHolder) holder).onBind();
        } else if (position == 3 && holder instanceof AdsViewHolder) {
            // The ad container is tagged with its position, and a new FAdsNative is created and
            // shown on every bind, so each rebind of row 3 calls show again into the same
            // container.
            final RelativeLayout mainLayout = ((AdsViewHolder) holder).mainLayout;
            mainLayout.setTag(position);
            FAdsNative fAdsNative = new FAdsNative();
            fAdsNative.show((Activity) mContext, "b600f8e2db503c", FAdsNativeSize.NATIVE_375x126, mainLayout, null, "f600808299e0ee");
        } else if (position == 4) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            viewHolder.icon.setImageResource(R.drawable.ic_wifi);
            viewHolder.title.setText("WIFI加速");
            viewHolder.text.setText("您的手机网速过慢，加速至少可将您的网速提升15%以上");
            viewHolder.btn.setText("立即加速");
            // Only row 4 replaces the button background; row 1 keeps the layout's default. Because
            // each row has its own view type, the red background never leaks into row 1 through
            // recycling.
            viewHolder.btn.setBackground(mContext.getResources().getDrawable(R.drawable.btn_red_background));
            viewHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WifiSpeedScannerActivity.start(mContext);
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WifiSpeedScannerActivity.start(mContext);
                }
            });
        } else if (position == 5 && holder instanceof CoolingViewHolder) {
            ((CoolingViewHolder) holder).onBind();
        } else if (position == 6 && holder instanceof ImageCleaningViewHolder) {
            ((ImageCleaningViewHolder) holder).onBind();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Holders are matched by class, not position: CoolingViewHolder, VirusKillingViewHolder
        // and MemoryViewHolder each get their unOnBind call before RecyclerView reuses them.
        super.onViewRecycled(holder);
        if (holder instanceof CoolingViewHolder) {
            ((CoolingViewHolder) holder).unOnBind();
        }

        if (holder instanceof VirusKillingViewHolder) {
            ((VirusKillingViewHolder) holder).unOnBind();
        }

        if (holder instanceof MemoryViewHolder){
            ((MemoryViewHolder) holder).unOnBind();
        }
    }

    @Override
    public int getItemCount() {
        // The count must cover every position handled in onBindViewHolder, which is 0 to 6.
        return 7;
    }

    /**
     * Ids equal positions, which stays unique because the set of rows never changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives each of the seven rows its own view type, so RecyclerView keeps
     * a separate pool per row and never hands a holder built for one row to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Card holder for adapter_item rows: the icon, title, description and single button are looked
     * up once at construction, then filled by onBindViewHolder for rows 1 and 4.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title, text;
        Button btn;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_icon);
            title = itemView.findViewById(R.id.item_title);
            text = itemView.findViewById(R.id.item_text);
            btn = itemView.findViewById(R.id.item_button);
        }
    }

    /**
     * Shortcut grid for row 0. The constructor decides tile and envelope visibility once per
     * holder, setClick registers this holder as the listener on all six views, and onClick
     * dispatches on the clicked view's id.
     */
    class ThreeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout speed, tiktok, notify, water, ks;
        ImageView red_envelope;

        public ThreeViewHolder(@NonNull View itemView) {
            super(itemView);
            speed = itemView.findViewById(R.id.rl_speed);
            tiktok = itemView.findViewById(R.id.rl_tiktok);
            notify = itemView.findViewById(R.id.rl_notify);
            water = itemView.findViewById(R.id.rl_water);
            ks = itemView.findViewById(R.id.rl_ks);
            red_envelope = itemView.findViewById(R.id.main_red_envelope);

            // 1: TikTok, 2: Watermelon video, 3: Kuaishou
            int order = AppListUtil.order(mContext);
            // For orders 1 to 3 exactly one of tiktok, water and ks is shown; any other value
            // leaves all three at their layout visibility.
            if (order == 1) {
                tiktok.setVisibility(View.VISIBLE);
                water.setVisibility(View.GONE);
                ks.setVisibility(View.GONE);
            } else if (order == 2) {
                tiktok.setVisibility(View.GONE);
                water.setVisibility(View.VISIBLE);
                ks.setVisibility(View.GONE);
            } else if (order == 3) {
                tiktok.setVisibility(View.GONE);
                water.setVisibility(View.GONE);
                ks.setVisibility(View.VISIBLE);
            }

            // The envelope is shown and its frame animation started only while the current time is
            // before a fixed cutoff, and it is hidden afterwards. A parse failure leaves the
            // envelope at its layout visibility, and a drawable that is not an AnimationDrawable
            // leaves it visible but still; both exceptions are only printed.
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = simpleDateFormat.parse("2021-02-28 00:00:00");
                long overDate = date.getTime();
                if (System.currentTimeMillis() > overDate) {
                    red_envelope.setVisibility(View.GONE);
                } else {
                    red_envelope.setVisibility(View.VISIBLE);
                    ((AnimationDrawable) red_envelope.getDrawable()).start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Called on every bind of row 0. Each view keeps a single click listener, so registering
         * this holder again replaces the old one rather than adding another. Hidden tiles also get
         * the listener, but a GONE view cannot be tapped.
         */
        public void setClick() {
            speed.setOnClickListener(this);
            tiktok.setOnClickListener(this);
            notify.setOnClickListener(this);
            water.setOnClickListener(this);
            ks.setOnClickListener(this);
            red_envelope.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_speed:
                    PageTrackUtils.trackElement(mainFragment.getActivity(),
                            PageClickType.APP_CLICK.getEventName(), "首页icon手机加速");
                    // needMemoryClean chooses between the clean screen and the finish screen.
                    // updateHasReducedMemory records the path taken: true when cleaning starts and
                    // false when it is skipped.
                    if(AppCacheHelper.needMemoryClean(mContext)) {
                        AppCacheHelper.updateHasReducedMemory(itemView.getContext(), true);
                        MemoryCleanActivity.start(mContext);
                    } else {
                        AppCacheHelper.updateHasReducedMemory(itemView.getContext(), false);
                        FinishActivity.start(mContext, FinishActivity.EVENT_TYPE_DAILY_SPEED);
                    }
                    break;
                case R.id.rl_tiktok:
                    PageTrackUtils.trackElement(mainFragment.getActivity(),
                            PageClickType.APP_CLICK.getEventName(), "首页icon抖音专清按钮");
                    TikTokActivity.start(mContext);
                    break;
                case R.id.rl_notify:
                    PageTrackUtils.trackElement(mainFragment.getActivity(),
                            PageClickType.APP_CLICK.getEventName(), "首页icon通知清理按钮");
                    NotificationActivity.start(mContext);
                    break;
                case R.id.rl_water:
                    PageTrackUtils.trackElement(mainFragment.getActivity(),
                            PageClickType.APP_CLICK.getEventName(), "首页icon西瓜专清按钮");
                    WaterMelonVideoActivity.start(mContext);
                    break;
                case R.id.rl_ks:
                    PageTrackUtils.trackElement(mainFragment.getActivity(),
                            PageClickType.APP_CLICK.getEventName(), "首页icon快手专清按钮");

                    KSActivity.start(mContext);
                    break;
                case R.id.main_red_envelope:
                    // This is the only entry that records no tracking event, and it hands mContext
                    // to RedEnvelopeActivity cast to MainActivity.
                    RedEnvelopeActivity.start((MainActivity) mContext);
                    break;
            }
        }
    }

    /**
     * Holds the ll_ads RelativeLayout that row 3 passes to FAdsNative as the ad container.
     */
    class AdsViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mainLayout;

        public AdsViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.ll_ads);
        }
    }
}
