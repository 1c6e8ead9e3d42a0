// Stand-in for the auto image slider's default slide: an image with a caption; a tap calls the
// slide's click listener.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class DefaultSliderView extends SliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        FrameLayout root = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(scaleType);
        if (imageRes != 0) {
            image.setImageResource(imageRes);
        }
        root.addView(image, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView caption = new TextView(context);
        caption.setText(description);
        caption.setTextColor(Color.WHITE);
        caption.setBackgroundColor(0x80000000);
        caption.setPadding(16, 8, 16, 8);
        caption.setVisibility(description == null ? View.GONE : View.VISIBLE);
        root.addView(caption, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        root.setOnClickListener(v -> {
            if (onSliderClickListener != null) {
                onSliderClickListener.onSliderClick(DefaultSliderView.this);
            }
        });
        return root;
    }
}
