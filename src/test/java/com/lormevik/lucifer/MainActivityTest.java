/*
 * Robolectric tests for the main screen. Each test starts MainActivity over a database whose lucy
 * entry is given as a JSON list. They cover the two-column picture grid, the eight slides
 * advancing every two seconds, navigation to the slider, settings and viewer screens, and
 * pull-to-refresh with and without a network. They also cover the back-press exit dialog and the
 * in-app update snackbar with its listener lifecycle.
 */
package com.lormevik.lucifer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.lormevik.lucifer.common.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsSlidesAndOneGridCellPerPicture() throws Exception {
        String a = TestSupport.picture(Color.RED);
        // The same picture three times still gives three cells, which shows duplicates are not
        // merged.
        MainActivity activity = start("[\"" + a + "\", \"" + a + "\", \"" + a + "\"]").get();
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Checks that Glide actually delivered a drawable to a cell, not just that the cell
        // exists.
        assertNotNull(((ImageView) grid.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.img_favorite)).getDrawable());
        // showedToast looks through every toast so far, so later toasts do not hide the loading
        // one.
        assertTrue(ShadowToast.showedToast("Loading.."));
        // The app name must be the only text in the toolbar.
        assertEquals(Arrays.asList(activity.getString(R.string.app_name)),
                texts(activity.findViewById(R.id.toolbar), new ArrayList<>()));
        assertTrue(((AdView) activity.findViewById(R.id.adView)).isLoading());

        // The slider's first child is taken to be its ViewPager.
        ViewPager pager = (ViewPager) activity.sliderLayout.getChildAt(0);
        assertEquals(8, pager.getAdapter().getCount());
        // TreeSet makes the caption check independent of order and of repeats.
        Set<String> captions = new TreeSet<>();
        // Each two-second tick must advance exactly one page. After eight ticks the pager wraps
        // back to page 0, which is checked right after the loop.
        for (int i = 0; i < 8; i++) {
            assertEquals(i, pager.getCurrentItem());
            texts(pager, captions);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertEquals(0, pager.getCurrentItem());
        assertEquals(new TreeSet<>(Arrays.asList("Lucifer coffee mug",
                "What is it you desire t-shirt", "Lucifer hello detective", "Lucifer sweatshirt",
                "Lucifer LED wall-clock", "Mazikeen coffee mug", "Devil t-shirt",
                "Straight outta hell")), captions);
    }

    @Test
    public void slideAndSettingsOpenTheirScreensWithTheSlideTransition() throws Exception {
        // An empty lucy list is enough here, because the slides are present even when the grid is
        // empty.
        MainActivity activity = start("[]").get();
        ((ViewPager) activity.sliderLayout.getChildAt(0)).getChildAt(0).performClick();
        assertOpened(activity, SliderActivity.class);
        activity.findViewById(R.id.settings_glow).performClick();
        assertOpened(activity, SettingsActivity1.class);
    }

    @Test
    public void gridTapOpensViewWallapOnThatPicture() throws Exception {
        String a = TestSupport.picture(Color.RED), b = TestSupport.picture(Color.BLUE);
        MainActivity activity = start("[\"" + a + "\", \"" + b + "\"]").get();
        ((RecyclerView) activity.findViewById(R.id.recyclerview))
                .findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewWallap.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("current_img", -1));
        // The main grid publishes the list in database order [a, b], unlike the newest-first order
        // on the favorites screen.
        assertEquals(Arrays.asList(a, b), Common.LIST_PICTURES);
    }

    @Test
    public void pullToRefreshReloadsTheGridAndStopsRefreshing() throws Exception {
        String a = TestSupport.picture(Color.RED);
        MainActivity activity = start("[\"" + a + "\"]").get();
        // The database changes after start, so only the refresh can bring the second entry into
        // the grid.
        TestSupport.database("{\"lucy\": [\"" + a + "\", \"" + a + "\"]}");
        SwipeRefreshLayout swipe = refresh(activity);
        TestSupport.idle();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter()
                .getItemCount());
        // The refresh handler must switch the spinner off once the reload has finished.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void withoutNetworkToastsOnStartAndOnRefreshThenRefreshesOnceConnected() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the same test can bring the network back later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is how the app is made to see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = start("[]").get();
        assertTrue(ShadowToast.showedToast("No Internet Connection!"));
        // An offline refresh must stop the spinner at once. Its toast reads "Connected!", not
        // "Connection!" like the start toast, and both wordings are checked exactly.
        assertFalse(refresh(activity).isRefreshing());
        assertEquals("No Internet Connected!", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(online);
        // New data is written only after the network is back, so the following refresh must load
        // exactly one picture.
        TestSupport.database("{\"lucy\": [\"" + TestSupport.picture(Color.RED) + "\"]}");
        refresh(activity);
        TestSupport.idle();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter()
                .getItemCount());
    }

    @Test
    public void backShowsExitDialogOkFinishesCancelCloses() throws Exception {
        MainActivity activity = start("[]").get();
        // Back does not finish the activity directly. It shows a dialog, and that dialog also
        // loads a banner ad.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((AdView) dialog.findViewById(R.id.adView_dialog)).isLoading());
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // A second back press opens a new dialog; its OK button is what finishes the activity.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateSnackbarInstallsCancelToastsStopUnregistersAndRestartRegisters()
            throws Exception {
        // The controller is kept so the test can later drive pause, stop and restart.
        ActivityController<MainActivity> controller = start("[]");
        MainActivity activity = controller.get();
        List<Object> calls = new ArrayList<>();
        // A dynamic proxy stands in for the update manager. It records each method name followed
        // by any arguments and returns null for every call.
        activity.appUpdateManager = (AppUpdateManager) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {AppUpdateManager.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (args != null) calls.addAll(Arrays.asList(args));
                    return null;
                });
        // Reads the private listener field by name, so renaming that field in MainActivity breaks
        // this test.
        InstallStateUpdatedListener listener =
                ReflectionHelpers.getField(activity, "installStateUpdatedListener");
        // A hand-built install state whose only meaningful value is status 11; every other field
        // is zero or null.
        listener.onStateUpdate(new InstallState() {
            public int installStatus() { return 11; }
            public int installErrorCode() { return 0; }
            public long bytesDownloaded() { return 0; }
            public long totalBytesToDownload() { return 0; }
            public String packageName() { return null; }
        });
        TestSupport.idle();
        // After that state arrives, the snackbar message and its Install action must appear
        // somewhere under the content view.
        assertTrue(texts(activity.findViewById(android.R.id.content), new TreeSet<>())
                .containsAll(Arrays.asList("New update is available!", "Install")));
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // completeUpdate takes no arguments, so only its name is recorded.
        assertEquals(Arrays.asList("completeUpdate"), calls);

        activity.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());
        controller.pause().stop();
        // Stopping must unregister the same listener object, which is recorded right after the
        // method name.
        assertEquals(Arrays.asList("completeUpdate", "unregisterListener", listener), calls);
        controller.restart();
        // Restarting must register that same listener again, appending to the calls already
        // recorded.
        assertEquals(Arrays.asList("completeUpdate", "unregisterListener", listener,
                "registerListener", listener), calls);
    }

    /**
     * Writes the lucy list before setup so the first load sees it, then drains pending work so the
     * screen is filled before the test inspects it.
     */
    private static ActivityController<MainActivity> start(String lucy) throws Exception {
        TestSupport.database("{\"lucy\": " + lucy + "}");
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idle();
        return controller;
    }

    /**
     * Turns the spinner on and calls the listener stored in SwipeRefreshLayout's private mListener
     * field, as a pull gesture would. This depends on that field's name.
     */
    private static SwipeRefreshLayout refresh(Activity activity) {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener")
                .onRefresh();
        return swipe;
    }

    /**
     * Checks the next started activity and the slide enter animation. It then resets the pending
     * transition to 0 so a later check cannot pass on a stale value.
     */
    private static void assertOpened(Activity activity, Class<?> screen) {
        assertEquals(screen.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.slide_in_right,
                shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Adds the text of the view and of every descendant, depth first, to the given collection and
     * returns that collection for chaining. The loop condition stops at once for views that are
     * not groups.
     */
    private static Collection<String> texts(View view, Collection<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }
}
