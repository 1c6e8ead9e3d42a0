/*
 * Robolectric tests that walk the store's slider and view-more pages with the database stub fed
 * from a generated JSON file. Before each test, data() maps every key mug1–mug18, cloth1–cloth18,
 * book1–book18 and access1–access18 to url(key). Each test reaches a page by a click or a drawer
 * menu item and passes the intent it started to page(). page() launches that page and taps two
 * cards, checking that each card shows and loads its key's URL and leaves no listener at that
 * key's path. It then checks the side drawer, the navigation items, back and up.
 */
package com.lormevik.lucifer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StorePagesTest {

    /**
     * Parallel with TARGETS: selecting ITEMS[i] must start TARGETS[i], unless the page under test
     * is TARGETS[i] itself, in which case it must start nothing.
     */
    private static final int[] ITEMS = {R.id.nav_accessory, R.id.nav_books, R.id.nav_clothing};
    private static final Class<?>[] TARGETS =
            {AccessoryFragment.class, BooksActivity.class, ViewMoreActivityClothes.class};

    @Before
    public void data() throws Exception {
        StringBuilder json = new StringBuilder("{\"lucy\": []");
        for (int i = 1; i <= 18; i++) {
            for (String key : new String[] {"mug", "cloth", "book", "access"}) {
                json.append(", \"").append(key).append(i).append("\": \"").append(url(key + i))
                        .append('"');
            }
        }
        // The Query stub rereads this file at every delivery, so the tree must be written before
        // any page registers a listener.
        TestSupport.database(json.append('}').toString());
    }

    @Test
    public void sliderPageFromHomeOpensViewMorePages() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks the first child of the first child of the v_p container; the next line expects
        // that click to have started SliderActivity.
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.v_p)).getChildAt(0);
        pager.getChildAt(0).performClick();
        // On the slider page, the shirt2 card is expected to show cloth4's URL, not cloth2's.
        SliderActivity slider = page(SliderActivity.class, shadowOf(home).getNextStartedActivity(),
                R.id.mug1, "mug1", R.id.shirt2, "cloth4", R.id.url_slider, R.id.webview_slider,
                R.id.drawer_layout_store, R.id.list_opn_drawer, R.id.nav_view);
        // next() takes the started intent off Robolectric's queue, so the clothes check below sees
        // only the intent from its own click.
        slider.findViewById(R.id.view_more_mugs).performClick();
        assertEquals(ViewMoreActivityMugs.class.getName(),
                next(slider).getComponent().getClassName());
        slider.findViewById(R.id.view_more_clothes).performClick();
        assertEquals(ViewMoreActivityClothes.class.getName(),
                next(slider).getComponent().getClassName());
    }

    @Test
    public void mugsPage() throws Exception {
        SliderActivity slider = Robolectric.buildActivity(SliderActivity.class).setup().get();
        slider.findViewById(R.id.view_more_mugs).performClick();
        page(ViewMoreActivityMugs.class, next(slider), R.id.mug_1, "mug1", R.id.mug_12, "mug12",
                R.id.url, R.id.webview, R.id.drawer_layout_mugs, R.id.list_opn_drawer_mugs,
                R.id.nav_view_mugs);
    }

    @Test
    public void clothesPage() throws Exception {
        SliderActivity slider = Robolectric.buildActivity(SliderActivity.class).setup().get();
        slider.findViewById(R.id.view_more_clothes).performClick();
        page(ViewMoreActivityClothes.class, next(slider), R.id.cloth_2, "cloth2", R.id.cloth_18,
                "cloth18", R.id.url_cloths, R.id.webview_cloths, R.id.drawer_layout_clothes,
                R.id.list_opn_drawer_clothes, R.id.nav_view_cloths);
    }

    @Test
    public void booksPage() throws Exception {
        // The books page has no view-more button here, so it is reached through the slider's
        // drawer menu.
        page(BooksActivity.class, menu(R.id.nav_books), R.id.book_1, "book1", R.id.book_12,
                "book12", R.id.url_book, R.id.webview_view_books, R.id.drawer_layout_books,
                R.id.list_opn_drawer_books, R.id.nav_view_books);
    }

    @Test
    public void accessoryPage() throws Exception {
        page(AccessoryFragment.class, menu(R.id.nav_accessory), R.id.acces_1, "access1",
                R.id.acces_12, "access12", R.id.url_acces, R.id.webview_acces,
                R.id.drawer_layout_accessory, R.id.list_opn_drawer_accessory, R.id.nav_view_access);
    }

    private static String url(String key) {
        return "https://store.test/" + key;
    }

    /**
     * Returns the oldest started intent not yet taken and removes it from the queue, or null when
     * the activity has started nothing since the last call.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Builds a fresh SliderActivity and fires the menu item as if it were selected in the drawer.
     */
    private static Intent menu(int item) {
        SliderActivity slider = Robolectric.buildActivity(SliderActivity.class).setup().get();
        NavigationView nav = slider.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
        return next(slider);
    }

    /** Runs the drawer's animation frames, as drawing would: Robolectric doesn't draw. */
    private static void settle(DrawerLayout drawer) {
        // Gives the main looper 60 × 16 ms = 960 ms of clock time, pumping the drawer's scroll
        // after each frame. The drawer assertions after each call rely on the slide having
        // finished within that time.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** views: url label, WebView, DrawerLayout, list icon, NavigationView. */
    private static <T extends Activity> T page(Class<T> type, Intent intent, int card1, String key1,
            int card2, String key2, int... views) throws Exception {
        // Fails early if the click or menu item started a different page than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T page = Robolectric.buildActivity(type, intent).setup().get();
        // The registrations field of the database stub is package-private, so it is read by
        // reflection. It is the live map, so it reflects the registrations the page makes after
        // this line.
        Map<String, List<?>> listeners =
                ReflectionHelpers.getField(FirebaseDatabase.getInstance(), "registrations");
        // Pass 0 uses card1 and key1, pass 1 uses card2 and key2.
        for (int i = 0; i < 2; i++) {
            page.findViewById(i == 0 ? card1 : card2).performClick();
            // Runs the delivery the Query stub posted to the main looper when the card registered
            // its listener.
            shadowOf(Looper.getMainLooper()).idle();
            String url = url(i == 0 ? key1 : key2);
            assertEquals(url, ((TextView) page.findViewById(views[0])).getText().toString());
            assertEquals(url, shadowOf((WebView) page.findViewById(views[1])).getLastLoadedUrl());
            // The stub keys registrations as "/" plus the path, so key "mug1" is looked up as
            // "/mug1". A missing entry would throw here, and an empty list means the page's
            // listener was consumed as a single-value read or removed.
            assertTrue(listeners.get("/" + (i == 0 ? key1 : key2)).isEmpty());
        }
        DrawerLayout drawer = page.findViewById(views[2]);
        // The list icon must open the drawer on the END side.
        page.findViewById(views[3]).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        NavigationView nav = page.findViewById(views[4]);
        for (int i = 0; i < ITEMS.length; i++) {
            // Reopens the drawer without animation before each item, because selecting an item may
            // close it.
            drawer.openDrawer(GravityCompat.END, false);
            nav.getMenu().performIdentifierAction(ITEMS[i], 0);
            Intent started = next(page);
            // For example, on BooksActivity, nav_books must start nothing while nav_accessory must
            // start AccessoryFragment.
            assertEquals(TARGETS[i] == type ? null : TARGETS[i].getName(),
                    started == null ? null : started.getComponent().getClassName());
        }
        drawer.openDrawer(GravityCompat.END, false);
        // With the drawer open, back must only close the drawer; the next assertions check that
        // the page is still running.
        page.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
        assertFalse(page.isFinishing());
        // The up (home) item must finish the page.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
        return page;
    }
}
