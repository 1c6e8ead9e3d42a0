/*
 * Runs the app's home screen: an auto-scrolling slider of eight drawable slides, a two-column grid
 * of picture strings read once from the "lucy" node of a Firebase Realtime Database, and AdMob
 * banners. Pull-to-refresh checks connectivity again and, when online, rebuilds the grid adapter,
 * re-reads the pictures and runs an AsyncTask whose callbacks toggle the progress bar and end the
 * refresh spinner. In-app updates go through the Play Core AppUpdateManager: a flexible update is
 * requested at startup when one is offered, and an install-state listener offers a snackbar to
 * finish installing once the download completes. That listener is registered in onCreate and
 * onRestart and unregistered in onStop. Back press opens an exit dialog instead of leaving at
 * once.
 */
package com.lormevik.lucifer;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import ui.anim.transition.ActivityTransitions;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;
import com.lormevik.lucifer.adapter.PicturesAdapter;
import com.smarteist.autoimageslider.SliderLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.smarteist.autoimageslider.DefaultSliderView;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainActivity extends AppCompatActivity {


    private PackageInfo pInfo;


    /**
     * Main-screen banner, given one ad request in onCreate.
     */
    public AdView mAdView;

    public String sCurrentVersion;
    public String sLatestVersion;

    /**
     * The database listener clears and refills this same list, and every PicturesAdapter built
     * here is created over it.
     */
    public List<String> pictureList = new ArrayList<>();
    public RecyclerView recyclerViewAds;
    /**
     * Assigned only in loadPictures, so it is null until that runs; getdata and the database
     * listener both attach adapters to it.
     */
    public RecyclerView recyclerViewPictures;
    //text view
    public TextView textView;
    //adapter class object
    public PicturesAdapter adapter;
    //database reference object
    public DatabaseReference referencePictures;

    /**
     * Last network state read in onCreate or onRefresh; only null versus non-null is tested, so
     * any active network counts as online.
     */
    public NetworkInfo info;

    public static final int NUMBER_OF_ADS = 5;
    public ProgressDialog dialog;
    public NativeAd adobj;
    public AdLoader adLoader;
    public List<NativeAd> nativeAds = new ArrayList<>();
    public SliderLayout sliderLayout;
    public AdView adViewDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * progressBar is shown by Content.onPreExecute and hidden by onPostExecute and by the refresh
     * handler.
     */
    private ProgressBar pb, progressBar;

    public AppUpdateManager appUpdateManager;
    /**
     * Request code that ties startUpdateFlowForResult in onCreate to the check in
     * onActivityResult.
     */
    private static final int RC_APP_UPDATE = 100;
    private FirebaseRemoteConfig remoteConfig;
    private FirebaseRemoteConfigSettings configSettings;

    private static final String NATIVE_AD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Acts only on the DOWNLOADED status; states such as downloading or failed pass through with
     * no effect. It receives events only while registered with appUpdateManager.
     */
    private InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState install) {
            if (install.installStatus() == InstallStatus.DOWNLOADED){
                showCompletedUpdate();

            }
        }
    };

    /**
     * Replaces the default back action with a custom exit dialog: OK finishes the activity and
     * Cancel only closes the dialog, so back alone never leaves this screen.
     */
    @Override
    public void onBackPressed() {
        //exit dialog inflate
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.alert_dialog_custom, null);

        //add custom layout to dialog
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setView(v);


        //find buttons
        Button ok = v.findViewById(R.id.ok_btn);
        Button cancel = v.findViewById(R.id.cancel_btn);
        // The dialog layout holds its own banner, which is sent an ad request only after the
        // dialog is shown.
        AdView adView_dialog = v.findViewById(R.id.adView_dialog);


        //create alert dialog
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();

        //admob
        adView_dialog.loadAd(new AdRequest.Builder().build());

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
    }

    /**
     * Order matters here: loadPictures runs before the refresh listener is set, so
     * recyclerViewPictures exists when getdata later uses it; the network check that follows only
     * shows a toast and does not stop any load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Clearing FLAG_FULLSCREEN keeps the status bar shown on this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final Toolbar mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        mToolBar.setTitle("");

        ImageView settingsImg = findViewById(R.id.settings_glow);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        progressBar = findViewById(R.id.progress_bar);
        sliderLayout = findViewById(R.id.v_p);
        sliderLayout.setIndicatorAnimation(IndicatorAnimations.FILL);
        // Slides advance on their own every 2 seconds.
        sliderLayout.setScrollTimeInSec(2);

        setSliderViews();
        dialog = new ProgressDialog(this);

        loadPictures();

        //connecting ConnectivityManager to gain internet availability
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        info = cm.getActiveNetworkInfo();
        if (info != null) {
            Toast.makeText(this, "Loading..", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "No Internet Connection!", Toast.LENGTH_LONG).show();
        }


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        settingsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this,SettingsActivity1.class));
                ActivityTransitions.applySlideTransition(MainActivity.this);
            }
        });

        // When online the call order is needed: getdata sets the adapter field that Content's
        // callbacks from loadItems call notifyDataSetChanged on. When offline the spinner is
        // stopped here, because no Content runs to stop it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The network state is read again on each refresh.
                info = cm.getActiveNetworkInfo();
                if (info != null) {
                    getdata();
                    loadPictures();
                    loadItems();
                    // onRefresh runs on the main thread, so this runs at once, after execute() has
                    // already run onPreExecute; the bar is made invisible until onPostExecute sets
                    // it to GONE.
                    runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      progressBar.setVisibility(View.INVISIBLE);
                                  }
                              }
                    );
                } else {
                    Toast.makeText(MainActivity.this, "No Internet Connected!", Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // create the shared update component once, then take the update manager from it
        appUpdateManager = AppUpdateManagerFactory.create(this);

        // The query is asynchronous; its listener is attached with TaskExecutors.MAIN_THREAD so
        // the update flow is started from the UI thread.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        OnSuccessListener<AppUpdateInfo> updateInfoListener = new OnSuccessListener<AppUpdateInfo>()
        {

            @Override
            public void onSuccess(AppUpdateInfo updateinfo) {
                // Both checks are needed: an update must be published and the flexible type must
                // be allowed, which downloads in the background while the app stays usable.
                if (updateinfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && updateinfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)){
                    try {

                        // Starts the update prompt; its outcome returns to onActivityResult under
                        // RC_APP_UPDATE, and download progress reaches
                        // installStateUpdatedListener.
                        appUpdateManager.startUpdateFlowForResult(updateinfo,AppUpdateType.FLEXIBLE,MainActivity.this,RC_APP_UPDATE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }

            }
        };
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD,updateInfoListener);
        // Registered here once; after that, onStop unregisters it and onRestart registers it
        // again, so registrations stay paired across stop and restart.
        appUpdateManager.registerListener(installStateUpdatedListener);

    } //end of onCreate

    //loading slider...
    public void setSliderViews() {

        // i runs from 0 to 7 inclusive, giving 8 slides, one for each switch case.
        for (int i = 0; i <= 7; i++) {

            DefaultSliderView sliderView = new DefaultSliderView(this);
            switch (i) {
                case 0:
                    sliderView.setImageDrawable(R.drawable.lucifer_mug);
                    sliderView.setDescription("Lucifer coffee mug");

                    break;
                case 1:
                    sliderView.setImageDrawable(R.drawable.lucy_tsh);
                    sliderView.setDescription("What is it you desire t-shirt");
                    break;
                case 2:
                    sliderView.setImageDrawable(R.drawable.hello_detective);
                    sliderView.setDescription("Lucifer hello detective");
                    break;
                case 3:
                    sliderView.setImageDrawable(R.drawable.lucy_sweatshirt);
                    sliderView.setDescription("Lucifer sweatshirt");
                    break;
                case 4:
                    sliderView.setImageDrawable(R.drawable.wallclock);
                    sliderView.setDescription("Lucifer LED wall-clock");
                    break;
                case 5:
                    sliderView.setImageDrawable(R.drawable.mazikeen);
                    sliderView.setDescription("Mazikeen coffee mug");
                    break;
                case 6:
                    sliderView.setImageDrawable(R.drawable.halffaceluciftee);
                    sliderView.setDescription("Devil t-shirt");
                    break;
                case 7:
                    sliderView.setImageDrawable(R.drawable.straightottahell);
                    sliderView.setDescription("Straight outta hell");
                    break;
            }
            // FIT_CENTER scales each image to fit inside the slide without cropping.
            sliderView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);

            // Every slide opens the same SliderActivity, whichever one was tapped.
            sliderView.setOnSliderClickListener(new SliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(SliderView slider) {
                    startActivity(new Intent(MainActivity.this,SliderActivity.class));
                    ActivityTransitions.applySlideTransition(MainActivity.this);
                }
            });

            //at last add this view in your layout :
            // Each slide is added and the adapter is notified on every pass, not once after the
            // loop.
            sliderLayout.addSliderView(sliderView);
        }
    }

    /**
     * Builds a fresh adapter over the shared pictureList and keeps it in the adapter field, which
     * Content's callbacks depend on; recyclerViewPictures must already have been set by
     * loadPictures.
     */
    private void getdata() {

        adapter = new PicturesAdapter(this,pictureList);
        recyclerViewPictures.setAdapter(adapter);

    }

    /**
     * Does no background work; its effect lies in its main-thread callbacks, which show the
     * progress bar before and hide it after, call notifyDataSetChanged on the adapter field, and
     * end the swipe-refresh spinner. The adapter field must therefore be set before execute() is
     * called.
     */
    public class Content extends AsyncTask<Void, Void, Void> {

        /**
         * Private, yet loadItems can still call it, because Java lets the enclosing class use an
         * inner class's private constructor.
         */
        private Content() {}

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);


        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();

        }

        @Override
        public Void doInBackground(Void... params) {
            return null;
        }
    }

    /**
     * An AsyncTask instance can run only once, so a new Content is made on each call.
     */
    private void loadItems() {
        Content content = new Content();
        content.execute();

    }

    /**
     * Sets up the grid and asks for one read of the "lucy" node. The grid first shows whatever
     * pictureList holds, then gets a new adapter when the read returns.
     */
    private void loadPictures() {

        recyclerViewPictures = findViewById(R.id.recyclerview);
        // Tells RecyclerView that the view's own size does not change with item changes, so
        // updates can skip a full relayout.
        recyclerViewPictures.setHasFixedSize(true);
        //  you can change as per your requirement as Vertical Linear l manager or Horizontal

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Two columns, so with 5 pictures the rows hold 2, 2 and 1 items.
        recyclerViewPictures.setLayoutManager(layoutManager);

        PicturesAdapter adapter = new PicturesAdapter(this,pictureList);
        recyclerViewPictures.setAdapter(adapter);

        referencePictures = FirebaseDatabase.getInstance().getReference().child("lucy");

        ValueEventListener picturesListener = new ValueEventListener(){
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each read rebuilds the shared list from scratch; because loadPictures runs again
                // on every refresh, keeping old entries would append the same pictures a second
                // time.
                pictureList.clear();  //if you remove this, your pictures with duplicate...
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    // Each child is read as one String and appended in the order the snapshot
                    // gives.
                    pictureList.add(postSnapshot.getValue(String.class));
                }
                PicturesAdapter adapter = new PicturesAdapter(MainActivity.this,pictureList);
                recyclerViewPictures.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                referencePictures.removeEventListener(this);
            }


            @Override
            public void onCancelled(DatabaseError error) {

            }
        };

        // register the listener for a single read of the data
        referencePictures.addListenerForSingleValueEvent(picturesListener);

    }

    /**
     * Offers to open this app's store listing through a market: URI; Cancel only closes the
     * dialog.
     */
    private void updateAlertDialog() {

        LayoutInflater inflater = LayoutInflater.from(this);
        View promptsView = inflater.inflate(R.layout.update_lay_dialog_bg, null);

        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

        alertDialogBuilder.setTitle("Update Available");
        alertDialogBuilder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(intent);

                        dialog.dismiss();
                    }
                });

        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * update_msg is joined directly to the title text, so a caller must include any leading space
     * or separator it wants.
     */
    private void showDialog(String update_msg) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View promptsView = inflater.inflate(R.layout.update_lay_dialog_bg, null);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("New Update Available" + update_msg);
        builder.setView(promptsView);
        builder.create();
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tries the market: URI first; if no app handles it,
                        // ActivityNotFoundException falls back to the web store page for the same
                        // package.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        dialog.dismiss();
                    }


                });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    /**
     * Reads this package's own PackageInfo with flags 0 and returns its versionCode, keeping the
     * PackageInfo in the pInfo field.
     */
    public int getVersionCode() {
        pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.i("MYLOG", "NameNotFoundException: " + e.getMessage());
        }
        return pInfo.versionCode;
    }


    /**
     * Shown once the update has downloaded; LENGTH_INDEFINITE keeps the bar up until Install is
     * tapped or it is dismissed, and completeUpdate then installs the update and restarts the app.
     */
    private void showCompletedUpdate() {
        // look for a CoordinatorLayout or the content frame to host the snackbar
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "New update is available!", Snackbar.LENGTH_INDEFINITE);

        View.OnClickListener installListener = new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        appUpdateManager.completeUpdate();
                    }};
        snackbar.setAction("Install", installListener);

        // show the snackbar through the snackbar manager
        snackbar.show();

    }

    /**
     * Only the update request is checked: any result other than RESULT_OK, such as the user
     * declining, shows a Cancel toast, and every result is still passed to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == RC_APP_UPDATE){
            if(resultCode != RESULT_OK){
                Toast.makeText(this, "Cancel", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onStop unregistered the listener; register it again when the screen comes back
        if (appUpdateManager != null) {
            appUpdateManager.registerListener(installStateUpdatedListener);
        }
    }

    /**
     * Unregisters before calling super.onStop, so install-state callbacks stop while the activity
     * is not visible; onRestart registers the listener again.
     */
    @Override

    public void onStop() {

        if (appUpdateManager!= null){
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
        super.onStop();
    }

    private void loadNativeAds() {
    }

}
