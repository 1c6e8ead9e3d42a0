// Stand-in for the auto image slider's slide: holds the image, caption, scale type and click
// listener; subclasses build the slide's View.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class SliderView {

    public interface OnSliderClickListener {
        void onSliderClick(SliderView sliderView);
    }

    protected final Context context;
    protected int imageRes;
    protected String description;
    protected ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    protected OnSliderClickListener onSliderClickListener;

    public SliderView(Context context) {
        this.context = context;
    }

    public abstract View getView();

    public void setImageDrawable(int imageDrawable) {
        imageRes = imageDrawable;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setOnSliderClickListener(OnSliderClickListener listener) {
        onSliderClickListener = listener;
    }
}
