/*
 * Shows twelve book cards and, when one is tapped, reads that book's address from a Firebase
 * Realtime Database node, shows it in a text view and loads it into an embedded WebView. Cards and
 * database references pair by number: cardViewBook1 reads book1, cardViewBook2 reads book2, and so
 * on through 12. A navigation drawer on the END side links to other screens. The drawer icon opens
 * it, and Back and the toolbar arrow close it before leaving. Each departure applies
 * ActivityTransitions.applySlideTransition. Two banner ads are requested at the end of onCreate.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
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
 * Receives drawer menu taps through onNavigationItemSelected, which onCreate registers on the
 * NavigationView.
 */
public class BooksActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public ImageView listOpnDrawerBook;
    /**
     * The drawer whose END-side panel is opened by listOpnDrawerBook and closed by Back, the home
     * arrow and any navigation selection.
     */
    public DrawerLayout drawerBook;

    public AdView adViewBook, adViewBook2;
    /**
     * Shared display for every book: each card tap replaces whatever page it currently shows.
     */
    public WebView webViewBook;
    /**
     * Twelve tappable cards, looked up in onCreate from R.id.book_1 to R.id.book_12; the number in
     * each name matches the database child it reads.
     */
    public CardView
            cardViewBook1, cardViewBook2, cardViewBook3, cardViewBook4,
            cardViewBook5, cardViewBook6, cardViewBook7, cardViewBook8,
            cardViewBook9, cardViewBook10, cardViewBook11, cardViewBook12;


    /**
     * Obtained when the activity object is constructed, before onCreate runs, so the default
     * Firebase app must already be initialised by then.
     */
    public FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    /**
     * Root of the database; every book reference below is a direct child of it.
     */
    public DatabaseReference reference = firebaseDatabase.getReference();

    /**
     * Shows the raw address of the last book read, set just before the WebView loads it.
     */
    public TextView urlBook;

    /**
     * Points at the root child named book1. Building a reference does no network work; data is
     * read only when the matching card is tapped.
     */
    public DatabaseReference book1 = reference.child("book1");
    public DatabaseReference book2 = reference.child("book2");
    public DatabaseReference book3 = reference.child("book3");
    public DatabaseReference book4 = reference.child("book4");
    public DatabaseReference book5 = reference.child("book5");
    public DatabaseReference book6 = reference.child("book6");
    public DatabaseReference book7 = reference.child("book7");
    public DatabaseReference book8 = reference.child("book8");
    public DatabaseReference book9 = reference.child("book9");
    public DatabaseReference book10 = reference.child("book10");
    public DatabaseReference book11 = reference.child("book11");
    /**
     * Last of the twelve references. Adding a book needs a new child reference, a new card id and
     * a new listener block in onCreate.
     */
    public DatabaseReference book12 = reference.child("book12");

    /**
     * SetJavaScriptEnabled is suppressed because onCreate turns JavaScript on for the book
     * WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_books);

        // Clearing FLAG_FULLSCREEN keeps the status bar visible on this screen even if the window
        // had the flag set.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final Toolbar toolbar = findViewById(R.id.toolbar_store_books);

        drawerBook = findViewById(R.id.drawer_layout_books);
        listOpnDrawerBook = findViewById(R.id.list_opn_drawer_books);

        urlBook = findViewById(R.id.url_book);

        webViewBook = findViewById(R.id.webview_view_books);
        // JavaScript and a WebChromeClient let script-driven book pages run and show dialogs and
        // progress inside the WebView.
        webViewBook.getSettings().setJavaScriptEnabled(true);
        webViewBook.setWebChromeClient(new WebChromeClient());

        NavigationView navigationView = findViewById(R.id.nav_view_books);
        // Menu taps in the drawer are delivered to onNavigationItemSelected on this activity.
        navigationView.setNavigationItemSelectedListener(this);

        toolbar.setTitle("");
        // The icon is set before setSupportActionBar. Once the toolbar is the action bar, tapping
        // the icon arrives in onOptionsItemSelected as android.R.id.home.
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_left_24);
        setSupportActionBar(toolbar);

        // Each card id must exist in activity_books. A missing id leaves its field null, and
        // setting its click listener below then throws.
        cardViewBook1 = findViewById(R.id.book_1);
        cardViewBook2 = findViewById(R.id.book_2);
        cardViewBook3 = findViewById(R.id.book_3);
        cardViewBook4 = findViewById(R.id.book_4);
        cardViewBook5 = findViewById(R.id.book_5);
        cardViewBook6 = findViewById(R.id.book_6);
        cardViewBook7 = findViewById(R.id.book_7);
        cardViewBook8 = findViewById(R.id.book_8);
        cardViewBook9 = findViewById(R.id.book_9);
        cardViewBook10 = findViewById(R.id.book_10);
        cardViewBook11 = findViewById(R.id.book_11);
        cardViewBook12 = findViewById(R.id.book_12);

        listOpnDrawerBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // END matches the gravity used in onBackPressed and onNavigationItemSelected;
                // moving the drawer to the other side means changing all three.
                drawerBook.openDrawer(GravityCompat.END);
            }
        });

        // each card reads its book's URL from the database and opens it in the WebView
        cardViewBook1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is built on every tap. It reads the value once and is then
                // removed.
                ValueEventListener listener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // getValue converts the node's value to a String; a node with no data
                        // gives null.
                        String value1 = dataSnapshot.getValue(String.class);

                        // The address is shown first, then the WebView navigates to it. A later
                        // tap on another card replaces both.
                        urlBook.setText(value1);

                        // The single-value callback is delivered on the main thread, so the views
                        // can be touched directly here.
                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                };
                // The read starts here and the click returns at once; onDataChange runs later,
                // when the value for book1 arrives.
                book1.addListenerForSingleValueEvent(listener);
            }
        });

        // Same flow as card 1, reading the book2 node.
        cardViewBook2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueEventListener listener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        String value1 = dataSnapshot.getValue(String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                };
                book2.addListenerForSingleValueEvent(listener);
            }
        });

        // Same flow as card 1, reading the book3 node.
        cardViewBook3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueEventListener listener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        String value1 = dataSnapshot.getValue(String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                };
                book3.addListenerForSingleValueEvent(listener);
            }
        });

        // Same flow as card 1, reading the book4 node.
        cardViewBook4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueEventListener listener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        String value1 = dataSnapshot.getValue(String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                };
                book4.addListenerForSingleValueEvent(listener);
            }
        });

        // Same flow as card 1, reading the book5 node.
        cardViewBook5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueEventListener listener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        String value1 = dataSnapshot.getValue(String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                };
                book5.addListenerForSingleValueEvent(listener);
            }
        });

        // Same flow as card 1, reading the book6 node.
        cardViewBook6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueEventListener listener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        String value1 = dataSnapshot.getValue(String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                };
                book6.addListenerForSingleValueEvent(listener);
            }
        });

        // Same flow as card 1, reading the book7 node.
        cardViewBook7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueEventListener listener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        String value1 = dataSnapshot.getValue(String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                };
                book7.addListenerForSingleValueEvent(listener);
            }
        });

        // Same flow as card 1, reading the book8 node.
        cardViewBook8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueEventListener listener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        String value1 = dataSnapshot.getValue(String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                };
                book8.addListenerForSingleValueEvent(listener);
            }
        });

        // Same flow as card 1, reading the book9 node.
        cardViewBook9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueEventListener listener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        String value1 = dataSnapshot.getValue(String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                };
                book9.addListenerForSingleValueEvent(listener);
            }
        });

        // Same flow as card 1, reading the book10 node.
        cardViewBook10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueEventListener listener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        String value1 = dataSnapshot.getValue(String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                };
                book10.addListenerForSingleValueEvent(listener);
            }
        });

        // Same flow as card 1, reading the book11 node.
        cardViewBook11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueEventListener listener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        String value1 = dataSnapshot.getValue(String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                };
                book11.addListenerForSingleValueEvent(listener);
            }
        });

        // Same flow as card 1, reading the book12 node.
        cardViewBook12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueEventListener listener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        String value1 = dataSnapshot.getValue(String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                };
                book12.addListenerForSingleValueEvent(listener);
            }
        });
        adViewBook = findViewById(R.id.adView_book);

        adViewBook2 = findViewById(R.id.adView2_book);

        // One AdRequest is built and reused for both banners; each AdView loads its own ad from
        // it.
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewBook.loadAd(adRequest);
        adViewBook2.loadAd(adRequest);
    }

    /**
     * Also reached from the toolbar arrow through onOptionsItemSelected, so the arrow also closes
     * an open drawer instead of leaving.
     */
    @Override
    public void onBackPressed() {
        // Back is used up on the drawer first. The activity only finishes when isDrawerOpen(END)
        // is false.
        if (drawerBook.isDrawerOpen (GravityCompat.END)) {
            drawerBook.closeDrawer (GravityCompat.END);
        } else {
            super.onBackPressed();
            // applySlideTransition(this) runs after the default back handling. The same call follows each
            // startActivity in the drawer handler.
            ActivityTransitions.applySlideTransition(this);
        }
    }

    /**
     * Every branch ends at the closeDrawer call after the if chain. The drawer therefore shuts
     * whether the user navigates away or picks the current books screen.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == R.id.nav_clothing) {
            Intent intentClothing = new Intent(BooksActivity.this, ViewMoreActivityClothes.class);
            // This activity is not finished, so it stays on the back stack and Back from the
            // clothes screen returns here.
            startActivity(intentClothing);
            ActivityTransitions.applySlideTransition(this);
        } else if (id == R.id.nav_accessory) {
            Intent intentAccessory = new Intent(BooksActivity.this, AccessoryFragment.class);
            // Started and followed by the slide transition in the same way as the clothing entry,
            // with this activity kept underneath.
            startActivity(intentAccessory);
            ActivityTransitions.applySlideTransition(this);

        } else if (id == R.id.nav_books) {
            // Picking the current screen only shuts the drawer; no new activity is started.
            drawerBook.closeDrawer(GravityCompat.END);
        }

        drawerBook.closeDrawer(GravityCompat.END);
        // Returning true tells NavigationView the selection was handled, so the item is shown as
        // selected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Routing the arrow through onBackPressed gives it the same drawer-first behaviour and
            // slide transition as the Back key.
            onBackPressed();
        }

        // The superclass still sees every item, home included, and its return value is what the
        // caller gets.
        return super.onOptionsItemSelected(item);
    }
}
