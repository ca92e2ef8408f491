/*
 * Shows a list of frame images, each loaded by Glide from a string source, with every item's image
 * width forced to mWidth. updateList replaces all items and refreshes the whole list, updateItem
 * swaps one source and refreshes that row, and setItemWidth changes the width used by later binds.
 */
package com.cysator.shipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.cysator.shipin.databinding.ItemFramesBinding;

import java.util.ArrayList;
import java.util.List;

public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.FrameVH> {
    private final List<String> list = new ArrayList<>();
    /**
     * Defaults to 35dp in pixels; setItemWidth does not notify, so only rows bound afterwards pick
     * up a new width.
     */
    private int mWidth = SizeUtils.dp2px(35);
    private final Context context;

    public FramesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public FrameVH onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFramesBinding itemFramesBinding
                = ItemFramesBinding.inflate(LayoutInflater.from(context), parent, false);
        return new FrameVH(itemFramesBinding);
    }

    @Override
    public void onBindViewHolder(FrameVH holder, int position) {
        Glide.with(holder.ivFrame.getContext()).load(list.get(position)).into(holder.ivFrame);
        ViewGroup.LayoutParams layoutParams = holder.ivFrame.getLayoutParams();
        // The width is set on every bind because recycled views keep whatever width they last had.
        layoutParams.width = mWidth;
        holder.ivFrame.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void updateList(List<String> newList) {
        list.clear();
        list.addAll(newList);
        notifyDataSetChanged();
    }

    public void updateItem(int position, String uri) {
        // position must already exist in the list, since List.set throws IndexOutOfBoundsException
        // otherwise.
        list.set(position, uri);
        notifyItemChanged(position);
    }

    public void setItemWidth(int width) {
        mWidth = width;
    }

    public static class FrameVH extends RecyclerView.ViewHolder {
        private final ImageView ivFrame;

        public FrameVH(ItemFramesBinding itemFramesBinding) {
            super(itemFramesBinding.getRoot());
            ivFrame = itemFramesBinding.ivFrame;
        }
    }
}
