/*
 * Lists captured notifications as rows of app icon, title, text and time from NotificationUIModel.
 * getApkIcon loads the icon of the installed package when PackageManager knows it. Otherwise
 * getRandomIcon maps a fixed set of placeholder package names to bundled drawables and falls back
 * to the app's launcher icon. The list comes from setList, which does not notify the adapter.
 */
package com.anythink.net.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.model.NotificationUIModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be set with setList before binding; getItemCount dereferences it.
     */
    private List<NotificationUIModel> mList;
    private Context mContext;

    public void setList(List<NotificationUIModel> list) {
        mList = list;
    }

    public List<NotificationUIModel> getList() {
        return mList;
    }

    public NotificationAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NotificationUIModel itemModel = mList.get(position);
        if (holder instanceof ViewHolder) {
            String pkg = itemModel.getPkg();
            ((ViewHolder) holder).icon.setImageDrawable(getApkIcon(mContext, pkg));
            ((ViewHolder) holder).title.setText(itemModel.getTitle());
            ((ViewHolder) holder).text.setText(itemModel.getText());
            // The time is in epoch milliseconds and is shown to the second in the default time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = sdf.format(new Date(itemModel.getTime()));
            ((ViewHolder) holder).time.setText(time);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 获取apk图标
     */
    private Drawable getApkIcon(Context context,String pkg) {
        // Any failure is swallowed, most often NameNotFoundException for a package that is not
        // installed, and the placeholder lookup is used instead. A package found with a null
        // PackageInfo also falls through to it.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkg, 0);
            if (packageInfo != null) {
                return packageInfo.applicationInfo.loadIcon(pm);
            }
        } catch (Exception e) {
        }
        return getRandomIcon(context,pkg);
    }

    /**
     * 按包名返回模拟应用的图标
     */
    private Drawable getRandomIcon(Context context,String pkg) {
        // Several placeholder names share one drawable: the ui and battery names both map to
        // notification_battery, and the overlay and usb names both map to notification_usb. Any
        // unlisted package gets the launcher mipmap. A null pkg throws NullPointerException at the
        // string switch.
        Drawable icon;
        switch (pkg) {
            case "com.ui.random":
            case "com.battery.random":
                icon = context.getResources().getDrawable(R.drawable.notification_battery);
                break;
            case "com.appstore.random":
                icon = context.getResources().getDrawable(R.drawable.notification_appstore);
                break;
            case "com.overlay.random":
            case "com.usb.random":
                icon = context.getResources().getDrawable(R.drawable.notification_usb);
                break;
            case "com.browser.random":
                icon = context.getResources().getDrawable(R.drawable.notification_browser);
                break;
            default:
                icon = context.getResources().getDrawable(R.mipmap.ic_axwf_launcher);
        }

        return icon;
    }

    /**
     * Gives each row its own view type, so RecyclerView never reuses a holder across positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title, text, time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.notification_icon);
            title = itemView.findViewById(R.id.notification_title);
            text = itemView.findViewById(R.id.notification_text);
            time = itemView.findViewById(R.id.notification_time);
        }
    }
}
