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

import c.b.c.i_2;
import c.i.b.f_2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import d.d.d.n.b_2;
import d.d.d.n.c_2;
import d.d.d.n.e_2;
import d.d.d.n.h_2;
import d.d.d.n.p;
import d.d.d.n.t.p0;

public class AccessoryFragment extends i_2 implements NavigationView.a{

    public DrawerLayout drawerAccessory;
    public ImageView listOpnDrawerAccessory;
    public CardView cardViewAccess1, cardViewAccess2, cardViewAccess3, cardViewAccess4, cardViewAccess5,
                        cardViewAccess6, cardViewAccess7,cardViewAccess8, cardViewAccess9, cardViewAccess10,
                        cardViewAccess11, cardViewAccess12, cardViewAccess13, cardViewAccess14,cardViewAccess15;
    public TextView urlAcess;
    public WebView webViewAcess;

    public h_2 firebaseDatabase = h_2.a();
    public e_2 reference = firebaseDatabase.b();

    public e_2 access1 = reference.d("access1");
    public e_2 access2 = reference.d("access2");
    public e_2 access3 = reference.d("access3");
    public e_2 access4 = reference.d("access4");
    public e_2 access5 = reference.d("access5");
    public e_2 access6 = reference.d("access6");
    public e_2 access7 = reference.d("access7");
    public e_2 access8 = reference.d("access8");
    public e_2 access9 = reference.d("access9");
    public e_2 access10 = reference.d("access10");
    public e_2 access11 = reference.d("access11");
    public e_2 access12 = reference.d("access12");

    public AdView adViewAccess,adViewAccess2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accessory_fragment);

        //Makes window non-fullscreen
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.toolbar_store_accessories);

        drawerAccessory = findViewById(R.id.drawer_layout_accessory);
        listOpnDrawerAccessory = findViewById(R.id.list_opn_drawer_accessory);

        urlAcess = findViewById(R.id.url_acces);

        webViewAcess = findViewById(R.id.webview_acces);
        webViewAcess.getSettings().setJavaScriptEnabled(true);
        webViewAcess.setWebChromeClient(new WebChromeClient());

        NavigationView navigationView = findViewById(R.id.nav_view_access);
        navigationView.setNavigationItemSelectedListener(this);

        //Making the back button to shown in the action bar
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_left_24);
        setSupportActionBar(toolbar);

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
                drawerAccessory.q(END);
            }
        });

        cardViewAccess1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                access1.a(new p0(access1.a_3, new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 snapshot) {

                        String data1 = d.d.d.n.t.w0.l.a.b(snapshot.a_3.g.getValue(), String.class);
                        urlAcess.setText(data1);
                        webViewAcess.loadUrl(data1);
                    }

                    @Override
                    public void onCancelled(@NonNull c_2 error) {

                    }
                }, access1.b()));

            }
        });

        cardViewAccess2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                access2.a(new p0(access2.a_3, new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 snapshot) {
                        String data2 = d.d.d.n.t.w0.l.a.b(snapshot.a_3.g.getValue(), String.class);

                        urlAcess.setText(data2);
                        webViewAcess.loadUrl(data2);

                    }

                    @Override
                    public void onCancelled(@NonNull c_2 error) {

                    }
                }, access2.b()));
                }
        });

        cardViewAccess3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                access3.a(new p0(access3.a_3, new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 snapshot) {
                        String data3 = d.d.d.n.t.w0.l.a.b(snapshot.a_3.g.getValue(), String.class);

                        urlAcess.setText(data3);
                        webViewAcess.loadUrl(data3);
                    }

                    @Override
                    public void onCancelled(@NonNull c_2 error) {

                    }
                }, access3.b()));
            }
        });

        cardViewAccess4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                access4.a(new p0(access4.a_3, new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 snapshot) {
                        String data4 = d.d.d.n.t.w0.l.a.b(snapshot.a_3.g.getValue(), String.class);

                        urlAcess.setText(data4);
                        webViewAcess.loadUrl(data4);
                    }

                    @Override
                    public void onCancelled(@NonNull c_2 error) {

                    }
                }, access4.b()));
            }
        });

        cardViewAccess5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                access5.a(new p0(access5.a_3, new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 snapshot) {
                        String data5 = d.d.d.n.t.w0.l.a.b(snapshot.a_3.g.getValue(), String.class);

                        urlAcess.setText(data5);
                        webViewAcess.loadUrl(data5);
                    }

                    @Override
                    public void onCancelled(@NonNull c_2 error) {

                    }
                }, access5.b()));
            }
        });

        cardViewAccess6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                access6.a(new p0(access6.a_3, new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 snapshot) {
                        String data6 = d.d.d.n.t.w0.l.a.b(snapshot.a_3.g.getValue(), String.class);

                        urlAcess.setText(data6);
                        webViewAcess.loadUrl(data6);
                    }

                    @Override
                    public void onCancelled(@NonNull c_2 error) {

                    }
                }, access6.b()));
            }
        });

        cardViewAccess7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                access7.a(new p0(access7.a_3, new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 snapshot) {
                        String data7 = d.d.d.n.t.w0.l.a.b(snapshot.a_3.g.getValue(), String.class);

                        urlAcess.setText(data7);
                        webViewAcess.loadUrl(data7);
                    }

                    @Override
                    public void onCancelled(@NonNull c_2 error) {

                    }
                }, access7.b()));
            }
        });

        cardViewAccess8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                access8.a(new p0(access8.a_3, new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 snapshot) {
                        String data8 = d.d.d.n.t.w0.l.a.b(snapshot.a_3.g.getValue(), String.class);

                        urlAcess.setText(data8);
                        webViewAcess.loadUrl(data8);
                    }

                    @Override
                    public void onCancelled(@NonNull c_2 error) {

                    }
                }, access8.b()));
            }
        });

        cardViewAccess9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                access9.a(new p0(access9.a_3, new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 snapshot) {
                        String data9 = d.d.d.n.t.w0.l.a.b(snapshot.a_3.g.getValue(), String.class);

                        urlAcess.setText(data9);
                        webViewAcess.loadUrl(data9);
                    }

                    @Override
                    public void onCancelled(@NonNull c_2 error) {

                    }
                }, access9.b()));
            }
        });

        cardViewAccess10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                access10.a(new p0(access10.a_3, new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 snapshot) {
                        String data10 = d.d.d.n.t.w0.l.a.b(snapshot.a_3.g.getValue(), String.class);

                        urlAcess.setText(data10);
                        webViewAcess.loadUrl(data10);
                    }

                    @Override
                    public void onCancelled(@NonNull c_2 error) {

                    }
                }, access10.b()));

            }
        });

        cardViewAccess11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                access11.a(new p0(access11.a_3, new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 snapshot) {
                        String data11 = d.d.d.n.t.w0.l.a.b(snapshot.a_3.g.getValue(), String.class);

                        urlAcess.setText(data11);
                        webViewAcess.loadUrl(data11);
                    }

                    @Override
                    public void onCancelled(@NonNull c_2 error) {

                    }
                }, access11.b()));
            }
        });

        cardViewAccess12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                access12.a(new p0(access12.a_3, new p() {
                    @Override
                    public void onDataChange(@NonNull b_2 snapshot) {
                        String data12 = d.d.d.n.t.w0.l.a.b(snapshot.a_3.g.getValue(), String.class);

                        urlAcess.setText(data12);
                        webViewAcess.loadUrl(data12);
                    }

                    @Override
                    public void onCancelled(@NonNull c_2 error) {

                    }
                }, access12.b()));
            }
        });

        adViewAccess = findViewById(R.id.adView_access);
        adViewAccess2 = findViewById(R.id.adView2_access);

        d.d.b.b.a.e_2.a builderAccess_1 = new d.d.b.b.a.e_2.a();
        d.d.b.b.a.e_2 adRequestAccess = new d.d.b.b.a.e_2(builderAccess_1);
        adViewAccess.a(adRequestAccess);
        adViewAccess2.a(adRequestAccess);




    }

    @Override
    public void onBackPressed() {
        if (drawerAccessory.m(END)) {
            drawerAccessory.b(END);
        } else {
            super.onBackPressed();
            f_2.a(this);

        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        Intent intentVeiwMoreInt;

        switch (item.getItemId()) {
            case R.id.nav_accessory:
                drawerAccessory.b(END);
                break;

            case R.id.nav_books:
                startActivity(intentVeiwMoreInt = new Intent(AccessoryFragment.this, BooksActivity.class));
                f_2.a(AccessoryFragment.this);
                break;

            case R.id.nav_clothing:
                startActivity(intentVeiwMoreInt = new Intent(AccessoryFragment.this, ViewMoreActivityClothes.class));
                f_2.a(AccessoryFragment.this);
                break;

            default:
                break;
        }
        drawerAccessory.b(END);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
