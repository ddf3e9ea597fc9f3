/*
 * Shows a list of TikTokUIModel rows, each with a label and a size, as either in progress or
 * finished. setList hands in the list and triggers a full rebind. onBindViewHolder then reads each
 * model's status: 0 shows a spinning progress icon, and 1 shows the size text and a finished icon
 * and stops the spin. Because getItemViewType returns the position, every row gets its own view
 * type, and the holder inflated for one position is not reused for another.
 */
package com.anythink.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.model.TikTokUIModel;

import java.util.ArrayList;

public class TikTokAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setList is called; getItemCount reports 0 in that case, so binding never reads it
     * while null.
     */
    private ArrayList<TikTokUIModel> mArrayList;

    private Context mContext;

    public TikTokAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(ArrayList<TikTokUIModel> list) {
        // Keeps the caller's list object itself, so later edits to it reach the screen only after
        // another setList or notify call.
        this.mArrayList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tiktok, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            TikTokUIModel tikTokUIModel = mArrayList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.text.setText(tikTokUIModel.getText());
            viewHolder.mb.setText(tikTokUIModel.getSize());
            // A status other than 0 or 1 changes no visibility, leaving the views as they already
            // are.
            if (tikTokUIModel.getStatus() == 0) {
                viewHolder.mb.setVisibility(View.GONE);
                viewHolder.pro.setVisibility(View.VISIBLE);
                viewHolder.finish.setVisibility(View.GONE);
                // Turns from 0 to 1080 degrees about the icon's centre (pivot 0.5, 0.5 relative to
                // itself). With a 1000 ms duration, linear speed and infinite restart, that is a
                // steady three turns per second.
                Animation animation = new RotateAnimation(
                        0,
                        360 * 3,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f);
                animation.setDuration(1000);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.RESTART);
                animation.setInterpolator(new LinearInterpolator());
                viewHolder.pro.setAnimation(animation);
            } else if (tikTokUIModel.getStatus() == 1) {
                viewHolder.mb.setVisibility(View.VISIBLE);
                viewHolder.pro.setVisibility(View.GONE);
                viewHolder.finish.setVisibility(View.VISIBLE);
                // Stops the spin attached while the row was in status 0, so the hidden icon does
                // not keep running it.
                viewHolder.pro.clearAnimation();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mArrayList == null ? 0 : mArrayList.size();
    }

    // Android中的RecyclerView必须指定ViewHolder,每个ITem项必须要变化不同的布局时，
    // 在onCreateViewHolder不知道怎么区分每个的item的返回不同的ViewHolder的时候，
    // 需要重写getItemViewType（）方法，设置不同的item返回不同的ViewType
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row a distinct view type, so onCreateViewHolder
        // inflates a new holder per position instead of sharing holders across rows.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text, mb;
        ImageView pro, finish;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.item_text);
            mb = itemView.findViewById(R.id.item_mb);
            pro = itemView.findViewById(R.id.item_pro);
            finish = itemView.findViewById(R.id.item_finish);
        }
    }
}
