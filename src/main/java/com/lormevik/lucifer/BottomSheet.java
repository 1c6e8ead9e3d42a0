/*
 * Bottom sheet dialog offering wallpaper targets for the picture at the current page of a
 * ViewPager. When the home-screen option is tapped, Glide decodes that picture from
 * Common.LIST_PICTURES, sized to Common.WIDTH by Common.HEIGHT. WallpaperManager then applies it
 * while a spinner dialog covers the wait. The hosting context must implement BottomSheetListener,
 * which onAttach checks by casting.
 */
package com.lormevik.lucifer;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.lormevik.lucifer.common.Common;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;
import java.util.Objects;

public class BottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    /**
     * Holds the host context cast in onAttach. The interface has no methods, so it only marks
     * which hosts may show this sheet.
     */
    public BottomSheetListener bottomSheetListener;

    public TextView setAsHome, setAsLock, setAsBoth;

    /**
     * It must refer to the pager before setAsHome is tapped, because the load reads its current
     * page.
     */
    public ViewPager viewPager;
    public AlertDialog alertDialog;

    /**
     * Called on the main thread from the click. The load is asynchronous, so the method returns as
     * soon as the request is started.
     */
    private void setWallpaerToScreen()
    {
        alertDialog = new dmax.dialog.SpotsDialog(getContext());
        // The dialog is dismissed when the bitmap is delivered or when the load fails.
        alertDialog.show();
        alertDialog.setMessage("Please wait...");

        // obtain a request manager bound to this fragment
        RequestBuilder<Bitmap> request = Glide.with(this)
                .asBitmap()
                .load(Common.LIST_PICTURES.get(viewPager.getCurrentItem()))
                .override(Common.WIDTH, Common.HEIGHT);
        // A CustomTarget receives the decoded Bitmap in code instead of displaying it in a view.
        request.into(new CustomTarget<Bitmap>(){

            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getContext());
                try {
                    // The toast appears only if setBitmap succeeds; an IOException toasts the
                    // failure. The dialog is dismissed afterwards either way.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From API 24 the four-argument form is used. The null crop hint keeps the
                        // whole bitmap, true allows backup, and FLAG_SYSTEM limits the change to
                        // the home screen.
                        wallpaperManager.setBitmap(resource, null, true, WallpaperManager.FLAG_SYSTEM);
                    } else {
                        // Earlier releases offer only the single-argument setBitmap.
                        wallpaperManager.setBitmap(resource);
                    }
                    Toast.makeText(getContext(), "Home screen wallpaper applied", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
                alertDialog.dismiss();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // If download or decode fails, the spinner closes and no wallpaper is applied.
                alertDialog.dismiss();
                Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement BottomSheetListener is rejected at attach time with a
            // ClassCastException naming the context.
            bottomSheetListener = (BottomSheetListener)context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString()+"must implement BottomSheetListener");
        }

    }

    public interface BottomSheetListener{


    }
    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment, for
     * example after a configuration change.
     */
    public BottomSheet() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        final View view = inflater.inflate(R.layout.bottom_sheet, container, false);

        setAsLock = view.findViewById(R.id.set_as_lock_screen);
        setAsHome = view.findViewById(R.id.set_as_home_screen);
        setAsBoth = view.findViewById(R.id.set_as_both);

        setAsHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new load and replaces alertDialog with a new spinner.
                setWallpaerToScreen();
            }
        });
        return view;
    }
}
