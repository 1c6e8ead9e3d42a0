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

import c.b.c.i_2;
import c.i.b.f_2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import d.d.d.n.b_2;
import d.d.d.n.c_2;
import d.d.d.n.e_2;
import d.d.d.n.h_2;
import d.d.d.n.n;
import d.d.d.n.p;
import d.d.d.n.t.p0;

/**
 * Screen of twelve book cards. Tapping a card reads that card's database child and puts the value
 * both in urlBook and in the WebView. The navigation drawer sits on the END edge, and every drawer
 * call in this class uses that same gravity.
 */
public class BooksActivity extends i_2
        implements NavigationView.a {

    public ImageView listOpnDrawerBook;
    public DrawerLayout drawerBook;

    public AdView adViewBook, adViewBook2;
    public WebView webViewBook;
    public CardView
            cardViewBook1, cardViewBook2, cardViewBook3, cardViewBook4,
            cardViewBook5, cardViewBook6, cardViewBook7, cardViewBook8,
            cardViewBook9, cardViewBook10, cardViewBook11, cardViewBook12;


    /**
     * The database fields are built during field initialisation, so they exist before onCreate
     * runs and before any card can be tapped.
     */
    public h_2 firebaseDatabase = h_2.a();
    public e_2 reference = firebaseDatabase.b();

    public TextView urlBook;

    /**
     * The number in each key must match its field and its card id. For example, "book3" belongs to
     * book3 and to R.id.book_3. If a key is renamed, the wrong URL opens with no error.
     */
    public e_2 book1 = reference.d("book1");
    public e_2 book2 = reference.d("book2");
    public e_2 book3 = reference.d("book3");
    public e_2 book4 = reference.d("book4");
    public e_2 book5 = reference.d("book5");
    public e_2 book6 = reference.d("book6");
    public e_2 book7 = reference.d("book7");
    public e_2 book8 = reference.d("book8");
    public e_2 book9 = reference.d("book9");
    public e_2 book10 = reference.d("book10");
    public e_2 book11 = reference.d("book11");
    public e_2 book12 = reference.d("book12");

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_books);

        // Keeps the status bar shown on this screen even when the window carries FLAG_FULLSCREEN.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final Toolbar toolbar = findViewById(R.id.toolbar_store_books);

        drawerBook = (DrawerLayout)findViewById(R.id.drawer_layout_books);
        listOpnDrawerBook = (ImageView) findViewById(R.id.list_opn_drawer_books);

        urlBook = (TextView) findViewById(R.id.url_book);

        webViewBook = (WebView) findViewById(R.id.webview_view_books);
        // JavaScript runs for every page the cards load, and those URLs come from the database.
        webViewBook.getSettings().setJavaScriptEnabled(true);
        webViewBook.setWebChromeClient(new WebChromeClient());

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view_books);
        navigationView.setNavigationItemSelectedListener(this);

        // The title is cleared before setSupportActionBar so the toolbar shows only the arrow. A
        // tap on the arrow arrives in onOptionsItemSelected as android.R.id.home.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_left_24);
        setSupportActionBar(toolbar);

        // All twelve ids must exist in activity_books. A missing one leaves its field null, and
        // the setOnClickListener call below then throws.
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
                drawerBook.q(GravityCompat.END);
            }
        });

        // each card reads its book's URL from the database and opens it in the WebView
        cardViewBook1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is built on every tap. Nothing in this class keeps a handle to it
                // or removes it.
                n query = book1;
                p listener = new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 dataSnapshot) {
                        // The value is used as-is for both the label and loadUrl, so the stored
                        // string must be a complete URL.
                        String value1 = d.d.d.n.t.w0.l.a.b(dataSnapshot.a_3.g.getValue(), String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull c_2 databaseError) {

                    }
                };
                query.a(new p0(query.a_3, listener, query.b()));
            }
        });

        // Cards 2 to 12 repeat card 1's handler exactly, except for the database field. A change
        // to one handler has to be made in all twelve.
        cardViewBook2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                n query = book2;
                p listener = new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 dataSnapshot) {
                        String value1 = d.d.d.n.t.w0.l.a.b(dataSnapshot.a_3.g.getValue(), String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull c_2 databaseError) {

                    }
                };
                query.a(new p0(query.a_3, listener, query.b()));
            }
        });

        cardViewBook3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                n query = book3;
                p listener = new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 dataSnapshot) {
                        String value1 = d.d.d.n.t.w0.l.a.b(dataSnapshot.a_3.g.getValue(), String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull c_2 databaseError) {

                    }
                };
                query.a(new p0(query.a_3, listener, query.b()));
            }
        });

        cardViewBook4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                n query = book4;
                p listener = new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 dataSnapshot) {
                        String value1 = d.d.d.n.t.w0.l.a.b(dataSnapshot.a_3.g.getValue(), String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull c_2 databaseError) {

                    }
                };
                query.a(new p0(query.a_3, listener, query.b()));
            }
        });

        cardViewBook5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                n query = book5;
                p listener = new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 dataSnapshot) {
                        String value1 = d.d.d.n.t.w0.l.a.b(dataSnapshot.a_3.g.getValue(), String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull c_2 databaseError) {

                    }
                };
                query.a(new p0(query.a_3, listener, query.b()));
            }
        });

        cardViewBook6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                n query = book6;
                p listener = new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 dataSnapshot) {
                        String value1 = d.d.d.n.t.w0.l.a.b(dataSnapshot.a_3.g.getValue(), String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull c_2 databaseError) {

                    }
                };
                query.a(new p0(query.a_3, listener, query.b()));
            }
        });

        cardViewBook7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                n query = book7;
                p listener = new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 dataSnapshot) {
                        String value1 = d.d.d.n.t.w0.l.a.b(dataSnapshot.a_3.g.getValue(), String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull c_2 databaseError) {

                    }
                };
                query.a(new p0(query.a_3, listener, query.b()));
            }
        });

        cardViewBook8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                n query = book8;
                p listener = new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 dataSnapshot) {
                        String value1 = d.d.d.n.t.w0.l.a.b(dataSnapshot.a_3.g.getValue(), String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull c_2 databaseError) {

                    }
                };
                query.a(new p0(query.a_3, listener, query.b()));
            }
        });

        cardViewBook9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                n query = book9;
                p listener = new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 dataSnapshot) {
                        String value1 = d.d.d.n.t.w0.l.a.b(dataSnapshot.a_3.g.getValue(), String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull c_2 databaseError) {

                    }
                };
                query.a(new p0(query.a_3, listener, query.b()));
            }
        });

        cardViewBook10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                n query = book10;
                p listener = new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 dataSnapshot) {
                        String value1 = d.d.d.n.t.w0.l.a.b(dataSnapshot.a_3.g.getValue(), String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull c_2 databaseError) {

                    }
                };
                query.a(new p0(query.a_3, listener, query.b()));
            }
        });

        cardViewBook11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                n query = book11;
                p listener = new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 dataSnapshot) {
                        String value1 = d.d.d.n.t.w0.l.a.b(dataSnapshot.a_3.g.getValue(), String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull c_2 databaseError) {

                    }
                };
                query.a(new p0(query.a_3, listener, query.b()));
            }
        });

        cardViewBook12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                n query = book12;
                p listener = new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 dataSnapshot) {
                        String value1 = d.d.d.n.t.w0.l.a.b(dataSnapshot.a_3.g.getValue(), String.class);

                        urlBook.setText(value1);

                        webViewBook.loadUrl(value1);

                    }

                    @Override
                    public void onCancelled(@NonNull c_2 databaseError) {

                    }
                };
                query.a(new p0(query.a_3, listener, query.b()));
            }
        });
        adViewBook = findViewById(R.id.adView_book);

        adViewBook2 = findViewById(R.id.adView2_book);

        // One request is built once and given to both ad views.
        d.d.b.b.a.e_2.a adRequestBuilder = new d.d.b.b.a.e_2.a();
        d.d.b.b.a.e_2 adRequest = new d.d.b.b.a.e_2(adRequestBuilder);
        adViewBook.a(adRequest);
        adViewBook2.a(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Back is used up on the drawer first. The activity only finishes when drawerBook.m(END)
        // is false.
        if (drawerBook.m (GravityCompat.END)) {
            drawerBook.b (GravityCompat.END);
        } else {
            super.onBackPressed();
            // f_2.a(this) runs after the default back handling. The same call follows each
            // startActivity in the drawer handler.
            f_2.a(this);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == R.id.nav_clothing) {
            // This activity is not finished here, so Back from the opened screen returns to the
            // books list.
            Intent intentClothing = new Intent(BooksActivity.this, ViewMoreActivityClothes.class);
            startActivity(intentClothing);
            f_2.a(this);
        } else if (id == R.id.nav_accessory) {
            Intent intentAccessory = new Intent(BooksActivity.this, AccessoryFragment.class);
            startActivity(intentAccessory);
            f_2.a(this);

        } else if (id == R.id.nav_books) {
            drawerBook.b(GravityCompat.END);
        }

        drawerBook.b(GravityCompat.END);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
