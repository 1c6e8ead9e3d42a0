/*
 * An activity that shows a swipeable pager of the images in Common.LIST_PICTURES, opening at the
 * index passed in the "current_img" extra, and acts on whichever page is current. For that page it
 * can toggle a favorite record in the favorites database, save the picture as a JPEG under
 * external storage, or apply it as home, lock or both wallpapers. Each image action loads the
 * picture through Glide as a bitmap sized to the screen, using the dimensions onCreate stores into
 * Common.WIDTH and Common.HEIGHT before any button exists. Favorite lookups run on a four-thread
 * executor after a one-second pause and post icon changes back to the UI thread; onDestroy shuts
 * that executor down.
 */
package com.lormevik.lucifer;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lormevik.lucifer.adapter.ViewPagerAdapter;
import com.lormevik.lucifer.common.Common;
import com.lormevik.lucifer.database.Favorite;
import com.lormevik.lucifer.database.FavoriteRoomDatabase;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.bumptech.glide.Glide;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import ui.anim.transition.ActivityTransitions;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("DataFlowIssue")
public class ViewWallap extends AppCompatActivity {

    public RelativeLayout rootLayout;
    public FloatingActionButton fabDwnld;
    public Button applyWallp;
    public AlertDialog alertDialog;

    public ShineButton downldShine;
    public ShineButton favShine;

    public FavoriteRoomDatabase database;

    /**
     * NUM_OF_THREADS is a compile-time constant, so it already holds 4 when this instance
     * initializer runs, even though it is declared below.
     */
    public ExecutorService executorService = Executors.newFixedThreadPool(NUM_OF_THREADS);
    public static final int NUM_OF_THREADS = 4;

    public ViewPager viewPager;
    public ViewPagerAdapter adapter;

    /**
     * Looks up the current page's link on a worker thread and recolors the favorite button to
     * match; onCreate calls it for the first page and the pager listener calls it after each page
     * change.
     */
    private void showFavoriteState(){
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000L);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }

                //check if favorite exists
                int currentVPage = viewPager.getCurrentItem();
                // Assumes LIST_PICTURES has an entry at the pager's index; an empty or shorter
                // list throws here on the worker thread.
                String currentLink = Common.LIST_PICTURES.get(currentVPage);
                Favorite favorite = database.dao().doExist(currentLink);

                // The posted runnable cannot run before onCreate returns, because onCreate itself
                // holds the UI thread, so favShine is assigned by the time it is read even on the
                // first call.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Red means a record for this link exists and gray means none;
                        // updateFavorite uses the same two drawables when it toggles.
                        if(favorite != null){
                            favShine.setImageResource(R.drawable.fav_btn_bg_red);
                        }else{
                            favShine.setImageResource(R.drawable.fav_btn_bg_gray);
                        }
                    }
                });
            }
        });
    }

    private void addViewPager(){
        // The pager is only set up when an intent is present; the rest of the class reads
        // viewPager without checking it.
        if(getIntent() != null){
            viewPager = findViewById(R.id.view_pager);

            // With no "current_img" extra the pager starts at the first image, index 0.
            int currentImageIndex = getIntent().getIntExtra("current_img", 0);

            adapter = new ViewPagerAdapter(this, Common.LIST_PICTURES);
            viewPager.setAdapter(adapter);
            // The current item is set before the listener is added, so this first selection never
            // reaches onPageSelected; onCreate calls showFavoriteState directly for it instead.
            viewPager.setCurrentItem(currentImageIndex);
            adapter.notifyDataSetChanged();

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                   // Each selected page queues one more delayed lookup on the executor.
                   showFavoriteState();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Shows a progress dialog and fetches the current image as a bitmap; on success saveBitmap
     * writes it and closes the dialog, on failure onLoadFailed does.
     */
    private void downloadBitmap(){
        // Kept in the field rather than a local because saveBitmap, a separate method, has to
        // dismiss it.
        alertDialog = new SpotsDialog(this);
        alertDialog.show();
        alertDialog.setMessage("Please wait...");

        // The bitmap is requested at the screen size recorded in onCreate, so the saved file has
        // those target dimensions rather than the source image's own.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(Common.LIST_PICTURES.get(viewPager.getCurrentItem())).override(Common.WIDTH, Common.HEIGHT);
        requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
             // Glide delivers this callback on the main thread, so the JPEG is written on the UI
             // thread.
             saveBitmap(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                alertDialog.dismiss();
                Toast.makeText(ViewWallap.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Writes the bitmap as <random UUID>.jpg inside a folder named after the app_name string at
     * the external storage root, then asks the media scanner to index it.
     */
    private void saveBitmap(Bitmap resource) {
        String filename = UUID.randomUUID()+".jpg";

        String path = Environment.getExternalStorageDirectory().toString();
        OutputStream outputStream=null;

        File file = new File(path + "/" + getString(R.string.app_name));
        // The result of mkdirs is ignored; it also returns false when the folder already exists,
        // and in that case the write still goes ahead.
        file.mkdirs();

        File file1 = new File(file, filename);

        // With a fresh UUID per call a clash is unlikely, but any existing file of that name is
        // removed before writing.
        if (file1.exists()) {
            file1.delete();
        }

        try {
            outputStream = new FileOutputStream(file1);
            // Quality 100 is the highest JPEG setting the compress call accepts.
            resource.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            // Broadcasts the new file's URI so the media scanner picks it up and it shows in
            // gallery apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(file1)));
            Toast.makeText(ViewWallap.this, "Downloaded successfully", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(ViewWallap.this, "Something went wrong", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(ViewWallap.this, "Something went wrong", Toast.LENGTH_SHORT).show();
        } finally {
            // Also reached after a successful write, where the stream has already been closed once
            // above.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

       // Runs after success or after either caught exception, because neither catch block returns
       // early.
       alertDialog.dismiss();
    }

    /**
     * Request code passed with the storage permission request; the download only starts when the
     * permission is already granted at click time.
     */
    public static final int PERMISSION_REQUEST_CODE  = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_wallap);

        // The screen size in pixels goes into the shared Common fields, which every Glide load in
        // this activity reads through override.
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        Common.WIDTH = point.x;
        Common.HEIGHT= point.y;

        // The database must be set before showFavoriteState queues the first lookup, since the
        // worker reads this field.
        database = FavoriteRoomDatabase.getDatabase(this);

        addViewPager();

        showFavoriteState();

        rootLayout = findViewById(R.id.root_layout);

        favShine = findViewById(R.id.po_image2);
        downldShine = findViewById(R.id.shine_dwnld);

        applyWallp = findViewById(R.id.setBackground);

        downldShine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ensure WRITE_EXTERNAL_STORAGE permission
                int hasWritePermission = ContextCompat.checkSelfPermission(ViewWallap.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // When the permission is missing, this click only asks for it, and nothing is
                // downloaded.
                if(hasWritePermission != PackageManager.PERMISSION_GRANTED){
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                }else{
                    downloadBitmap();
                }
            }
        });

        favShine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                favShine.enableFlashing(true);
                updateFavorite();
            }
        });

        applyWallp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet layout is inflated without a parent and handed to the dialog through
                // setView.
                View view1 = LayoutInflater.from(ViewWallap.this).inflate(R.layout.bottom_sheet, null);

                TextView set_as_lock_screen, set_as_home_screen, set_as_both;
                LinearLayout lockLayoutClick;

                set_as_lock_screen = view1.findViewById(R.id.set_as_lock_screen);
                set_as_home_screen = view1.findViewById(R.id.set_as_home_screen);
                set_as_both = view1.findViewById(R.id.set_as_both);
                // Both the l1 row and the lock-screen text start the lock-screen path, so a tap
                // anywhere on that row works.
                lockLayoutClick = view1.findViewById(R.id.l1);

                AlertDialog alert = new AlertDialog.Builder(ViewWallap.this).setView(view1).create();
                alert.show();

                lockLayoutClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setWallpaperToLockScreen();
                        // The sheet closes right away while the Glide load continues, and its own
                        // progress dialog stays up until the load finishes.
                        alert.dismiss();
                    }
                });

                set_as_lock_screen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setWallpaperToLockScreen();
                        alert.dismiss();
                    }
                });                

                set_as_home_screen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setWallpaerToScreen();
                        alert.dismiss();
                    }
                });

                set_as_both.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setAsBoth();
                        alert.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Applies the current image to the lock screen and then the home screen; on API levels below
     * 24 nothing is applied and only the error toast appears.
     */
    private void setAsBoth() {
        final AlertDialog alertDialog = new SpotsDialog(this);
        alertDialog.show();        
        ((TextView) alertDialog.findViewById(R.id.dmax_spots_title)).setText("Please wait...");

        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(Common.LIST_PICTURES.get(viewPager.getCurrentItem())).override(Common.WIDTH, Common.HEIGHT);
        requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(ViewWallap.this);
                try {
                    //set lock screen and home screen wallpaper
                    // setBitmap with flags requires at least API level 24
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // A null crop hint uses the whole bitmap, and true allows the wallpaper to
                        // be backed up; the flag picks which wallpaper is replaced.
                        wallpaperManager.setBitmap(resource, null, true, WallpaperManager.FLAG_LOCK);
                        wallpaperManager.setBitmap(resource, null, true, WallpaperManager.FLAG_SYSTEM);

                        Toast.makeText(ViewWallap.this, "Home screen and lock screen wallpaper applied", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ViewWallap.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(ViewWallap.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
                // Reached after success, after the unsupported-version toast and after an
                // IOException, so the dialog always closes once the bitmap arrives.
                alertDialog.dismiss();
            }
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                alertDialog.dismiss();
                Toast.makeText(ViewWallap.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Applies the current image as the home screen wallpaper, using the flagged setBitmap on API
     * 24 and above and the single-argument form on older devices.
     */
    private void setWallpaerToScreen(){
        final AlertDialog aleredDialog = new SpotsDialog(this);
        aleredDialog.show();
        ((TextView) aleredDialog.findViewById(R.id.dmax_spots_title)).setText("Please wait...");

        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(Common.LIST_PICTURES.get(viewPager.getCurrentItem())).override(Common.WIDTH, Common.HEIGHT);
        requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(ViewWallap.this);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // FLAG_SYSTEM targets only the home screen wallpaper and leaves a
                        // separately set lock-screen wallpaper as it is.
                        wallpaperManager.setBitmap(resource, null, true, WallpaperManager.FLAG_SYSTEM);
                    } else {
                        wallpaperManager.setBitmap(resource);
                    }
                    Toast.makeText(ViewWallap.this, "Home screen wallpaper applied", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(ViewWallap.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
                aleredDialog.dismiss();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                aleredDialog.dismiss();
                Toast.makeText(ViewWallap.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Applies the current image to the lock screen only; on API levels below 24 it shows an
     * unsupported message instead.
     */
    private void setWallpaperToLockScreen() {
        final AlertDialog aleredDialog = new SpotsDialog(this);
        aleredDialog.show();
        ((TextView) aleredDialog.findViewById(R.id.dmax_spots_title)).setText("Please wait...");

        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(Common.LIST_PICTURES.get(viewPager.getCurrentItem())).override(Common.WIDTH, Common.HEIGHT);
        requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(ViewWallap.this);
                try {
                    //set lock screen wallpaper
                    // setBitmap with flags requires at least API level 24
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wallpaperManager.setBitmap(resource, null, true, WallpaperManager.FLAG_LOCK);
                        Toast.makeText(ViewWallap.this, "Lock screen wallpaper applied", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ViewWallap.this, "Lock screen wallpaper not supported", Toast.LENGTH_SHORT).show();
                    }
                }catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(ViewWallap.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
                aleredDialog.dismiss();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                aleredDialog.dismiss();
                Toast.makeText(ViewWallap.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {}
        });
    }

    @Override
    public void onDestroy() {
        // shutdown stops new tasks but still lets lookups that are already queued or running
        // finish.
        executorService.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        ActivityTransitions.applySlideTransition(this);
    }

    /**
     * Toggles the current page's favorite: after the same one-second pause on a worker thread it
     * checks for a record, then on the UI thread either inserts one and turns the button red or
     * deletes it and turns it gray.
     */
    private void updateFavorite(){
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000L);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }

                // Like showFavoriteState, it reads the page after the pause, so the page toggled
                // is the one showing a second after the tap.
                String currentLinkImage = Common.LIST_PICTURES.get(viewPager.getCurrentItem());
                Favorite favorite = database.dao().doExist(currentLinkImage);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The insert and delete run inside the UI runnable, so these database
                        // writes happen on the main thread.
                        if(favorite == null){
                            favShine.setImageResource(R.drawable.fav_btn_bg_red);
                            // The second argument is System.currentTimeMillis() turned into a
                            // string by concatenating it with an empty string, which records when
                            // the favorite was added.
                            database.dao().insertFavorite(new Favorite(currentLinkImage, "" + System.currentTimeMillis()));
                            Toast.makeText(ViewWallap.this, "Added to favorites", Toast.LENGTH_LONG).show();
                        }else{
                            favShine.setImageResource(R.drawable.fav_btn_bg_gray);
                            database.dao().deleteFavorite(currentLinkImage);
                            Toast.makeText(ViewWallap.this, "Removed from favorites", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }
}
