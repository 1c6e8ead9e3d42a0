/*
 * Shows a catalogue screen of eighteen tappable cards, a drawer menu, a web view with a URL label,
 * and three banner ads. Each card is tied to one child node of the Firebase Realtime Database
 * root, named cloth1 to cloth18. A tap reads that node once, takes its value as a string, writes
 * it to the label and loads it in the web view. All wiring happens in onCreate, so it must run
 * before any other method here, because they all use the views it looks up. Back presses and the
 * toolbar arrow both close the right-hand drawer first if it is open, and the drawer menu can
 * start other screens.
 */
package com.lormevik.lucifer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import ui.anim.transition.ActivityTransitions;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class ViewMoreActivityClothes extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Cards for the catalogue entries; cardViewCl1 through cardViewCl18 are looked up in onCreate,
     * and each one gets its own click handler that reads the matching clN reference.
     */
    public CardView cardViewCl1, cardViewCl2, cardViewCl3, cardViewCl4, cardViewCl5, cardViewCl6, cardViewCl7,
            cardViewCl8, cardViewCl9, cardViewCl10, cardViewCl11, cardViewCl12, cardViewCl13, cardViewCl14,
            cardViewCl15, cardViewCl16, cardViewCl17, cardViewCl18, cardViewCl19;
    /**
     * Shared by every card handler: each completed read loads its URL here, replacing whatever
     * page the previous tap loaded.
     */
    public WebView webViewClothes;
    /**
     * Shows the raw string read from the database. It is set just before the same string is
     * loaded, so the label and the page stay in step.
     */
    public TextView urlClothes;
    /**
     * Banner slots, filled at the end of onCreate from one shared request.
     */
    public AdView adViewClothes1, adView2Clothes2, adView3Clothes3;

    /**
     * Field initializers run when the activity object is built, before onCreate, so the default
     * Firebase app must already be initialized by then.
     */
    public FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    /**
     * Root reference. Building child references from it does no network work; reads only start
     * when a listener is added.
     */
    public DatabaseReference reference = firebaseDatabase.getReference();

    /**
     * Paths are fixed: card N reads child clothN, so cardViewCl5 reads cloth5. Each node is read
     * as a String in the handlers below.
     */
    public DatabaseReference cl1 = reference.child("cloth1");
    public DatabaseReference cl2 = reference.child("cloth2");
    public DatabaseReference cl3 = reference.child("cloth3");
    public DatabaseReference cl4 = reference.child("cloth4");
    public DatabaseReference cl5 = reference.child("cloth5");
    public DatabaseReference cl6 = reference.child("cloth6");
    public DatabaseReference cl7 = reference.child("cloth7");
    public DatabaseReference cl8 = reference.child("cloth8");
    public DatabaseReference cl9 = reference.child("cloth9");
    public DatabaseReference cl10 = reference.child("cloth10");
    public DatabaseReference cl11 = reference.child("cloth11");
    public DatabaseReference cl12 = reference.child("cloth12");
    public DatabaseReference cl13 = reference.child("cloth13");
    public DatabaseReference cl14 = reference.child("cloth14");
    public DatabaseReference cl15 = reference.child("cloth15");
    public DatabaseReference cl16 = reference.child("cloth16");
    public DatabaseReference cl17 = reference.child("cloth17");
    public DatabaseReference cl18 = reference.child("cloth18");

    /**
     * Icon in the layout that opens the drawer from the end side.
     */
    public ImageView listOpnDrawerClothes;
    /**
     * Drawer whose open state decides whether Back closes it or leaves the screen.
     */
    public DrawerLayout drawerClothes;

    /**
     * The handlers set up here capture the fields assigned in this method, so they only work
     * because these lookups run first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or the lookups have nothing
        // to search.
        setContentView(R.layout.activity_viewmore_clothes);
        // Clears the fullscreen window flag so the status bar is shown on this screen, even if the
        // flag was set for this window earlier, for instance by the theme.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Each id cloth_N maps to cardViewClN. The number must match the clN reference used in
        // that card's handler below, or a card would open another entry's URL.
        cardViewCl1 = findViewById(R.id.cloth_1);
        cardViewCl2 = findViewById(R.id.cloth_2);
        cardViewCl3 = findViewById(R.id.cloth_3);
        cardViewCl4 = findViewById(R.id.cloth_4);
        cardViewCl5 = findViewById(R.id.cloth_5);
        cardViewCl6 = findViewById(R.id.cloth_6);
        cardViewCl7 = findViewById(R.id.cloth_7);
        cardViewCl8 = findViewById(R.id.cloth_8);
        cardViewCl9 = findViewById(R.id.cloth_9);
        cardViewCl10 = findViewById(R.id.cloth_10);
        cardViewCl11 = findViewById(R.id.cloth_11);
        cardViewCl12 = findViewById(R.id.cloth_12);
        cardViewCl13 = findViewById(R.id.cloth_13);
        cardViewCl14 = findViewById(R.id.cloth_14);
        cardViewCl15 = findViewById(R.id.cloth_15);
        cardViewCl16 = findViewById(R.id.cloth_16);
        cardViewCl17 = findViewById(R.id.cloth_17);
        cardViewCl18 = findViewById(R.id.cloth_18);

        Toolbar toolbar = findViewById(R.id.toolbar_store_clothes);
        drawerClothes = findViewById(R.id.drawer_layout_clothes);
        listOpnDrawerClothes = findViewById(R.id.list_opn_drawer_clothes);
        urlClothes = findViewById(R.id.url_cloths);
        webViewClothes = findViewById(R.id.webview_cloths);
        // Pages loaded from the database URLs run with JavaScript enabled. A WebChromeClient is
        // installed to receive browser UI callbacks such as dialogs and progress.
        webViewClothes.getSettings().setJavaScriptEnabled(true);
        webViewClothes.setWebChromeClient(new WebChromeClient());

        // This activity is the navigation listener, so drawer taps arrive in
        // onNavigationItemSelected.
        final NavigationView navigationViewClothes = findViewById(R.id.nav_view_cloths);
        navigationViewClothes.setNavigationItemSelectedListener(this);

        // Blank title and a left-arrow navigation icon. Once the toolbar is the support action
        // bar, a tap on that icon reaches onOptionsItemSelected as android.R.id.home.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_left_24);
        setSupportActionBar(toolbar);

        // The drawer opens from GravityCompat.END, which is the right side in left-to-right
        // layouts. onBackPressed and the menu handler close that same side.
        listOpnDrawerClothes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerClothes.openDrawer(GravityCompat.END);
            }
        });

        // Each card handler follows the same path: tap, a one-shot read of its node, then a label
        // and web view update in the callback. Nothing is cached, so every tap issues a new read.
        // If two cards are tapped quickly, the callback that arrives last decides what is shown.
        cardViewCl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addListenerForSingleValueEvent delivers one result and then detaches, so
                // repeated taps do not pile up live listeners on the node.
                cl1.addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // getValue(String.class) gives null when the node has no value, and that
                        // null is then passed to both setText and loadUrl.
                        String getUrlCl1 = snapshot.getValue(String.class);
                        // The label is set before loading, so it shows the target address while
                        // the page is still loading.
                        urlClothes.setText(getUrlCl1);
                        // loadUrl replaces the current page in this same WebView; no new screen is
                        // opened.
                        webViewClothes.loadUrl(getUrlCl1);
                    }

                    // When the read is cancelled, for example because database rules deny access,
                    // nothing changes, so the label and page from the previous tap stay as they
                    // were.
                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });
            }
        });
        // Card 2 reads cloth2. The handlers differ only in which reference they read and which
        // card they are attached to.
        cardViewCl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl2.addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onDataChange( DataSnapshot snapshot) {
                        String getUrlCl2 = snapshot.getValue(String.class);
                        urlClothes.setText(getUrlCl2);
                        webViewClothes.loadUrl(getUrlCl2);
                    }

                    @Override
                    public void onCancelled( DatabaseError error) {

                    }
                });
            }
        });
        cardViewCl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl3.addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onDataChange( DataSnapshot snapshot) {
                        String getUrlCl3 = snapshot.getValue(String.class);
                        urlClothes.setText(getUrlCl3);
                        webViewClothes.loadUrl(getUrlCl3);
                    }

                    @Override
                    public void onCancelled( DatabaseError error) {

                    }
                });
            }
        });
        cardViewCl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl4.addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onDataChange( DataSnapshot snapshot) {
                        String getUrlCl4 = snapshot.getValue(String.class);
                        urlClothes.setText(getUrlCl4);
                        webViewClothes.loadUrl(getUrlCl4);
                    }

                    @Override
                    public void onCancelled( DatabaseError error) {

                    }
                });
            }
        });
        cardViewCl5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl5.addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onDataChange( DataSnapshot snapshot) {
                        String getUrlCl5 = snapshot.getValue(String.class);
                        urlClothes.setText(getUrlCl5);
                        webViewClothes.loadUrl(getUrlCl5);
                    }

                    @Override
                    public void onCancelled( DatabaseError error) {

                    }
                });
            }
        });
        cardViewCl6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl6.addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onDataChange( DataSnapshot snapshot) {
                        String getUrlCl6 = snapshot.getValue(String.class);
                        urlClothes.setText(getUrlCl6);
                        webViewClothes.loadUrl(getUrlCl6);
                    }

                    @Override
                    public void onCancelled( DatabaseError error) {

                    }
                });
            }
        });
        cardViewCl7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl7.addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onDataChange( DataSnapshot snapshot) {
                        String getUrlCl7 = snapshot.getValue(String.class);
                        urlClothes.setText(getUrlCl7);
                        webViewClothes.loadUrl(getUrlCl7);
                    }

                    @Override
                    public void onCancelled( DatabaseError error) {

                    }
                });
            }
        });
        cardViewCl8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl8.addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onDataChange( DataSnapshot snapshot) {
                        String getUrlCl8 = snapshot.getValue(String.class);
                        urlClothes.setText(getUrlCl8);
                        webViewClothes.loadUrl(getUrlCl8);
                    }

                    @Override
                    public void onCancelled( DatabaseError error) {

                    }
                });
            }
        });
        cardViewCl9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl9.addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onDataChange( DataSnapshot snapshot) {
                        String getUrlCl9 = snapshot.getValue(String.class);
                        urlClothes.setText(getUrlCl9);
                        webViewClothes.loadUrl(getUrlCl9);
                    }

                    @Override
                    public void onCancelled( DatabaseError error) {

                    }
                });
            }
        });
        cardViewCl10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl10.addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onDataChange( DataSnapshot snapshot) {
                        String getUrlCl10 = snapshot.getValue(String.class);
                        urlClothes.setText(getUrlCl10);
                        webViewClothes.loadUrl(getUrlCl10);
                    }

                    @Override
                    public void onCancelled( DatabaseError error) {

                    }
                });
            }
        });
        cardViewCl11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl11.addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onDataChange( DataSnapshot snapshot) {
                        String getUrlCl11 = snapshot.getValue(String.class);
                        urlClothes.setText(getUrlCl11);
                        webViewClothes.loadUrl(getUrlCl11);
                    }

                    @Override
                    public void onCancelled( DatabaseError error) {

                    }
                });
            }
        });
        cardViewCl12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl12.addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onDataChange( DataSnapshot snapshot) {
                        // The local name getUrlCl1 lives only inside this callback, so reusing it
                        // in the handlers for cards 12 to 18 does not mix their values; this one
                        // still reads cl12.
                        String getUrlCl1 = snapshot.getValue(String.class);
                        urlClothes.setText(getUrlCl1);
                        webViewClothes.loadUrl(getUrlCl1);
                    }

                    @Override
                    public void onCancelled( DatabaseError error) {

                    }
                });
            }
        });
        cardViewCl13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl13.addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onDataChange( DataSnapshot snapshot) {
                        String getUrlCl1 = snapshot.getValue(String.class);
                        urlClothes.setText(getUrlCl1);
                        webViewClothes.loadUrl(getUrlCl1);
                    }

                    @Override
                    public void onCancelled( DatabaseError error) {

                    }
                });
            }
        });
        cardViewCl14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl14.addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onDataChange( DataSnapshot snapshot) {
                        String getUrlCl1 = snapshot.getValue(String.class);
                        urlClothes.setText(getUrlCl1);
                        webViewClothes.loadUrl(getUrlCl1);
                    }

                    @Override
                    public void onCancelled( DatabaseError error) {

                    }
                });
            }
        });
        cardViewCl15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl15.addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onDataChange( DataSnapshot snapshot) {
                        String getUrlCl1 = snapshot.getValue(String.class);
                        urlClothes.setText(getUrlCl1);
                        webViewClothes.loadUrl(getUrlCl1);
                    }

                    @Override
                    public void onCancelled( DatabaseError error) {

                    }
                });
            }
        });
        cardViewCl16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl16.addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onDataChange( DataSnapshot snapshot) {
                        String getUrlCl1 = snapshot.getValue(String.class);
                        urlClothes.setText(getUrlCl1);
                        webViewClothes.loadUrl(getUrlCl1);
                    }

                    @Override
                    public void onCancelled( DatabaseError error) {

                    }
                });
            }
        });
        cardViewCl17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl17.addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onDataChange( DataSnapshot snapshot) {
                        String getUrlCl1 = snapshot.getValue(String.class);
                        urlClothes.setText(getUrlCl1);
                        webViewClothes.loadUrl(getUrlCl1);
                    }

                    @Override
                    public void onCancelled( DatabaseError error) {

                    }
                });
            }
        });
        // Card 18 reads cloth18, the last of the numbered nodes wired here.
        cardViewCl18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl18.addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressLint("SetJavaScriptEnabled")
                    @Override
                    public void onDataChange( DataSnapshot snapshot) {
                        String getUrlCl1 = snapshot.getValue(String.class);
                        urlClothes.setText(getUrlCl1);
                        webViewClothes.loadUrl(getUrlCl1);
                    }

                    @Override
                    public void onCancelled( DatabaseError error) {

                    }
                });
            }
        });

        // Ads are looked up after the card wiring. This order does not affect the card handlers,
        // which only run on later taps.
        adViewClothes1 = findViewById(R.id.adView1_clothes);
        adView2Clothes2 = findViewById(R.id.adView2_clothes);
        adView3Clothes3 = findViewById(R.id.adView3_clothes);
        // One AdRequest is built and passed to all three banners, and each banner starts its own
        // load with it.
        AdRequest adRequestAdViewClotes1 = new AdRequest.Builder().build();
        adViewClothes1.loadAd(adRequestAdViewClotes1);
        adView2Clothes2.loadAd(adRequestAdViewClotes1);
        adView3Clothes3.loadAd(adRequestAdViewClotes1);
    }
    /**
     * Lint's missing-super warning is silenced because super.onBackPressed() is called only when
     * the drawer is closed. With the drawer open, Back just closes it and the screen stays.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        if (drawerClothes.isDrawerOpen(GravityCompat.END))
            drawerClothes.closeDrawer(GravityCompat.END);
        else {
            super.onBackPressed();
            // Called after super.onBackPressed(), which starts finishing this activity, so it
            // applies to that exit.
            ActivityTransitions.applySlideTransition(this);
        }
    }
    /**
     * Returning true tells NavigationView the tap was handled, and the tapped item is shown as
     * selected. An id not listed in the switch just ends with the drawer closed and no new screen.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        Intent intentNavClothes;
        switch (item.getItemId()){
            // Choosing this item keeps the user on this screen and only closes the drawer.
            case R.id.nav_clothing:
                drawerClothes.closeDrawer(GravityCompat.END);
                break;
            case R.id.nav_accessory:
                // Opens the accessory screen on top of this one. This activity is not finished, so
                // Back from there returns here.
                intentNavClothes = new Intent(this, AccessoryFragment.class);
                startActivity(intentNavClothes);
                ActivityTransitions.applySlideTransition(this);
                break;
            // Same pattern for BooksActivity. The transition helper is called right after
            // startActivity, so it applies to this switch.
            case R.id.nav_books:
                intentNavClothes = new Intent(this, BooksActivity.class);
                startActivity(intentNavClothes);
                ActivityTransitions.applySlideTransition(this);
                break;
        }
        // Runs for every item, including those that started another screen, so the drawer is
        // already closed when the user comes back.
        drawerClothes.closeDrawer(GravityCompat.END);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar arrow arrives as android.R.id.home and goes through onBackPressed, so it
        // also closes an open drawer first instead of leaving.
        if (id == android.R.id.home){
            onBackPressed();
        }
        // The super call still runs for every item, including home after onBackPressed has run,
        // and its result is what this method returns.
        return super.onOptionsItemSelected(item);
    }
}
