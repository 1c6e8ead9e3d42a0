/*
 * Shows a screen of mug cards inside a navigation drawer. Tapping a card reads one string from a
 * Firebase Realtime Database child, shows it as text and loads it in an embedded WebView. onCreate
 * looks up the views and attaches every listener in one pass, so no click can be handled before it
 * returns. The drawer sits on the right edge (GravityCompat.END), and the open button, back
 * handling and drawer item selection all act on that same edge. Two banner ads share one AdRequest
 * built at the end of onCreate.
 */
package com.lormevik.lucifer;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class ViewMoreActivityMugs extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{
    /**
     * Shared by the open-button listener, onBackPressed and onNavigationItemSelected; it is
     * assigned in onCreate, so those callbacks depend on onCreate having run first.
     */
    public DrawerLayout drawerMugs;
    public ImageView listOpnDrawerMugs;
    /**
     * Cards 1 to 12 are looked up and given a click listener in onCreate, each paired with the
     * database child of the same number.
     */
    public CardView cardViewM1, cardViewM2, cardViewM3, cardViewM4, cardViewM5, cardViewM6,
            cardViewM7, cardViewM8, cardViewM9, cardViewM10, cardViewM11, cardViewM12, cardViewM13,
            cardViewM14, cardViewM15;
    public TextView urlMugs;
    public WebView webViewMugs;
    public AdView adViewMugs1,adViewMugs2;
    /**
     * Field initialisers run when the activity object is constructed, before onCreate, so the
     * database handle and the child references below already exist when any click listener fires.
     */
    public FirebaseDatabase firebaseDatabase= FirebaseDatabase.getInstance();
    public DatabaseReference reference = firebaseDatabase.getReference();
    /**
     * Each reference points at a top-level child whose value is read as a String URL; mug1 feeds
     * card 1, mug2 card 2, and so on through mug12.
     */
    public DatabaseReference mug1 = reference.child("mug1");
    public DatabaseReference mug2 = reference.child("mug2");
    public DatabaseReference mug3 = reference.child("mug3");
    public DatabaseReference mug4 = reference.child("mug4");
    public DatabaseReference mug5 = reference.child("mug5");
    public DatabaseReference mug6 = reference.child("mug6");
    public DatabaseReference mug7 = reference.child("mug7");
    public DatabaseReference mug8 = reference.child("mug8");
    public DatabaseReference mug9 = reference.child("mug9");
    public DatabaseReference mug10 = reference.child("mug10");
    public DatabaseReference mug11 = reference.child("mug11");
    public DatabaseReference mug12 = reference.child("mug12");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which return null for ids
        // not in the current content view.
        setContentView(R.layout.activity_viewmore_mugs);

        // Leave full-screen mode so the status bar is shown
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolbar_store_mugs);

        drawerMugs = findViewById(R.id.drawer_layout_mugs);
        listOpnDrawerMugs = findViewById(R.id.list_opn_drawer_mugs);
        NavigationView navigationView = findViewById(R.id.nav_view_mugs);
        navigationView.setNavigationItemSelectedListener(this);

        // The title is blanked so the toolbar shows only the arrow icon; after
        // setSupportActionBar, a tap on that icon is delivered to onOptionsItemSelected as
        // android.R.id.home.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_left_24); //backpressed icon
        setSupportActionBar(toolbar);

        listOpnDrawerMugs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses END, the same edge onBackPressed and onNavigationItemSelected test and
                // close, so all three act on one drawer.
                drawerMugs.openDrawer(GravityCompat.END);
            }
        });

        urlMugs = findViewById(R.id.url);
        webViewMugs = findViewById(R.id.webview);
        WebSettings webSettings = webViewMugs.getSettings();
        // JavaScript is enabled so loaded pages can run scripts, and a WebChromeClient is
        // installed so browser-level events such as dialogs and progress have a handler.
        webSettings.setJavaScriptEnabled(true);
        webViewMugs.setWebChromeClient(new WebChromeClient());

        cardViewM1 = findViewById(R.id.mug_1);
        cardViewM2 = findViewById(R.id.mug_2);
        cardViewM3 = findViewById(R.id.mug_3);
        cardViewM4 = findViewById(R.id.mug_4);
        cardViewM5 = findViewById(R.id.mug_5);
        cardViewM6 = findViewById(R.id.mug_6);
        cardViewM7 = findViewById(R.id.mug_7);
        cardViewM8 = findViewById(R.id.mug_8);
        cardViewM9 = findViewById(R.id.mug_9);
        cardViewM10 = findViewById(R.id.mug_10);
        cardViewM11 = findViewById(R.id.mug_11);
        cardViewM12 = findViewById(R.id.mug_12);

        // Each tap issues a one-shot read: addListenerForSingleValueEvent delivers the current
        // value once and then detaches, so repeated taps each trigger a fresh read instead of
        // stacking live listeners. The card and the child are tied only by which reference the
        // lambda captures.
        cardViewM1.setOnClickListener(v -> mug1.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // getValue(String.class) yields null when the child holds no value; the same
                // string goes to both the label and the WebView, so the label always shows what
                // the WebView was last asked to load.
                String url1 = snapshot.getValue(String.class);
                urlMugs.setText(url1);
                webViewMugs.loadUrl(url1);
            }
            // A failed or denied read reaches here and leaves the label and WebView as they were.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }));

        // Cards 2 through 12 repeat the card 1 pattern with only the captured reference changed,
        // so adding a card needs a new field, a lookup and a listener bound to the matching child.
        cardViewM2.setOnClickListener(v -> mug2.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String url2 = snapshot.getValue(String.class);
                urlMugs.setText(url2);
                webViewMugs.loadUrl(url2);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }));

        cardViewM3.setOnClickListener(v -> mug3.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String url3 = snapshot.getValue(String.class);
                urlMugs.setText(url3);
                webViewMugs.loadUrl(url3);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }));

        cardViewM4.setOnClickListener(v -> mug4.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String url4 = snapshot.getValue(String.class);
                urlMugs.setText(url4);
                webViewMugs.loadUrl(url4);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }));

        cardViewM5.setOnClickListener(v -> mug5.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String url5 = snapshot.getValue(String.class);
                urlMugs.setText(url5);
                webViewMugs.loadUrl(url5);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }));

        cardViewM6.setOnClickListener(v -> mug6.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String url6 = snapshot.getValue(String.class);
                urlMugs.setText(url6);
                webViewMugs.loadUrl(url6);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }));

        cardViewM7.setOnClickListener(v -> mug7.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String url7 = snapshot.getValue(String.class);
                urlMugs.setText(url7);
                webViewMugs.loadUrl(url7);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }));

        cardViewM8.setOnClickListener(v -> mug8.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String url8 = snapshot.getValue(String.class);
                urlMugs.setText(url8);
                webViewMugs.loadUrl(url8);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }));

        cardViewM9.setOnClickListener(v -> mug9.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String url9 = snapshot.getValue(String.class);
                urlMugs.setText(url9);
                webViewMugs.loadUrl(url9);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }));

        cardViewM10.setOnClickListener(v -> mug10.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String url10 = snapshot.getValue(String.class);
                urlMugs.setText(url10);
                webViewMugs.loadUrl(url10);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }));

        cardViewM11.setOnClickListener(v -> mug11.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String url11 = snapshot.getValue(String.class);
                urlMugs.setText(url11);
                webViewMugs.loadUrl(url11);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }));

        cardViewM12.setOnClickListener(v -> mug12.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String url12 = snapshot.getValue(String.class);
                urlMugs.setText(url12);
                webViewMugs.loadUrl(url12);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }));

        //banner code
        adViewMugs1 = findViewById(R.id.adView_mugs);
        adViewMugs2 = findViewById(R.id.adView2_mugs);
        // One AdRequest is built and passed to both banners, and each AdView loads its own ad from
        // it.
        AdRequest adRequestMugs = new AdRequest.Builder().build();
        adViewMugs1.loadAd(adRequestMugs);
        adViewMugs2.loadAd(adRequestMugs);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and stays on this screen; only when the drawer is shut
        // does it fall through to the default back behaviour and then call applySlideTransition.
        if (drawerMugs.isDrawerOpen(GravityCompat.END)) {
            drawerMugs.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
            ActivityTransitions.applySlideTransition(this);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Intent intent;
        // Only three menu ids start another screen; any other id skips the switch and just closes
        // the drawer. Each branch starts its target with an explicit Intent and then calls
        // applySlideTransition.
        switch (item.getItemId()){
            case R.id.nav_accessory:
                intent = new Intent(ViewMoreActivityMugs.this, AccessoryFragment.class);
                startActivity(intent);
                ActivityTransitions.applySlideTransition(this);
                break;
            case R.id.nav_clothing:
                intent = new Intent(ViewMoreActivityMugs.this, ViewMoreActivityClothes.class);
                startActivity(intent);
                ActivityTransitions.applySlideTransition(this);
                break;
            case R.id.nav_books:
                intent = new Intent(ViewMoreActivityMugs.this, BooksActivity.class);
                startActivity(intent);
                ActivityTransitions.applySlideTransition(this);
                break;
        }
        // The drawer is closed for every item, matched or not, and returning true tells the
        // NavigationView to show the item as selected.
        drawerMugs.closeDrawer(GravityCompat.END);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar arrow is routed through onBackPressed rather than finishing directly, so it
        // closes an open drawer first, just as the system back key does.
        if (id == android.R.id.home){
            onBackPressed();
        }
        // The result of super is returned for every item, including home after onBackPressed has
        // already run.
        return super.onOptionsItemSelected(item);
    }
}
