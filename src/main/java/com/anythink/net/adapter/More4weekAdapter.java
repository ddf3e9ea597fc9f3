/*
 * Shows a list of apps as AppFileModel rows with icon, name, install and last-use dates, combined
 * size, and a checkbox reflecting each model's select flag. The caller provides the list through
 * setList, which does not notify the adapter. getList returns that same list reference, so the
 * caller can read back selection after toggling the flags and notifying the adapter itself.
 */
package com.anythink.net.adapter;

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

public class More4weekAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setList is called; getItemCount and onBindViewHolder dereference it, so setList
     * must come before the RecyclerView first queries the adapter.
     */
    private List<AppFileModel> mList;

    public void setList(List<AppFileModel> list) {
        mList = list;
    }

    public List<AppFileModel> getList() {
        return mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_more4week, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppFileModel itemModel = mList.get(position);
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).icon.setImageDrawable(itemModel.getIcon());
            ((ViewHolder) holder).title.setText(itemModel.getName());
            // Both timestamps are epoch milliseconds, formatted to the day in the device's default
            // time zone; a new formatter is built on each bind.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String firstInstall = sdf.format(new Date(itemModel.getFirstInstall()));
            String recentTime = sdf.format(new Date(itemModel.getRecentUse()));
            ((ViewHolder) holder).first.setText("安装时间：" + firstInstall);
            ((ViewHolder) holder).recent.setText("最近使用：" + recentTime);
            ((ViewHolder) holder).size.setText(FileUtil.formatFileSize(itemModel.getCache() + itemModel.getData()).replace("-", ""));

            ((ViewHolder) holder).arrow.setImageResource(itemModel.isSelect() ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Each position gets its own view type, so holders are never shared between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title, first, recent, size;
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
