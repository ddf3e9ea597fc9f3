/*
 * Shows two fixed sections, blocked apps at position 0 and allowed apps at position 1. Each
 * section is a title plus a nested FixRecyclerView driven by its own
 * NotificationSettingInnerAdapter. The constructor reads the pair as (white list, black list) and
 * keeps both list references. A section whose list is null or empty is left unbound, keeping its
 * layout's default title and an empty inner list.
 */
package com.anythink.net.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.model.AppFileModel;
import com.anythink.net.views.recycleview.FixRecyclerView;
import com.anythink.net.views.recycleview.decoration.LinearHeaderFooterItemDecoration;

import java.util.List;

public class NotificationSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * First element of the pair; it fills the section at position 1.
     */
    private List<AppFileModel> whiteList;
    /**
     * Second element of the pair; it fills the section at position 0.
     */
    private List<AppFileModel> blackList;
    private Context mContext;

    public NotificationSettingAdapter(Context context, Pair<List<AppFileModel>, List<AppFileModel>> whiteAndBlackLists) {
        mContext = context;
        whiteList = whiteAndBlackLists.first;
        blackList = whiteAndBlackLists.second;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each bind builds a fresh LinearLayoutManager and inner adapter for the section. The
        // decoration is added only when the inner list has none, because addItemDecoration stacks
        // and a rebind would otherwise apply the spacing again.
        if (position == 0 && holder instanceof ViewHolder) {
            if (blackList != null && blackList.size() > 0) {
                ((ViewHolder) holder).title.setText("应用-拦截通知");

                LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                ((ViewHolder) holder).fixRecyclerView.setLayoutManager(manager);
                LinearHeaderFooterItemDecoration itemDecoration = new LinearHeaderFooterItemDecoration(mContext, RecyclerView.VERTICAL, new int[]{1, 1});
                if (((ViewHolder) holder).fixRecyclerView.getItemDecorationCount() == 0) {
                    ((ViewHolder) holder).fixRecyclerView.addItemDecoration(itemDecoration);
                }
                NotificationSettingInnerAdapter adapter = new NotificationSettingInnerAdapter(mContext);
                adapter.setList(blackList);
                ((ViewHolder) holder).fixRecyclerView.setAdapter(adapter);
                ((ViewHolder) holder).fixRecyclerView.setFocusableInTouchMode(false);
            }
        }
        // This branch casts without an instanceof check; that works because onCreateViewHolder
        // only ever creates ViewHolder.
        if (position == 1) {
            if (whiteList != null && whiteList.size() > 0) {
                ((ViewHolder) holder).title.setText("应用-允许通知");

                LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                ((ViewHolder) holder).fixRecyclerView.setLayoutManager(manager);
                LinearHeaderFooterItemDecoration itemDecoration = new LinearHeaderFooterItemDecoration(mContext, RecyclerView.VERTICAL, new int[]{1, 1});
                if (((ViewHolder) holder).fixRecyclerView.getItemDecorationCount() == 0) {
                    ((ViewHolder) holder).fixRecyclerView.addItemDecoration(itemDecoration);
                }
                NotificationSettingInnerAdapter adapter = new NotificationSettingInnerAdapter(mContext);
                adapter.setList(whiteList);
                ((ViewHolder) holder).fixRecyclerView.setAdapter(adapter);
                ((ViewHolder) holder).fixRecyclerView.setFocusableInTouchMode(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always two sections, even when one or both lists are empty.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Separate view types keep the two sections from swapping holders, so each inner list is
        // always rebound into its own row.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        FixRecyclerView fixRecyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.notification_inner_title);
            fixRecyclerView = itemView.findViewById(R.id.frv_notification_inner);
        }
    }
}
