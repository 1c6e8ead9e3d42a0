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

import c.b.c.i_2;
import c.i.b.f_2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;
import com.lormevik.lucifer.adapter.PicturesAdapter;
import com.smarteist.autoimageslider.IndicatorView.PageIndicatorView;
import com.smarteist.autoimageslider.SliderLayout;

import d.d.b.b.a.d_2;
import d.d.b.c.x.o;
import d.d.b.d.a.a.g_2;
import d.d.b.d.a.a.u;
import d.d.b.d.a.i.r;
import d.d.d.n.a$a;
import d.d.d.n.c_2;
import d.d.d.n.h_2;
import d.d.d.n.l;
import d.d.d.n.p;
import d.d.d.n.t.p0;
import d.d.d.n.v.m;
import d.d.d.z.e_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainActivity extends i_2 {


    private PackageInfo pInfo;


    public AdView mAdView;

    public String sCurrentVersion;
    public String sLatestVersion;

    public List<String> pictureList = new ArrayList<>();
    public RecyclerView recyclerViewAds;
    public RecyclerView recyclerViewPictures;
    //text view
    public TextView textView;
    //adapter class object
    public PicturesAdapter adapter;
    //database reference object
    public d.d.d.n.e_2 referencePictures;

    public NetworkInfo info;

    public static final int NUMBER_OF_ADS = 5;
    public ProgressDialog dialog;
    public d.d.b.b.a.y.a adobj;
    public d_2 adLoader;
    public List<d.d.b.b.a.y.a> nativeAds = new ArrayList<>();
    public SliderLayout sliderLayout;
    public AdView adViewDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar pb, progressBar;

    public d.d.b.d.a.a.b_2 appUpdateManager;
    /**
     * Request code shared by the update flow start in onCreate and by onActivityResult.
     */
    private static final int RC_APP_UPDATE = 100;
    private d.d.d.z.a remoteConfig;
    private e_2 configSettings;

    private static final String NATIVE_AD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private d.d.b.d.a.d.b_2 installStateUpdatedListener = new d.d.b.d.a.d.b_2() {
        @Override
        public void onStateUpdate(InstallState install) {
            // 11: the update has been downloaded
            if (install.c() == 11){
                showCompletedUpdate();

            }
        }
    };

    @Override
    public void onBackPressed() {
        //exit dialog inflate
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.alert_dialog_custom, null);

        //add custom layout to dialog
        c.b.c.h_2.a builder = new c.b.c.h_2.a(this);
        // The custom view is set on the builder before the dialog is created.
        builder.a.n = v;


        //find buttons
        Button ok = v.findViewById(R.id.ok_btn);
        Button cancel = v.findViewById(R.id.cancel_btn);
        AdView adView_dialog = v.findViewById(R.id.adView_dialog);


        //create alert dialog
        c.b.c.h_2 alertDialog = builder.a();
        // The dialog is shown before the ad request, so the buttons work while the ad is still
        // loading.
        alertDialog.show();

        //admob
        d.d.b.b.a.e_2.a aban = new d.d.b.b.a.e_2.a();
        adView_dialog.a(new d.d.b.b.a.e_2(aban));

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final Toolbar mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        mToolBar.setTitle("");

        ImageView settingsImg = findViewById(R.id.settings_glow);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        progressBar = findViewById(R.id.progress_bar);
        sliderLayout = findViewById(R.id.v_p);
        sliderLayout.setIndicatorAnimation(d.g.a.d_2.FILL);
        // Slides advance every 2 seconds.
        sliderLayout.setScrollTimeInSec(2);

        setSliderViews();
        dialog = new ProgressDialog(this);

        loadPictures();

        //connecting ConnectivityManager to gain internet availability
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and that null is what
        // the toast below and the refresh check test.
        info = cm.getActiveNetworkInfo();
        if (info != null) {
            Toast.makeText(this, "Loading..", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "No Internet Connection!", Toast.LENGTH_LONG).show();
        }


        mAdView = findViewById(R.id.adView);
        d.d.b.b.a.e_2 adRequest = new d.d.b.b.a.e_2(new d.d.b.b.a.e_2.a());
        mAdView.a(adRequest);

        settingsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this,SettingsActivity1.class));
                f_2.a(MainActivity.this);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.h_2() {
            @Override
            public void onRefresh() {

                // info holds the network state read once in onCreate. It is not queried again on
                // refresh.
                if (info != null) {
                    // getdata must run before loadItems, because Content calls
                    // notifyDataSetChanged on the adapter field and only getdata assigns that
                    // field.
                    getdata();
                    loadPictures();
                    loadItems();
                    // execute() runs onPreExecute on this thread before it returns, so the bar has
                    // just been made visible. Called from the UI thread, this hides it again at
                    // once. onPostExecute later sets it GONE and stops the refresh spinner.
                    runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      progressBar.setVisibility(View.INVISIBLE);
                                  }
                              }
                    );
                } else {
                    Toast.makeText(MainActivity.this, "No Internet Connected!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // create the shared update component once, then take the update manager from it
        u updateComponent;
        // The null check and the read of the shared instance both happen under the class lock. Two
        // callers therefore cannot each create a component.
        synchronized (d.d.b.c.a.class) {
            if (d.d.b.c.a.a_3 == null) {
                Context applicationContext = getApplicationContext();
                // Falls back to the activity itself when the application context is null.
                g_2 updateModule = new g_2(applicationContext == null ? this : applicationContext);
                d.d.b.c.a.E(updateModule, g_2.class);
                d.d.b.c.a.a_3 = new u(updateModule);
            }
            updateComponent = d.d.b.c.a.a_3;
        }
        // The update manager comes from the shared component, so every activity that reaches this
        // point gets it from the same instance.
        appUpdateManager = updateComponent.f.a();

        r<d.d.b.d.a.a.a> appUpdateInfoTask = appUpdateManager.b();
        d.d.b.d.a.i.c_2<d.d.b.d.a.a.a> updateInfo = new d.d.b.d.a.i.c_2<d.d.b.d.a.a.a>()
        {

            @Override
            public void onSuccess(d.d.b.d.a.a.a updateinfo) {
                // 2: update available; 0: flexible update type
                if (updateinfo.o() == 2
                        && (updateinfo.j(d.d.b.d.a.a.c_2.c(0)) != null)){
                    try {

                        // RC_APP_UPDATE ties this request to the check in onActivityResult.
                        appUpdateManager.d(updateinfo,0,MainActivity.this,RC_APP_UPDATE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }

            }
        };
        appUpdateInfoTask.b(d.d.b.d.a.i.e_2.a,updateInfo);
        appUpdateManager.c(installStateUpdatedListener);

    } //end of onCreate

    //loading slider...
    public void setSliderViews() {

        // The loop runs eight times, for i from 0 to 7, and each value has its own case. Raising
        // the bound without adding a case adds a slide with no image or caption.
        for (int i = 0; i <= 7; i++) {

            d.g.a.c_2 sliderView = new d.g.a.c_2(this);
            switch (i) {
                case 0:
                    sliderView.b(R.drawable.lucifer_mug);
                    sliderView.e = "Lucifer coffee mug";

                    break;
                case 1:
                    sliderView.b(R.drawable.lucy_tsh);
                    sliderView.e = "What is it you desire t-shirt";
                    break;
                case 2:
                    sliderView.b(R.drawable.hello_detective);
                    sliderView.e = "Lucifer hello detective";
                    break;
                case 3:
                    sliderView.b(R.drawable.lucy_sweatshirt);
                    sliderView.e = "Lucifer sweatshirt";
                    break;
                case 4:
                    sliderView.b(R.drawable.wallclock);
                    sliderView.e = "Lucifer LED wall-clock";
                    break;
                case 5:
                    sliderView.b(R.drawable.mazikeen);
                    sliderView.e = "Mazikeen coffee mug";
                    break;
                case 6:
                    sliderView.b(R.drawable.halffaceluciftee);
                    sliderView.e = "Devil t-shirt";
                    break;
                case 7:
                    sliderView.b(R.drawable.straightottahell);
                    sliderView.e = "Straight outta hell";
                    break;
            }
            // The same scale type applies to every slide, whatever its image.
            sliderView.c = ImageView.ScaleType.FIT_CENTER;

            sliderView.b = new d.g.a.i_2.a() {
                @Override
                public void onSliderClick(d.g.a.i_2 slider) {
                    startActivity(new Intent(MainActivity.this,SliderActivity.class));
                    f_2.a(MainActivity.this);
                }
            };

            //at last add this view in your layout :
            d.g.a.g_2 sliderAdapter = (d.g.a.g_2) SliderLayout.f;
            // Each slide is added and the adapter is notified on every pass, not once after the
            // loop.
            sliderAdapter.a.add(sliderView);
            sliderAdapter.notifyDataSetChanged();
            // The indicator is reattached only when both the indicator and the pager exist.
            PageIndicatorView indicatorView = sliderLayout.j;
            if (indicatorView != null) {
                ViewPager viewPager = sliderLayout.i;
                if (viewPager != null) {
                    indicatorView.setViewPager(viewPager);
                }
            }
        }
    }

    private void getdata() {

        adapter = new PicturesAdapter(this,pictureList);
        recyclerViewPictures.setAdapter(adapter);

    }

    /**
     * doInBackground does no work. The task only runs the UI callbacks in order: show the bar and
     * notify, then hide the bar, notify and end refreshing. Both callbacks need the adapter field
     * to be non-null.
     */
    public class Content extends AsyncTask<Void, Void, Void> {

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

    private void loadItems() {
        Content content = new Content();
        content.execute();

    }

    private void loadPictures() {

        recyclerViewPictures = findViewById(R.id.recyclerview);
        recyclerViewPictures.setHasFixedSize(true);
        //  you can change as per your requirement as Vertical Linear l manager or Horizontal

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerViewPictures.setLayoutManager(layoutManager);

        // This local adapter shadows the field, so loadPictures leaves the adapter field
        // unchanged.
        PicturesAdapter adapter = new PicturesAdapter(this,pictureList);
        recyclerViewPictures.setAdapter(adapter);

        // The pictures are read from the "lucy" child of the database root.
        referencePictures = h_2.a().b().d("lucy");

        p picturesListener = new p(){
            @Override
            public void onDataChange(d.d.d.n.b_2 dataSnapshot) {
                pictureList.clear();  //if you remove this, your pictures with duplicate...
                Iterator<m> nodes = dataSnapshot.a_3.iterator();
                d.d.d.n.a childrenIterable = new d.d.d.n.a(dataSnapshot, nodes);
                a$a children = new a$a(childrenIterable);
                while (children.hasNext()) {
                    d.d.d.n.b_2 postSnapshot = (d.d.d.n.b_2) children.next();
                    // Each child's value is converted to a String and appended in the snapshot's
                    // iteration order.
                    pictureList.add(d.d.d.n.t.w0.l.a.b(postSnapshot.a_3.g.getValue(), String.class));
                }
                // Each delivery binds a fresh adapter to the same pictureList, which has just been
                // refilled.
                PicturesAdapter adapter = new PicturesAdapter(MainActivity.this,pictureList);
                recyclerViewPictures.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                referencePictures.c(this);
            }


            @Override
            public void onCancelled(c_2 error) {

            }
        };

        // register the listener for a single read of the data
        referencePictures.a(new p0(referencePictures.a_3, new l(referencePictures, picturesListener), referencePictures.b()));

    }

    private void updateAlertDialog() {

        LayoutInflater inflater = LayoutInflater.from(this);
        View promptsView = inflater.inflate(R.layout.update_lay_dialog_bg, null);

        c.b.c.h_2.a alertDialogBuilder = new c.b.c.h_2.a(this);

        alertDialogBuilder.a.f = "Update Available";
        alertDialogBuilder.a.g = "Update";
        alertDialogBuilder.a.h = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Only the market: scheme is tried here, with no https fallback.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(intent);

                        dialog.dismiss();
                    }
                };

        alertDialogBuilder.a.i = "Cancel";
        alertDialogBuilder.a.j = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        };

        // create alert dialog
        c.b.c.h_2 alertDialog = alertDialogBuilder.a();

        alertDialog.show();
    }

    private void showDialog(String update_msg) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View promptsView = inflater.inflate(R.layout.update_lay_dialog_bg, null);

        c.b.c.h_2.a builder = new c.b.c.h_2.a(this);
        builder.a.f = "New Update Available" + update_msg;
        builder.a.n = promptsView;
        builder.a();
        builder.a.g = "Update";
        builder.a.h = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            // Used when no activity handles the market: scheme; the same listing
                            // is then opened over https.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        dialog.dismiss();
                    }


                };

        builder.a.i = "Cancel";
        builder.a.j = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                };
        builder.a().show();
    }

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
     * The search starts at android.R.id.content. A CoordinatorLayout ends it at once. A
     * FrameLayout is remembered, and it ends the search only if it carries the content id. The
     * throw happens only when no CoordinatorLayout or FrameLayout lies on the path to the root.
     */
    private void showCompletedUpdate() {
        // look for a CoordinatorLayout or the content frame to host the snackbar
        View view = findViewById(android.R.id.content);
        ViewGroup parentGroup = null;
        do {
            if (view instanceof CoordinatorLayout) {
                parentGroup = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                parentGroup = (ViewGroup) view;
                if (view.getId() == android.R.id.content) {
                    break;
                }
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        if (parentGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        Context context = parentGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray attributes = context.obtainStyledAttributes(Snackbar.r);
        // -1 is the default returned when an attribute is not set. Both values must resolve for
        // the mtrl layout to be chosen; otherwise the design layout is used.
        int firstResourceId = attributes.getResourceId(0, -1);
        int secondResourceId = attributes.getResourceId(1, -1);
        // Both values are read before recycling, since a TypedArray must not be read after
        // recycle.
        attributes.recycle();
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(
                firstResourceId != -1 && secondResourceId != -1
                        ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include,
                parentGroup, false);
        Snackbar snackbar = new Snackbar(context, parentGroup, contentLayout, contentLayout);
        ((SnackbarContentLayout) snackbar.f.getChildAt(0)).getMessageView().setText("New update is available!");
        // -2: shown until dismissed
        snackbar.h = -2;

        View.OnClickListener installListener = new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        appUpdateManager.a();
                    }};
        TextView actionView = ((SnackbarContentLayout) snackbar.f.getChildAt(0)).getActionView();
        if (!TextUtils.isEmpty("Install")) {
            snackbar.t = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText("Install");
            actionView.setOnClickListener(new o(snackbar, installListener));
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            snackbar.t = false;
        }

        // show the snackbar through the snackbar manager
        d.d.b.c.x.p snackbarManager = d.d.b.c.x.p.b();
        int duration = snackbar.i();
        d.d.b.c.x.p.b_2 callback = snackbar.q;
        // Every check and update of the manager's state happens under this one lock, so another
        // caller cannot change it between the checks.
        synchronized (snackbarManager.b) {
            if (snackbarManager.c(callback)) {
                d.d.b.c.x.p.c_2 current = snackbarManager.d;
                current.b = duration;
                snackbarManager.c.removeCallbacksAndMessages(current);
                snackbarManager.g(snackbarManager.d);
            } else {
                if (snackbarManager.d(callback)) {
                    snackbarManager.e.b = duration;
                } else {
                    snackbarManager.e = new d.d.b.c.x.p.c_2(duration, callback);
                }
                d.d.b.c.x.p.c_2 current = snackbarManager.d;
                if (current == null || !snackbarManager.a(current, 4)) {
                    snackbarManager.d = null;
                    snackbarManager.h();
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK for the update request only shows a toast. Every result
        // still reaches super.
        if(requestCode == RC_APP_UPDATE){
            if(resultCode != RESULT_OK){
                Toast.makeText(this, "Cancel", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override

    public void onStop() {

        // appUpdateManager is null when onCreate did not get as far as assigning it.
        if (appUpdateManager!= null){
            appUpdateManager.e(installStateUpdatedListener);
        }
        super.onStop();
    }

    private void loadNativeAds() {
    }

}
