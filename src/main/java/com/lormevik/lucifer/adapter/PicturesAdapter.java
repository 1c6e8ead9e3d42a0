/*
 * Binds a list of image URLs to grid cells of type FavoriteViewHolder and loads each image with
 * Glide. Tapping a cell stores the whole list in Common.LIST_PICTURES and opens ViewWallap with
 * the tapped position, so the viewer pages through the same list in the same order.
 */
package com.lormevik.lucifer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lormevik.lucifer.Interface.ItemOnClickListener;
import com.lormevik.lucifer.R;
import com.lormevik.lucifer.ViewWallap;
import com.lormevik.lucifer.common.Common;
import com.lormevik.lucifer.viewholder.FavoriteViewHolder;

import java.util.List;

public class PicturesAdapter extends RecyclerView.Adapter<FavoriteViewHolder> {

    private Context context;
    private List<String> list;

    public PicturesAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_favorite, parent, false);
        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {
        // Glide fetches the URL at this position in the background and sets it on the cell's image
        // view when it arrives.
        Glide.with(context).load(list.get(position)).into(holder.imageFavorite);

        // A new listener is attached on every bind, so a recycled holder always reports for its
        // current list.
        holder.setListener(new ItemOnClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The reference is assigned, not copied, so the viewer sees the adapter's order.
                // For favorites [b, a], tapping position 1 opens the viewer on a.
                Common.LIST_PICTURES = list;
                Intent intent = new Intent(context, ViewWallap.class);
                intent.putExtra("current_img", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is one cell per list entry, and duplicate URLs are not merged.
        return list.size();
    }
}
