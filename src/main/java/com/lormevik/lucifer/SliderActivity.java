/*
 * Shows a store screen with four product cards. Each card is tied to one fixed child key under the
 * Firebase Realtime Database root. Tapping a card reads that key once, takes the value as a URL
 * string, shows it in a text view and loads it into an embedded WebView. Two "view more" links and
 * a drawer on the END edge open other activities with a slide transition. The back key closes the
 * drawer first if it is open, and only otherwise leaves the screen. The toolbar arrow goes through
 * that same back logic.
 */
package com.lormevik.lucifer;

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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import ui.anim.transition.ActivityTransitions;

public class SliderActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The database references are built during field initialization, before onCreate runs. Each
     * points at one fixed child key of the root.
     */
    public FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    public DatabaseReference reference = firebaseDatabase.getReference();
    public DatabaseReference mug1 = reference.child("mug1");
    public DatabaseReference mug2 = reference.child("mug2");
    public DatabaseReference cl3 = reference.child("cloth3");
    public DatabaseReference cl4 = reference.child("cloth4");
    /**
     * The view fields stay null until onCreate assigns them, so the listeners and onBackPressed
     * depend on onCreate having run first.
     */
    public CardView cardViewM1, cardViewM2, cardViewClo1, cardViewClo2;
    public TextView viewMore1, viewMore2, urlSlider;
    public ImageView listOpnDrawer;
    public WebView webViewSlider;
    public DrawerLayout drawer;

    @Override
    public void onBackPressed() {

        // The drawer is attached to the END edge, and the same edge is used for opening and
        // closing everywhere in this class. Back closes an open drawer instead of leaving the
        // activity.
        if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
            ActivityTransitions.applySlideTransition(SliderActivity.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.on_slider_click_activity);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolbar_store);
        drawer = findViewById(R.id.drawer_layout_store);
        listOpnDrawer = findViewById(R.id.list_opn_drawer);
        cardViewM1 = findViewById(R.id.mug1);
        cardViewM2 = findViewById(R.id.mug2);
        cardViewClo1 = findViewById(R.id.shirt1);
        cardViewClo2 = findViewById(R.id.shirt2);
        urlSlider = findViewById(R.id.url_slider);
        webViewSlider = findViewById(R.id.webview_slider);
        // Turns on JavaScript and sets a plain WebChromeClient so loaded product pages can run
        // scripts and use browser UI callbacks.
        webViewSlider.getSettings().setJavaScriptEnabled(true);
        webViewSlider.setWebChromeClient(new WebChromeClient());
        viewMore1 = findViewById(R.id.view_more_mugs);
        viewMore2 = findViewById(R.id.view_more_clothes);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer item taps are handled by onNavigationItemSelected in this activity.
        navigationView.setNavigationItemSelectedListener(this);
        // mug 1
        cardViewM1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single-value listener reads the key once and then detaches. Each tap therefore
                // starts a fresh read and no live listener is kept.
                mug1.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // The snapshot value is converted to String. An absent key yields null.
                        String url = dataSnapshot.getValue(String.class);
                        urlSlider.setText(url);
                        // The text view and the WebView always show the same URL that was read.
                        webViewSlider.loadUrl(url);
                    }

                    // Read errors are not reported; the text view and WebView keep their previous
                    // content.
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
            }
        });
        // mug 2

        cardViewM2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same read-once pattern as the first card, but against the mug2 key.
                mug2.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        String url = dataSnapshot.getValue(String.class);
                        urlSlider.setText(url);
                        webViewSlider.loadUrl(url);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });

            }
        });


        //// view more 1
        viewMore1.setOnClickListener(new ViewMoreClickListener(SliderActivity.this));
        //cloth 3
        cardViewClo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first clothing card reads the cloth3 key.
                cl3.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        String url = dataSnapshot.getValue(String.class);
                        urlSlider.setText(url);
                        webViewSlider.loadUrl(url);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });    }
        });
        //cloth 4

        cardViewClo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second clothing card reads the cloth4 key.
                cl4.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        String url = dataSnapshot.getValue(String.class);
                        urlSlider.setText(url);
                        webViewSlider.loadUrl(url);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
            }
        });
        //view more 2
        viewMore2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the clothes list and then applies the slide transition to this switch.
                startActivity(new Intent(SliderActivity.this, ViewMoreActivityClothes.class));
                ActivityTransitions.applySlideTransition(SliderActivity.this);
            }
        });

        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_left_24);
        // The toolbar is installed as the action bar after setup, so taps on its arrow reach
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);


        //opn navigation drawer

        listOpnDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Opens the drawer from the END edge, matching the edge that onBackPressed
                    // checks.
                    drawer.openDrawer(GravityCompat.END);
            }
        });

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Only three item ids start an activity; any other id falls through and only closes the
        // drawer.
        switch (item.getItemId()) {
            case R.id.nav_accessory:
                Intent intent1 = new Intent(this,AccessoryFragment.class);
                startActivity(intent1);
                ActivityTransitions.applySlideTransition(this);
                break;
            case R.id.nav_books:
                Intent intent2 = new Intent(this,BooksActivity.class);
                startActivity(intent2);
                ActivityTransitions.applySlideTransition(this);
                break;
            case R.id.nav_clothing:
                Intent intent3 = new Intent(this,ViewMoreActivityClothes.class);
                startActivity(intent3);
                ActivityTransitions.applySlideTransition(this);
                break;

        }

        // The drawer closes after every selection, including unmatched ids. Returning true marks
        // the tapped item as handled.
        drawer.closeDrawer(GravityCompat.END);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Sending home to onBackPressed applies the drawer-first back rule to the toolbar arrow
        // too.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
