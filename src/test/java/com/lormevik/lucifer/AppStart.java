/*
 * The run asserts nothing and only prints results. It starts the launcher activity, drains the
 * main looper, and then samples the slider's text ten times two simulated seconds apart. It then
 * prints the latest toast, the distinct captions and the number of grid cells.
 */
package com.lormevik.lucifer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app's start: launches the manifest's launcher activity under Robolectric on the database
 * file that -Dfirebase.database.file names (default stubs/data/database.json) and prints what the
 * screen shows. Run it by name: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The launcher is taken from the manifest's launch intent, so the run follows whichever
        // activity is marked as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup drives create, start and resume, so the activity is fully on screen before it is
        // inspected.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the main-thread tasks still queued after setup, so results posted late are on
        // screen before anything is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + launcher.getSimpleName());
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());

        SliderLayout slider = activity.findViewById(R.id.v_p);
        // LinkedHashSet drops repeats but keeps first-seen order, so each caption prints once even
        // though slides recur across the ten samples.
        Set<String> captions = new LinkedHashSet<>();
        for (int i = 0; i < 10; i++) {
            collectText(slider, captions);
            // Advancing the fake clock by two seconds lets the slider move on; ten samples span
            // twenty seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        System.out.println("Slides (" + captions.size() + "): " + String.join(" | ", captions));

        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        System.out.println("Pictures in the grid: " + grid.getAdapter().getItemCount());
    }

    /**
     * Depth-first walk that adds the text of every TextView it meets. Views that are neither
     * TextViews nor groups are skipped.
     */
    private static void collectText(View view, Set<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), into);
            }
        }
    }
}
