/*
 * Static helpers that join strings, either with concatenation or by appending to a StringBuilder
 * the caller passes in, plus small arithmetic, warning-log and error-conversion helpers. The
 * methods keep no state and do not call each other. Helpers that take a builder change it in
 * place, so the appended text stays in it for the caller. Those that return a String return the
 * builder's whole content, including anything it held before.
 */
package app.util;

import android.os.RemoteException;
import android.util.Log;

import lib.services.base.core.common.ErrorReporter;
import lib.services.base.core.wrapper.ObjectWrapper;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {

    /**
     * Shifts by a, scales by b, then offsets by c; for example value 5, a 1, b 2, c 3 gives (5 -
     * 1) * 2 + 3 = 11.
     */
    public static float scaleOffset(float value, float a, float b, float c) {
        return (value - a) * b + c;
    }

    /**
     * Uses int addition, so a sum past Integer.MAX_VALUE wraps around.
     */
    public static int sumFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * String concatenation turns the fragment into its toString text, and any null part into
     * "null".
     */
    public static String concatWithFragment(String a, androidx.fragment.app.Fragment f, String b) {
        return a + f + b;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * The result covers earlier content too; a builder holding "x" with a "y" and b "z" returns
     * "xyz".
     */
    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newBuilderOf(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder newBuilderWithTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * The long is appended as its decimal digits.
     */
    public static void appendWithLong(StringBuilder sb, String a, long val, String b) {
        sb.append(a);
        sb.append(val);
        sb.append(b);
    }

    /**
     * Multiplies first, then divides with integer truncation, then adds; for example 7, 3, 2, 1
     * gives 21 / 2 = 10, plus 1 = 11. A zero c throws ArithmeticException.
     */
    public static int multiplyDivideAdd(int a, int b, int c, int d) {
        return a * b / c + d;
    }

    /**
     * Logs the builder's full content under tag, and the builder keeps the appended text.
     */
    public static void appendTwoAndLogWarning(StringBuilder sb, String a, String b, String tag) {
        sb.append(a);
        sb.append(b);
        Log.w(tag, sb.toString());
    }

    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static void appendThreeAndLogWarning(StringBuilder sb, String a, String b, String c, String tag) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        Log.w(tag, sb.toString());
    }

    /**
     * Reports the message and cause first, then returns a fresh RemoteException with neither; the
     * caller chooses whether to throw it.
     */
    public static RemoteException toRemoteException(String msg, Throwable t) {
        ErrorReporter.report(msg, t);
        return new RemoteException();
    }

    // Reads a binder from the parcel, wraps it and recycles the parcel.
    public static ObjectWrapper readBinderInterface(android.os.Parcel p) {
        ObjectWrapper result =
                ObjectWrapper.Stub.asInterface(p.readStrongBinder());
        // The binder is read before recycling; the caller must not use p after this call.
        p.recycle();
        return result;
    }

    /**
     * size only sets the initial capacity and does not limit length; for example 4, "item", 7
     * gives "item7".
     */
    public static String concatWithIndexes(int size, String prefix, int idx) {
        return new StringBuilder(size).append(prefix).append(idx).toString();
    }

    public static String concatFive(int size, String a, int b, String c, int d) {
        return new StringBuilder(size).append(a).append(b).append(c).append(d).toString();
    }

    public static String appendRecyclerState(androidx.recyclerview.widget.RecyclerView rv, StringBuilder sb) {
        // Builds the text with + first and then appends it, with a leading space; a null adapter
        // or layout manager shows as "null".
        sb.append(" " + rv + ", adapter:" + rv.getAdapter() + ", layout:" + rv.getLayoutManager() + ", context:" + rv.getContext());
        return sb.toString();
    }

    public static String concatInt(String s, int i) {
        return s + i;
    }

    public static String concatUri(String s, android.net.Uri uri) {
        return s + uri;
    }

}
