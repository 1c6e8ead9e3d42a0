/*
 * Stands in for WallpaperManager in Robolectric. getInstance lazily makes one shared instance. The
 * one-argument setBitmap records both flags as a single entry via the four-argument form. The
 * four-argument form appends its flags to FLAGS and returns the new size, which numbers each call
 * 1, 2, 3 and so on. reset clears the list and the instance.
 */
package com.lormevik.lucifer;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's own WallpaperManager shadow fails to load at SDK 35 (it names
 * android.app.wallpaper.WallpaperDescription); this one records each setBitmap call's flags.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {

    public static final List<Integer> FLAGS = new ArrayList<>();
    private static WallpaperManager instance;

    @Implementation
    protected static WallpaperManager getInstance(Context context) {
        if (instance == null) {
            instance = Shadow.newInstanceOf(WallpaperManager.class);
        }
        return instance;
    }

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
    }

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) {
        FLAGS.add(which);
        return FLAGS.size();
    }

    @Resetter
    public static void reset() {
        FLAGS.clear();
        instance = null;
    }
}
