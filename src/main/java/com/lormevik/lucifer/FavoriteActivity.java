/*
 * Lists saved favourites in a three-column grid. onCreate sets up the toolbar, a banner ad and the
 * RecyclerView, then starts LoadFavorite. That task queries the Room database off the main thread.
 * Back on the main thread it either fills the grid through a FavoriteAdapter or swaps in the
 * empty-state layout. listFavorite holds the last query result and is shared with getdata.
 */
package com.lormevik.lucifer;

import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;
import ui.anim.transition.ActivityTransitions;

import com.google.android.gms.ads.AdView;
import com.lormevik.lucifer.adapter.FavoriteAdapter;
import com.lormevik.lucifer.database.FavoriteRoomDatabase;

import com.google.android.gms.ads.AdRequest;

import java.util.List;

public class FavoriteActivity extends AppCompatActivity {

    public FavoriteAdapter adapter;
    public FavoriteRoomDatabase database;
    /**
     * Null until LoadFavorite finishes, so code that reads it earlier finds no list.
     */
    public List<String> listFavorite;
    public RecyclerView recyclerViewFavorite;
    public LinearLayout layoutNoFavorite;
    public NetworkInfo info;

    public AdView adViewFav;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_favorite);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.toolbar_suzy);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_left_24);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        adViewFav = findViewById(R.id.adView_fav);
        adViewFav.loadAd(new AdRequest.Builder().build());

        recyclerViewFavorite = findViewById(R.id.recycler_view_favorite);
        // Fixed size tells the RecyclerView that item changes never resize it, letting it skip a
        // full layout pass.
        recyclerViewFavorite.setHasFixedSize(true);
        // Three columns, so seven favourites lay out as rows of 3, 3 and 1.
        recyclerViewFavorite.setLayoutManager(new GridLayoutManager(this, 3));

        layoutNoFavorite = findViewById(R.id.layout_no_favorite);

        // The database is obtained before the task starts because doInBackground reads this field.
        database = FavoriteRoomDatabase.getDatabase(this);
        new LoadFavorite().execute();

    }

    /**
     * Builds a fresh adapter over listFavorite as it is at call time, so it must run after
     * LoadFavorite has assigned the list.
     */
    private void getdata()
    {
        adapter = new FavoriteAdapter(FavoriteActivity.this, listFavorite);
        recyclerViewFavorite.setAdapter(adapter);
    }

    private void loadItems()
    {
        new Content().execute();
    }

    public class LoadFavorite extends AsyncTask<Void, List<String>, List<String>> {

        @Override
        public List<String> doInBackground(Void... voids) {
            // Runs on a background thread; Room rejects queries on the main thread by default.
            return database.dao().getAllFavorite();
        }

        @Override
        public void onPostExecute(List<String> strings) {
            super.onPostExecute(strings);
            listFavorite = strings;
            // Any non-empty result shows the grid; an empty one hides the grid and shows
            // layoutNoFavorite.
            if(listFavorite.size() > 0 ){
                layoutNoFavorite.setVisibility(View.GONE);
                FavoriteAdapter favoriteAdapter = new FavoriteAdapter(FavoriteActivity.this, listFavorite);
                recyclerViewFavorite.setAdapter(favoriteAdapter);
            }else{
                recyclerViewFavorite.setVisibility(View.GONE);
                layoutNoFavorite.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * doInBackground returns at once, so onPostExecute follows onPreExecute almost immediately.
     * Both refresh the adapter and toggle the progress views, so adapter, progressBar and
     * swipeRefreshLayout must all be set before execute is called.
     */
    public class Content extends AsyncTask<Void, Void, Void>
    {
        private Content() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }

        @Override
        public Void doInBackground(Void... voids) {

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide transition is applied after the default back handling finishes the activity.
        ActivityTransitions.applySlideTransition(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar arrow is routed through onBackPressed so it gets the same transition as
            // the Back key.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
