package com.lormevik.lucifer;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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

import d.b.a.h_2;
import d.b.a.i_2;
import d.b.a.n.p;
import d.b.a.q.j.c_2;
import d.b.a.s.j;

import java.io.IOException;
import java.util.Objects;

/**
 * Bottom sheet with home, lock and both options. Only setAsHome gets a click handler. The host
 * context must implement BottomSheetListener, and onAttach enforces this.
 */
public class BottomSheet extends d.d.b.c.g.e_2 {

    public BottomSheetListener bottomSheetListener;

    public TextView setAsHome, setAsLock, setAsBoth;

    public ViewPager viewPager;
    public AlertDialog alertDialog;

    /**
     * Applies the picture at the pager's current index as the wallpaper. viewPager must be set,
     * and its current item must be a valid index into Common.LIST_PICTURES.
     */
    private void setWallpaerToScreen()
    {
        alertDialog = new e.a.f_2(getContext());
        // The dialog is dismissed only in onResourceReady. If no bitmap is ever delivered, it
        // stays on screen.
        alertDialog.show();
        alertDialog.setMessage("Please wait...");

        // obtain a request manager bound to this fragment
        p retriever = d.b.a.b_2.c(getContext());
        // Throws NullPointerException with this message when the fragment has no context. This
        // happens before a request manager is chosen.
        Objects.requireNonNull(getContext(),
                "You cannot start a load on a fragment before it is attached or after it is destroyed");
        i_2 requestManager;
        // When j.h() holds, the request manager comes from the application context. Otherwise it
        // is tied to this fragment and its child fragment manager.
        if (j.h()) {
            requestManager = retriever.b(getContext().getApplicationContext());
        } else {
            if (getActivity() != null) {
                retriever.l.a(getActivity());
            }
            c.n.a.i_2 childFragmentManager = getChildFragmentManager();
            requestManager = retriever.g(getContext(), childFragmentManager, this, isVisible());
        }

        h_2 request = (h_2) requestManager
                .a()
                .A(Common.LIST_PICTURES.get(viewPager.getCurrentItem()))
                .g(Common.WIDTH, Common.HEIGHT);
        request.x(new c_2<Bitmap>(){

            @Override
            public void onResourceReady(@NonNull Bitmap resource, d.b.a.q.k.b_2<? super Bitmap> transition) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getContext());
                try {
                    // The toast appears only if setBitmap succeeds. An IOException is only logged,
                    // but the dialog is still dismissed afterwards.
                    wallpaperManager.setBitmap(resource);
                    Toast.makeText(getContext(), "Home screen wallpaper applied", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                alertDialog.dismiss();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        }, null, request, d.b.a.s.e_2.a);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement BottomSheetListener fails at attach time, not later
            // when the listener is used.
            bottomSheetListener = (BottomSheetListener)context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString()+"must implement BottomSheetListener");
        }

    }

    public interface BottomSheetListener{


    }
    public BottomSheet() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.bottom_sheet, container, false);

        setAsLock = view.findViewById(R.id.set_as_lock_screen);
        setAsHome = view.findViewById(R.id.set_as_home_screen);
        setAsBoth = view.findViewById(R.id.set_as_both);

        setAsHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWallpaerToScreen();
            }
        });
        return view;
    }
}
