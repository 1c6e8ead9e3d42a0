/*
 * Builds a settings screen whose rows open favorites, share a store link for this package, start
 * an in-app review, or close the whole task. On creation it fills the version label from the
 * package's version code and requests review info at once. The rate row goes through
 * startReviewFlow, which does nothing until reviewInfo is non-null. That field is public and is
 * never assigned inside this class. Leaving by the back key or the toolbar arrow applies the same
 * slide transition.
 */
package com.lormevik.lucifer;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

import ui.anim.transition.ActivityTransitions;

public class SettingsActivity1 extends AppCompatActivity {

    /**
     * Reset to null and filled again on every getVersionCode call, so it holds only the latest
     * lookup.
     */
    private PackageInfo pInfo;
    /**
     * Created in activateReviewInfo and reused by startReviewFlow to launch the dialog.
     */
    public ReviewManager manager;
    /**
     * startReviewFlow treats null here as "no review available yet".
     */
    public ReviewInfo reviewInfo;

    /**
     * Creates the review manager and asks it, asynchronously, for the info needed to show a review
     * dialog.
     */
    public void activateReviewInfo() {
        this.manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = this.manager.requestReviewFlow();
        // ReviewCallback receives the result of the review request
        request.addOnCompleteListener(new ReviewCallback(this));
    }

    /**
     * Launches the review dialog with the info stored earlier. While no info has been stored, a
     * tap on the rate row returns here without doing anything.
     */
    public void startReviewFlow() {
        ReviewInfo info = this.reviewInfo;
        if (info == null) {
            return;
        }

        Task<Void> flow = this.manager.launchReviewFlow(this, info);
        // ReviewResultCallback is notified once the launched flow completes.
        flow.addOnCompleteListener(new ReviewResultCallback(this));
    }

    /**
     * Looks up this app's own package with no extra flags (0) and returns its numeric version
     * code.
     */
    public int getVersionCode() {
        pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is only logged; pInfo stays null.
            Log.i("MYLOG", "NameNotFoundException: " + e.getMessage());
        }
        return pInfo.versionCode;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed has begun finishing this activity.
        ActivityTransitions.applySlideTransition(SettingsActivity1.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Clears the fullscreen flag so the status bar is shown on this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolbar_setting);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_left_24);
        // An empty title leaves only the navigation arrow visible on the transparent toolbar.
        toolbar.setTitle("");
        toolbar.setBackgroundColor(getResources().getColor(R.color.transperent));
        setSupportActionBar(toolbar);

        LinearLayout ll_favorite = findViewById(R.id.ll_favorite);
        LinearLayout ll_recommend = findViewById(R.id.ll_recommend);
        LinearLayout ll_rate = findViewById(R.id.ll_rate);
        LinearLayout ll_version = findViewById(R.id.ll_version);
        LinearLayout ll_exit = findViewById(R.id.ll_exit);
        TextView version_num = findViewById(R.id.version_num);
        // Joins a fixed version-name text with the numeric code. For example, code 42 shows as the
        // name followed by "(42)".
        version_num.setText("8.1.4 (" + getVersionCode() + ")");

        // Requested during onCreate so the info may already be present when the rate row is
        // tapped.
        activateReviewInfo();

        ll_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity1.this, FavoriteActivity.class));
                ActivityTransitions.applySlideTransition(SettingsActivity1.this);
            }
        });
        ll_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares plain text through a chooser. The text is a store listing address built
                // from the package name, and the app name is the subject.
                Intent mIntent = new Intent(Intent.ACTION_SEND);
                mIntent.setType("text/plain");
                mIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
                mIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
               startActivity(Intent.createChooser(mIntent, "Share Using"));
                }
    });
        ll_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startReviewFlow();
            }
        });
        ll_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /// no work
            }
        });
        ll_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity together with every activity below it in the task that
                // shares its affinity.
                finishAffinity();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // With setSupportActionBar, the toolbar arrow arrives as android.R.id.home. It is routed
        // to onBackPressed so it gets the same transition, and the item is still passed to super
        // afterwards.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
