/*
 * Robolectric tests that open settings through MainActivity's settings_glow button and favorites
 * through the settings ll_favorite row. Each captured Intent is replayed into a freshly built
 * activity. The tests check the favorites grid against the Room table, then the share, rate,
 * version, home and exit rows of settings.
 */
package com.lormevik.lucifer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.review.testing.FakeReviewManager;
import com.lormevik.lucifer.common.Common;
import com.lormevik.lucifer.database.Favorite;
import com.lormevik.lucifer.database.FavoriteDao;
import com.lormevik.lucifer.database.FavoriteRoomDatabase;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritesSettingsTest {

    /**
     * Saved by settings() so that a second SettingsActivity1 can later be built from the same
     * launch intent.
     */
    private Intent settingsIntent;

    /**
     * Follows the real navigation: it clicks the button, takes the Intent MainActivity started,
     * and builds settings from it, so the screen starts exactly as the app would launch it.
     */
    private SettingsActivity1 settings() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.settings_glow).performClick();
        settingsIntent = shadowOf(main).getNextStartedActivity();
        SettingsActivity1 settings = Robolectric.buildActivity(SettingsActivity1.class, settingsIntent).setup().get();
        TestSupport.idle();
        return settings;
    }

    /**
     * Builds a new FavoriteActivity on each call, so it reads the table as it stands at that
     * moment.
     */
    private FavoriteActivity favorites(SettingsActivity1 settings) throws Exception {
        settings.findViewById(R.id.ll_favorite).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    @Test
    public void favoritesListInThreeColumnsOrShowNoneAndTapOpensViewer() throws Exception {
        SettingsActivity1 settings = settings();
        FavoriteDao dao = FavoriteRoomDatabase.getDatabase(settings).dao();
        // Empties the table so the first favorites screen has nothing to show and must display the
        // no-favorites layout.
        for (String link : dao.getAllFavorite()) dao.deleteFavorite(link);

        FavoriteActivity empty = favorites(settings);
        assertEquals(View.VISIBLE, empty.layoutNoFavorite.getVisibility());
        assertEquals(View.GONE, empty.recyclerViewFavorite.getVisibility());

        String a = TestSupport.picture(Color.RED), b = TestSupport.picture(Color.BLUE);
        // The times "1" and "2" make b the newer row, so the DAO returns [b, a].
        dao.insertFavorite(new Favorite(a, "1"));
        dao.insertFavorite(new Favorite(b, "2"));
        FavoriteActivity activity = favorites(settings);
        RecyclerView grid = activity.recyclerViewFavorite;
        assertEquals(View.GONE, activity.layoutNoFavorite.getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Favorites use three columns, while the main grid uses two.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());

        // Position 1 holds a in [b, a]. The viewer must receive 1 as current_img and find the list
        // published in that same order.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewWallap.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("current_img", -1));
        assertEquals(Arrays.asList(b, a), Common.LIST_PICTURES);
    }

    @Test
    public void settingsRowsShareRateShowVersionExitAndGoBack() throws Exception {
        SettingsActivity1 settings = settings();
        assertEquals("8.1.4 (1)", ((TextView) settings.findViewById(R.id.version_num)).getText().toString());

        settings.findViewById(R.id.ll_recommend).performClick();
        // Sharing goes through a chooser titled "Share Using" that wraps a plain-text ACTION_SEND
        // carrying the store link.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.lormevik.lucifer",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // With no ReviewInfo yet, tapping rate must start no activity.
        assertNull(settings.reviewInfo);
        settings.findViewById(R.id.ll_rate).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());

        // FakeReviewManager completes the request locally, so ReviewCallback can store a
        // ReviewInfo without Play services.
        settings.manager = new FakeReviewManager(settings);
        settings.manager.requestReviewFlow().addOnCompleteListener(new ReviewCallback(settings));
        TestSupport.idle();
        assertNotNull(settings.reviewInfo);
        // With a ReviewInfo present, the tap launches the flow. Once the flow completes, the field
        // is null again.
        settings.findViewById(R.id.ll_rate).performClick();
        TestSupport.idle();
        assertNull(settings.reviewInfo);

        // The toolbar home item must finish settings and apply the slide enter animation.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
        assertEquals(R.anim.slide_in_right, shadowOf(settings).getPendingTransitionEnterAnimationResourceId());

        // The first instance is already finishing, so a fresh one is built from the saved intent
        // to check the exit row.
        SettingsActivity1 again = Robolectric.buildActivity(SettingsActivity1.class, settingsIntent).setup().get();
        again.findViewById(R.id.ll_exit).performClick();
        assertTrue(again.isFinishing());
    }
}
