/*
 * A list row holder that looks up the favorite image once and sends clicks on the whole row to the
 * listener set through setListener. That listener must be set before any click.
 */
package com.lormevik.lucifer.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormevik.lucifer.Interface.ItemOnClickListener;
import com.lormevik.lucifer.R;

public class FavoriteViewHolder extends RecyclerView.ViewHolder{
    public ImageView imageFavorite;
    private ItemOnClickListener listener;

    public FavoriteViewHolder(View itemView) {
        super(itemView);

        imageFavorite = itemView.findViewById(R.id.img_favorite);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, so it matches the row's current
                // place after moves.
                listener.onClick(view, getAdapterPosition());
            }
        });
    }
    public void setListener(ItemOnClickListener listener){
        this.listener = listener;
    }
}
