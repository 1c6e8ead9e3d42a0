/*
 * Pages through a list of image URLs. For each page it builds a full-size, center-cropped
 * ImageView on demand and removes that view when the pager discards the page. The ImageView itself
 * is the page key, which is why isViewFromObject compares by identity.
 */
package com.lormevik.lucifer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> list;

    public ViewPagerAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself, so checking that the two are the same object is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The view is added to the container before Glide delivers the image, which fills it in
        // asynchronously.
        Glide.with(context).load(list.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the exact view that instantiateItem returned. Without this, discarded pages
        // would build up in the container.
        container.removeView((View) object);
    }
}
