/*
 * RecyclerView adapter that shows each Custom_Items entry's image with Glide. When a row is
 * tapped, it opens ViewWallap with that entry's image passed as the "images" extra. Holders are
 * inflated from custom_image and register themselves as click listeners, so the click handler
 * reads the adapter's list and context directly.
 */
package com.lormevik.lucifer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ImageViewHolder> {

    public List<Custom_Items> list;
    public Context context;

    public CustomAdapter(List<Custom_Items> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
         // Glide clears any earlier request on a recycled holder's ImageView, so fast scrolling
         // does not leave an old row's image in place.
         Glide.with(context).load(list.get(position).getImages()).into(holder.imageview);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_image, parent, false);
        return new ImageViewHolder(view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ImageView imageview;
        public ImageView fav_btn;
        public ImageViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            imageview = itemView.findViewById(R.id.imageview);
        }

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(context, ViewWallap.class);
            // getAdapterPosition gives the row's position at tap time, not the one it was bound
            // at.
            intent.putExtra("images", list.get(getAdapterPosition()).getImages());
            // NEW_TASK is required when the stored context is not an Activity, such as the
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
    }
}
