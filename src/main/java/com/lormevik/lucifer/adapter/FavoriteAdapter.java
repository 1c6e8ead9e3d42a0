/*
 * Reuses PicturesAdapter as it is for the favorites list and adds no behaviour of its own.
 */
package com.lormevik.lucifer.adapter;

import android.content.Context;

import java.util.List;

public class FavoriteAdapter extends PicturesAdapter {

    public FavoriteAdapter(Context context, List<String> listFavorite) {
        super(context, listFavorite);
    }
}
