/*
 * Robolectric tests of the wallpaper viewer and its bottom sheet. setUp makes three solid PNG
 * files the shared picture list, gets the Room favourite DAO and clears the recorded wallpaper
 * flags. open(index) starts the viewer on that picture and waits until its favourite button shows
 * a resource drawable. until() repeatedly idles the main looper and background work until a
 * condition holds. The tests cover the pager start page and favourite state, toggling a favourite,
 * downloading with a permission check, each set-wallpaper row with the flags it passes, and the
 * sheet's home-wallpaper action, its failure path and its host check.
 */
package com.lormevik.lucifer;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.lormevik.lucifer.adapter.ViewPagerAdapter;
import com.lormevik.lucifer.common.Common;
import com.lormevik.lucifer.database.Favorite;
import com.lormevik.lucifer.database.FavoriteDao;
import com.lormevik.lucifer.database.FavoriteRoomDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ViewWallapTest {

    /**
     * Applies the app theme before super.onCreate, where AppCompatActivity sets up its theme, so
     * hosted fragments inflate under it.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Implements the listener the sheet requires of its host; plain Host lacks it and is used to
     * provoke the sheet's ClassCastException.
     */
    public static class ListeningHost extends Host implements BottomSheet.BottomSheetListener {}

    private final Application app = RuntimeEnvironment.getApplication();
    private FavoriteDao dao;

    @Before
    public void setUp() throws Exception {
        // Three distinct files give the viewer pages 0, 1 and 2. Common.LIST_PICTURES is static,
        // so each test starts from this list even after a test replaces it.
        Common.LIST_PICTURES = Arrays.asList(TestSupport.picture(Color.RED), TestSupport.picture(Color.BLUE),
                TestSupport.picture(Color.GREEN));
        dao = FavoriteRoomDatabase.getDatabase(app).dao();
        // FLAGS is a static list, so calls recorded by an earlier test would otherwise remain.
        WallpaperManagerShadow.FLAGS.clear();
    }

    private ViewWallap open(int index) throws Exception {
        Intent intent = new Intent(app, ViewWallap.class).putExtra("current_img", index);
        ViewWallap activity = Robolectric.buildActivity(ViewWallap.class, intent).setup().get();
        // Robolectric reports -1 for a drawable not created from a resource, so this waits until
        // the viewer has chosen red or gray after its favourite lookup.
        until(() -> favourite(activity) != -1);
        return activity;
    }

    private static void until(BooleanSupplier done) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Each TestSupport.idle round sleeps about 1 s in total, so the condition gets up to about
        // 30 s before the assertion fails the test.
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) TestSupport.idle();
        assertTrue(done.getAsBoolean());
    }

    private static int favourite(ViewWallap activity) {
        return shadowOf(activity.favShine.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagerStartsAtCurrentImageAndFavouriteFollowsThePage() throws Exception {
        // Stored before opening so that the lookup for picture 1 finds it and the heart starts
        // red.
        dao.insertFavorite(new Favorite(Common.LIST_PICTURES.get(1), "1"));
        ViewWallap activity = open(1);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // From item 1, ViewPager's default offscreen limit of one keeps pages 0, 1 and 2 attached,
        // and each must have its picture loaded.
        for (int i = 0; i < 3; i++) assertNotNull(((ImageView) pager.getChildAt(i)).getDrawable());
        assertEquals(R.drawable.fav_btn_bg_red, favourite(activity));
        // Page 2 has no stored favourite, so the heart must turn gray; going back to page 1 must
        // turn it red again.
        pager.setCurrentItem(2, false);
        until(() -> favourite(activity) == R.drawable.fav_btn_bg_gray);
        pager.setCurrentItem(1, false);
        until(() -> favourite(activity) == R.drawable.fav_btn_bg_red);
    }

    @Test
    public void favouriteButtonAddsThenRemoves() throws Exception {
        ViewWallap activity = open(0);
        activity.favShine.performClick();
        until(() -> ShadowToast.showedToast("Added to favorites"));
        assertEquals(R.drawable.fav_btn_bg_red, favourite(activity));
        assertNotNull(dao.doExist(Common.LIST_PICTURES.get(0)));
        activity.favShine.performClick();
        until(() -> ShadowToast.showedToast("Removed from favorites"));
        assertEquals(R.drawable.fav_btn_bg_gray, favourite(activity));
        // The second click must delete the row, not merely change the icon.
        assertNull(dao.doExist(Common.LIST_PICTURES.get(0)));
    }

    @Test
    public void downloadAsksPermissionThenSavesJpeg() throws Exception {
        ViewWallap activity = open(1);
        // Without the storage permission, the first click only requests WRITE_EXTERNAL_STORAGE and
        // opens no dialog.
        activity.downldShine.performClick();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(ShadowDialog.getLatestDialog());

        // Once the permission is granted, the same click must save the file, toast, and dismiss
        // its progress dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.downldShine.performClick();
        until(() -> ShadowToast.showedToast("Downloaded successfully"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The file must land in a folder named after the app under external storage, and exactly
        // one file must be written.
        File[] files = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));
        // FF D8 is the JPEG start-of-image marker, so this checks the bytes and not just the file
        // extension.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8};
        assertArrayEquals(jpeg, Arrays.copyOf(Files.readAllBytes(files[0].toPath()), 2));
        // The first broadcast must ask the media scanner to index the saved file by its file Uri.
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(files[0]), scan.getData());
    }

    @Test
    public void setWallpaperOptionsSetTheirFlags() throws Exception {
        ViewWallap activity = open(2);
        // rows, flags and toasts are parallel. Row l1 behaves like the lock-screen row, and
        // set_as_both must make two calls, lock first and then system, giving two entries in
        // FLAGS.
        int[] rows = {R.id.l1, R.id.set_as_lock_screen, R.id.set_as_home_screen, R.id.set_as_both};
        Integer[][] flags = {{FLAG_LOCK}, {FLAG_LOCK}, {FLAG_SYSTEM}, {FLAG_LOCK, FLAG_SYSTEM}};
        String[] toasts = {"Lock screen wallpaper applied", "Lock screen wallpaper applied",
                "Home screen wallpaper applied", "Home screen and lock screen wallpaper applied"};
        for (int i = 0; i < rows.length; i++) {
            // Cleared each round so that until() waits for this row's calls and not the previous
            // row's.
            WallpaperManagerShadow.FLAGS.clear();
            activity.applyWallp.performClick();
            AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(sheet.isShowing());
            sheet.findViewById(rows[i]).performClick();
            // Tapping a row must immediately show a "Please wait..." dialog, which must be
            // dismissed once the wallpaper is applied.
            AlertDialog wait = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Please wait...", ((TextView) wait.findViewById(R.id.dmax_spots_title)).getText().toString());
            until(() -> !WallpaperManagerShadow.FLAGS.isEmpty());
            assertEquals(Arrays.asList(flags[i]), WallpaperManagerShadow.FLAGS);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertFalse(wait.isShowing());
        }
    }

    @Test
    public void bottomSheetSetsHomeWallpaperOnlyInAListeningHost() throws Exception {
        ListeningHost host = Robolectric.buildActivity(ListeningHost.class).setup().get();
        BottomSheet sheet = new BottomSheet();
        // The test supplies the sheet's pager itself, and item 1 selects the second picture.
        sheet.viewPager = new ViewPager(host);
        sheet.viewPager.setAdapter(new ViewPagerAdapter(host, Common.LIST_PICTURES));
        sheet.viewPager.setCurrentItem(1);
        sheet.show(host.getSupportFragmentManager(), "sheet");
        // Lets the show transaction run and the sheet's views be created, so setAsHome exists
        // before it is clicked.
        TestSupport.idle();
        sheet.setAsHome.performClick();
        until(() -> !WallpaperManagerShadow.FLAGS.isEmpty());
        assertEquals(Arrays.asList(FLAG_SYSTEM), WallpaperManagerShadow.FLAGS);
        assertEquals("Home screen wallpaper applied", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.alertDialog.isShowing());

        // Paths that do not exist make applying fail; the sheet must still dismiss its dialog and
        // show the error toast.
        Common.LIST_PICTURES = Arrays.asList("/missing.png", "/missing.png");
        sheet.setAsHome.performClick();
        until(() -> !sheet.alertDialog.isShowing());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());

        Host plain = Robolectric.buildActivity(Host.class).setup().get();
        // show() only queues the transaction, so the host check runs, and throws, inside
        // executePendingTransactions. The expected message is the host's toString with no space
        // before "must".
        new BottomSheet().show(plain.getSupportFragmentManager(), "sheet");
        ClassCastException e = assertThrows(ClassCastException.class,
                () -> plain.getSupportFragmentManager().executePendingTransactions());
        assertEquals(plain + "must implement BottomSheetListener", e.getMessage());
    }
}
