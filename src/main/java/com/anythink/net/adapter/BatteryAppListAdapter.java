/*
 * RecyclerView adapter for a selectable app list. Each AppFileModel row shows its icon, its name
 * and a checkbox image chosen from isSelect. setList stores the list that every bind reads
 * directly. A toggled selection or a replaced list appears only after the caller notifies the
 * adapter.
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

import java.util.List;

/**
 * 电池管理页面的适配器
 */
public class BatteryAppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AppFileModel> mList;

    public void setList(List<AppFileModel> list) {
        // Stores the reference without copying it or notifying anyone; mList starts null until
        // this is called.
        this.mList = list;
    }


    public List<AppFileModel> getList() {
        return mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_battery_app, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppFileModel appFileModel = mList.get(position);
        if (holder instanceof BatteryAppListAdapter.ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.icon.setImageDrawable(appFileModel.getIcon());

            viewHolder.title.setText(appFileModel.getName());

            // The checkbox image is set from the model on every bind, so a row never keeps a
            // checked state from an earlier bind.
            int resId = appFileModel.isSelect() ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox;
            viewHolder.arrow.setImageResource(resId);
        }

    }

    @Override
    public int getItemCount() {
        // Throws if setList has not been called, because mList is still null.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each row its own holder pool;
        // onCreateViewHolder ignores the value.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;
        ImageView arrow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.more4_icon);
            title = itemView.findViewById(R.id.more4_title);
            arrow = itemView.findViewById(R.id.iv_arrow);
        }
    }
}
