/*
 * RecyclerView adapter that shows one row per AppFileModel with its icon, name, install and
 * last-use dates, and the sum of its cache and data sizes. setList stores the list that every bind
 * and count read directly. No change notification is sent, so callers must notify the adapter
 * after replacing the list. Each position is given its own view type, so holders are not shared
 * between rows.
 */
package com.anythink.net.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.model.AppFileModel;
import com.anythink.net.utils.file.FileUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 使用超频的APP的适配器
 */
public class AppResetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AppFileModel> mList;

    /**
     * Stores the reference without copying it or notifying anyone; mList starts null, so this must
     * be called before the RecyclerView asks for a count.
     */
    public void setList(List<AppFileModel> list) {
        this.mList = list;
    }


    public List<AppFileModel> getList() {
        return mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_reset, parent, false);
        return new AppResetAdapter.ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppFileModel appFileModel = mList.get(position);
        if (holder instanceof AppResetAdapter.ViewHolder) {
            AppResetAdapter.ViewHolder viewHolder = (AppResetAdapter.ViewHolder) holder;
            viewHolder.icon.setImageDrawable(appFileModel.getIcon());

            viewHolder.title.setText(appFileModel.getName());
            //创建一个格式化日期
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Both values are read as epoch milliseconds and formatted in the device time zone;
            // for example, 0 shows as 1970-01-01 when the zone is UTC.
            String firstInstall = sdf.format(new Date(appFileModel.getFirstInstall()));
            String recentUse = sdf.format(new Date(appFileModel.getRecentUse()));
            viewHolder.first.setText("安装时间：" + firstInstall);
            viewHolder.recent.setText("使用时间：" + recentUse);
            //APP总大小为cache + data文件总大小
            long totalSize = appFileModel.getCache() + appFileModel.getData();
            // Every '-' character in the formatted size text is removed before display.
            String totalSizeStr = FileUtil.formatFileSize(totalSize).replace("-", "");
            viewHolder.size.setText(totalSizeStr);
        }

    }


    @Override
    public int getItemCount() {
        // Throws if setList has not been called yet.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row a distinct view type, so a holder is only reused
        // for the same position and onCreateViewHolder runs for every new position.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        TextView title;
        TextView first;
        TextView recent;
        TextView size;
        ImageView arrow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.more4_icon);
            title = itemView.findViewById(R.id.more4_title);
            first = itemView.findViewById(R.id.more4_first_install);
            recent = itemView.findViewById(R.id.more4_recent_time);
            size = itemView.findViewById(R.id.tv_size);
            arrow = itemView.findViewById(R.id.iv_arrow);
        }
    }
}
