/*
 * Robolectric tests for smaller pieces: CustomAdapter's image rows and tap, ToysFragment's layout,
 * the player service's binding, the StringHelper utilities and the ObjectWrapper binder round
 * trip.
 */
package com.lormevik.lucifer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Parcel;
import android.util.Log;
import android.util.Xml;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringHelper;
import lib.services.base.core.wrapper.ObjectWrapper;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    @Test
    public void customAdapterShowsEachImageAndTapOpensViewWallap() throws Exception {
        String a = TestSupport.picture(Color.RED), b = TestSupport.picture(Color.BLUE);
        // A bare Activity hosts the list, so the adapter is exercised apart from any app screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(new CustomAdapter(Arrays.asList(new Custom_Items(a), new Custom_Items(b)), activity));
        activity.setContentView(rv);
        TestSupport.idle();

        for (int i = 0; i < 2; i++) {
            ImageView image = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imageview);
            // Idles up to twenty more rounds while a cell still has no drawable, and fails only if
            // none arrives by then.
            for (int round = 0; round < 20 && image.getDrawable() == null; round++) TestSupport.idle();
            assertNotNull(image.getDrawable());
        }
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewWallap.class.getName(), intent.getComponent().getClassName());
        // Unlike PicturesAdapter, this adapter passes the image string itself under "images"
        // instead of a position, and sets FLAG_ACTIVITY_NEW_TASK.
        assertEquals(b, intent.getStringExtra("images"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void toysFragmentShowsItsLayoutAndServiceRefusesBinding() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ToysFragment fragment = new ToysFragment();
        // commitNow attaches the fragment synchronously, so getView is ready on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView text = (TextView) ((LinearLayout) fragment.getView()).getChildAt(0);
        assertEquals("A new version of the app is available.", text.getText().toString());

        SturkoPlayerService service = Robolectric.buildService(SturkoPlayerService.class).create().get();
        // A null result from onBind means no client can bind to the service.
        assertNull(service.onBind(new Intent(activity, SturkoPlayerService.class)));
    }

    @Test
    public void stringHelpersGiveTheirResults() throws Exception {
        // Fixed inputs with known results pin each helper's arithmetic and concatenation, for
        // example sumFour(1, 2, 3, 4) giving 10.
        assertEquals(11f, StringHelper.scaleOffset(5f, 1f, 2f, 3f), 0f);
        assertEquals(10, StringHelper.sumFour(1, 2, 3, 4));
        assertEquals(11, StringHelper.multiplyDivideAdd(7, 3, 2, 1));
        assertEquals("ab", StringHelper.concatTwo("a", "b"));
        assertEquals("abc", StringHelper.concatThree("a", "b", "c"));
        assertEquals("a7", StringHelper.concatInt("a", 7));
        assertEquals("a1b2", StringHelper.concatFive(8, "a", 1, "b", 2));
        assertEquals("xab", StringHelper.appendTwo(new StringBuilder("x"), "a", "b"));
        assertEquals("xabcd", StringHelper.appendFour(new StringBuilder("x"), "a", "b", "c", "d"));
        StringBuilder sb = new StringBuilder("x");
        // 5000000000 is beyond int range, so this checks the long is appended in full.
        StringHelper.appendWithLong(sb, "a", 5000000000L, "b");
        assertEquals("xa5000000000b", sb.toString());

        // A real pull parser positioned on <root/> supplies the description that the helper's
        // output is compared against.
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<root/>"));
        parser.next();
        String position = StringHelper.appendPositionDescription(parser, new StringBuilder("at "), "!");
        assertEquals("at " + parser.getPositionDescription() + "!", position);
        assertTrue(position.contains("root"));

        // The appended text "xab" must be logged at WARN under the tag passed as the last
        // argument.
        StringHelper.appendTwoAndLogWarning(new StringBuilder("x"), "a", "b", "Parts");
        ShadowLog.LogItem warning = ShadowLog.getLogsForTag("Parts").get(0);
        assertEquals(Log.WARN, warning.type);
        assertEquals("xab", warning.msg);
    }

    @Test
    public void binderAndRecyclerHelpers() throws Exception {
        Throwable cause = new IllegalStateException("boom");
        // The failure must also be reported through ErrorReporter, checked by its log entry,
        // message and throwable.
        assertNotNull(StringHelper.toRemoteException("binder failed", cause));
        ShadowLog.LogItem report = ShadowLog.getLogsForTag("ErrorReporter").get(0);
        assertEquals("binder failed", report.msg);
        assertSame(cause, report.throwable);

        // An empty anonymous Stub is enough, because the interface declares no calls.
        ObjectWrapper.Stub stub = new ObjectWrapper.Stub() {};
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(stub);
        parcel.setDataPosition(0);
        // Read back in the same process, the binder resolves to the stub object itself.
        assertSame(stub, StringHelper.readBinderInterface(parcel));
        assertSame(parcel, Parcel.obtain());
        // A plain Binder has no local ObjectWrapper, so it comes back wrapped in Proxy, whose
        // asBinder returns the original binder.
        Binder other = new Binder();
        parcel.writeStrongBinder(other);
        parcel.setDataPosition(0);
        assertSame(other, StringHelper.readBinderInterface(parcel).asBinder());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        CustomAdapter adapter = new CustomAdapter(Collections.<Custom_Items>emptyList(), activity);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        rv.setAdapter(adapter);
        rv.setLayoutManager(layout);
        // The dump must keep the given prefix and name the adapter and layout manager by their
        // toString values.
        String state = StringHelper.appendRecyclerState(rv, new StringBuilder("rv"));
        assertTrue(state.startsWith("rv"));
        assertTrue(state.contains("adapter:" + adapter) && state.contains("layout:" + layout));
    }
}
