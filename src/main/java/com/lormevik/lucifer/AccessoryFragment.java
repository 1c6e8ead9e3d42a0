/*
 * Shows a shop screen of accessory cards; tapping a card reads one URL string from the Firebase
 * Realtime Database, loads it into an embedded WebView and echoes it in a text view. onCreate
 * binds the views and gives each of twelve cards a one-shot database read. It also sets up the
 * end-side navigation drawer and loads two banner ads. The back key and the toolbar arrow share
 * one rule: an open drawer is closed first, otherwise the screen is left and ActivityTransitions
 * is applied. Drawer menu items start the books or clothing screens.
 */
package com.lormevik.lucifer;

import static android.view.Gravity.END;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AppCompatActivity;
import ui.anim.transition.ActivityTransitions;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Acts as its own drawer-menu listener, so onNavigationItemSelected below receives clicks from the
 * NavigationView registered in onCreate.
 */
public class AccessoryFragment extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    public DrawerLayout drawerAccessory;
    public ImageView listOpnDrawerAccessory;
    /**
     * Each wired card is paired by number with the accessN reference of the same number, so card 1
     * reads access1 and card 12 reads access12.
     */
    public CardView cardViewAccess1, cardViewAccess2, cardViewAccess3, cardViewAccess4, cardViewAccess5,
                        cardViewAccess6, cardViewAccess7,cardViewAccess8, cardViewAccess9, cardViewAccess10,
                        cardViewAccess11, cardViewAccess12, cardViewAccess13, cardViewAccess14,cardViewAccess15;
    /**
     * Shared by every card callback: it shows the last URL string that arrived, the same one the
     * callback loads into webViewAcess.
     */
    public TextView urlAcess;
    public WebView webViewAcess;

    /**
     * Field initializers run when the activity object is constructed, before onCreate, so the
     * database instance and root reference exist before any click can use them.
     */
    public FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    public DatabaseReference reference = firebaseDatabase.getReference();

    /**
     * Each child is only a path under the database root; no data is fetched until a card click
     * attaches a listener. The key names must match the nodes that hold the URL strings.
     */
    public DatabaseReference access1 = reference.child("access1");
    public DatabaseReference access2 = reference.child("access2");
    public DatabaseReference access3 = reference.child("access3");
    public DatabaseReference access4 = reference.child("access4");
    public DatabaseReference access5 = reference.child("access5");
    public DatabaseReference access6 = reference.child("access6");
    public DatabaseReference access7 = reference.child("access7");
    public DatabaseReference access8 = reference.child("access8");
    public DatabaseReference access9 = reference.child("access9");
    public DatabaseReference access10 = reference.child("access10");
    public DatabaseReference access11 = reference.child("access11");
    public DatabaseReference access12 = reference.child("access12");

    /**
     * Both banners are filled from one shared AdRequest at the end of onCreate.
     */
    public AdView adViewAccess,adViewAccess2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(R.layout.accessory_fragment);

        //Makes window non-fullscreen
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.toolbar_store_accessories);

        drawerAccessory = findViewById(R.id.drawer_layout_accessory);
        listOpnDrawerAccessory = findViewById(R.id.list_opn_drawer_accessory);

        urlAcess = findViewById(R.id.url_acces);

        webViewAcess = findViewById(R.id.webview_acces);
        // JavaScript is switched on so script-driven pages can run, and the chrome client lets the
        // view handle browser-UI events such as JavaScript dialogs and progress.
        webViewAcess.getSettings().setJavaScriptEnabled(true);
        webViewAcess.setWebChromeClient(new WebChromeClient());

        NavigationView navigationView = findViewById(R.id.nav_view_access);
        // Routes drawer menu clicks to this activity's onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        //Making the back button to shown in the action bar
        toolbar.setTitle("");
        // Once the toolbar is installed as the support action bar, a tap on this navigation icon
        // is delivered to onOptionsItemSelected as android.R.id.home, which reuses the back-key
        // logic.
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_left_24);
        setSupportActionBar(toolbar);

        // Each card id must exist in the accessory_fragment layout, or the setOnClickListener
        // calls below throw a NullPointerException on the null lookup result.
        cardViewAccess1 = findViewById(R.id.acces_1);
        cardViewAccess2 = findViewById(R.id.acces_2);
        cardViewAccess3 = findViewById(R.id.acces_3);
        cardViewAccess4 = findViewById(R.id.acces_4);
        cardViewAccess5 = findViewById(R.id.acces_5);
        cardViewAccess6 = findViewById(R.id.acces_6);
        cardViewAccess7 = findViewById(R.id.acces_7);
        cardViewAccess8 = findViewById(R.id.acces_8);
        cardViewAccess9 = findViewById(R.id.acces_9);
        cardViewAccess10 = findViewById(R.id.acces_10);
        cardViewAccess11 = findViewById(R.id.acces_11);
        cardViewAccess12 = findViewById(R.id.acces_12);

        listOpnDrawerAccessory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same END gravity is used by onBackPressed and onNavigationItemSelected to
                // test and close this drawer, so all three must agree on the side.
                drawerAccessory.openDrawer(END);
            }
        });

        cardViewAccess1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single-value listener reads the node once and then detaches, so each tap
                // starts a fresh read instead of keeping a live subscription. If two cards are
                // tapped quickly, whichever read finishes last decides what is shown.
                access1.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        // The callback runs on the main thread, so the text view and the WebView
                        // can be updated here without switching threads.
                        String data1 = snapshot.getValue(String.class);
                        urlAcess.setText(data1);
                        webViewAcess.loadUrl(data1);
                    }

                    // Nothing is done when the read is cancelled, for example when database rules
                    // deny it, so the text view and WebView keep whatever they showed before.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            }
        });

        // Cards 2 through 12 repeat the card 1 pattern, differing only in the card view and the
        // accessN reference they use.
        cardViewAccess2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                access2.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        String data2 = snapshot.getValue(String.class);

                        urlAcess.setText(data2);
                        webViewAcess.loadUrl(data2);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
                }
        });

        cardViewAccess3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                access3.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        String data3 = snapshot.getValue(String.class);

                        urlAcess.setText(data3);
                        webViewAcess.loadUrl(data3);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }
        });

        cardViewAccess4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                access4.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        String data4 = snapshot.getValue(String.class);

                        urlAcess.setText(data4);
                        webViewAcess.loadUrl(data4);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }
        });

        cardViewAccess5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                access5.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        String data5 = snapshot.getValue(String.class);

                        urlAcess.setText(data5);
                        webViewAcess.loadUrl(data5);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }
        });

        cardViewAccess6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                access6.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        String data6 = snapshot.getValue(String.class);

                        urlAcess.setText(data6);
                        webViewAcess.loadUrl(data6);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }
        });

        cardViewAccess7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                access7.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        String data7 = snapshot.getValue(String.class);

                        urlAcess.setText(data7);
                        webViewAcess.loadUrl(data7);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }
        });

        cardViewAccess8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                access8.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        String data8 = snapshot.getValue(String.class);

                        urlAcess.setText(data8);
                        webViewAcess.loadUrl(data8);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }
        });

        cardViewAccess9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                access9.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        String data9 = snapshot.getValue(String.class);

                        urlAcess.setText(data9);
                        webViewAcess.loadUrl(data9);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }
        });

        cardViewAccess10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                access10.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        String data10 = snapshot.getValue(String.class);

                        urlAcess.setText(data10);
                        webViewAcess.loadUrl(data10);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            }
        });

        cardViewAccess11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                access11.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        String data11 = snapshot.getValue(String.class);

                        urlAcess.setText(data11);
                        webViewAcess.loadUrl(data11);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }
        });

        cardViewAccess12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                access12.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        String data12 = snapshot.getValue(String.class);

                        urlAcess.setText(data12);
                        webViewAcess.loadUrl(data12);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }
        });

        // One AdRequest built with default options is passed to both banners, and each banner then
        // loads its own ad from it.
        adViewAccess = findViewById(R.id.adView_access);
        adViewAccess2 = findViewById(R.id.adView2_access);

        AdRequest adRequestAccess = new AdRequest.Builder().build();
        adViewAccess.loadAd(adRequestAccess);
        adViewAccess2.loadAd(adRequestAccess);




    }

    @Override
    public void onBackPressed() {
        // The back key first closes an open drawer and stays on this screen; only when the drawer
        // is already closed does it leave.
        if (drawerAccessory.isDrawerOpen(END)) {
            drawerAccessory.closeDrawer(END);
        } else {
            super.onBackPressed();
            // Called only on the leaving path, after super.onBackPressed, and never when the back
            // key merely closes the drawer.
            ActivityTransitions.applySlideTransition(this);

        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        Intent intentVeiwMoreInt;

        // Worked example: tapping nav_books starts BooksActivity, applies the slide transition and
        // breaks, and the drawer is then closed below. Tapping nav_accessory, the current screen,
        // only closes the drawer. Any other id falls to default and ends with the same close.
        switch (item.getItemId()) {
            case R.id.nav_accessory:
                drawerAccessory.closeDrawer(END);
                break;

            case R.id.nav_books:
                startActivity(intentVeiwMoreInt = new Intent(AccessoryFragment.this, BooksActivity.class));
                ActivityTransitions.applySlideTransition(AccessoryFragment.this);
                break;

            case R.id.nav_clothing:
                startActivity(intentVeiwMoreInt = new Intent(AccessoryFragment.this, ViewMoreActivityClothes.class));
                ActivityTransitions.applySlideTransition(AccessoryFragment.this);
                break;

            default:
                break;
        }
        // Runs after every case, including default, so the drawer does not stay open after a menu
        // tap; for nav_accessory the drawer is simply closed a second time.
        drawerAccessory.closeDrawer(END);
        // Returning true tells NavigationView the click was handled and that the item should be
        // shown as selected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's arrow icon arrives here as the home id and reuses onBackPressed, so an
            // open drawer is closed before the screen can be left.
            case android.R.id.home:
                onBackPressed();
                break;
        }

        // The superclass call runs for every item, including home after onBackPressed has already
        // run.
        return super.onOptionsItemSelected(item);
    }
}
