package com.lormevik.lucifer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsSlidesAndOneGridCellPerPicture() throws Exception {
        String a = TestSupport.picture(Color.RED), b = TestSupport.picture(Color.BLUE);
        TestSupport.database("{\"lucy\": [\"" + a + "\", \"" + b + "\", \"" + a + "\"]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, activity.pictureList.size());
        assertEquals(b, activity.pictureList.get(1));
    }
}
