/*
 * Static one-call helpers for string and StringBuilder concatenation, map puts, small integer and
 * float expressions, preference and Remote Config reads, logging, and building ExoPlayer
 * ParserExceptions. The methods share no state. Those taking a StringBuilder append to the
 * caller's builder, so any text already in it leads the result.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcel;
import android.util.Log;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.storage.PreferenceStore;
import app.media.model.MessageViewModel;

import com.google.android.exoplayer2.ParserException;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class HelperUtils {

    public static StringBuilder newBuilder3(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder newBuilder5(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Stores messages under the autoboxed key countToPut, then returns a new list with initial
     * capacity bufferSize that already holds msg.
     */
    public static ArrayList putAndCreateList(int countToPut, HashMap map, ArrayList messages, int bufferSize, String msg) {
        map.put(countToPut, messages);
        ArrayList list = new ArrayList(bufferSize);
        list.add(msg);
        return list;
    }

    /**
     * Adds msg to buf before storing flush under count. The returned list is empty with capacity
     * size, and unlike putAndCreateList it does not contain msg.
     */
    public static ArrayList addAndCreateList(ArrayList buf, String msg, int count, HashMap bufMap, ArrayList flush, int size) {
        buf.add(msg);
        bufMap.put(count, flush);
        return new ArrayList(size);
    }

    /**
     * Values shift by one against their names: k1 gets parts, k2 gets c1, k3 gets c2 and k4 gets
     * c3.
     */
    public static void putFourEntries(int parts, HashMap map, String k1, int c1, String k2, int c2, String k3, int c3, String k4) {
        map.put(k1, parts);
        map.put(k2, c1);
        map.put(k3, c2);
        map.put(k4, c3);
    }

    public static void setMenuItemIcon(Menu menu, int index, int icon) {
        menu.getItem(index).setIcon(icon);
    }

    public static void logAndPutParam(PreferenceStore store, String k, String v, String tag, String msg) {
        store.putString(k, v);
        Log.d(tag, msg);
    }

    /**
     * The preferences file name is sb's current text, then the package name, then key. For
     * example, with an empty builder, package "a.b" and key "_prefs", the name is "a.b_prefs".
     */
    public static SharedPreferences getPrefs(Context context, StringBuilder sb, String key, int mode, String msg) {
        sb.append(context.getPackageName());
        sb.append(key);
        SharedPreferences prefs = context.getSharedPreferences(sb.toString(), mode);
        return prefs;
    }

    public static void logConcatInt(String prefix, int value, String tag) {
        com.google.android.exoplayer2.util.Log.w(tag, prefix + value);
    }

    /**
     * For example, "a", '/' and "b" append "a/b".
     */
    public static void appendWithChar(StringBuilder sb, String part1, char separator, String part2) {
        sb.append(part1);
        sb.append(separator);
        sb.append(part2);
    }

    /**
     * Logs the builder's whole content after the append, not just part.
     */
    public static void appendAndLog(StringBuilder sb, String part, String tag) {
        sb.append(part);
        com.google.android.exoplayer2.util.Log.w(tag, sb.toString());
    }

    /**
     * The message becomes the list size as decimal text, such as "3".
     */
    public static void reportSize(ArrayList list, MessageViewModel messageViewModel) {
        messageViewModel.setMessage(String.valueOf(list.size()));
    }

    /**
     * The exception message is prefix followed by the code in decimal. The cause is attached
     * unchanged.
     */
    public static ParserException createWrappedError(String prefix, int code, Throwable cause) {
        return ParserException.createForMalformedContainer(prefix + code, cause);
    }

    public static ParserException createLongWrappedError(String prefix, long code, String suffix, Throwable cause) {
        return ParserException.createForMalformedContainer(prefix + code + suffix, cause);
    }

    /**
     * Recycles the parcel right after reading the binder, so the caller must not read from that
     * parcel afterwards.
     */
    public static IObjectWrapper readWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * Computes (a - b) * t + offset. For example, a=10, b=4, t=0.5 and offset=1 give 4.0.
     */
    public static float lerp(float a, float b, float t, float offset) {
        return (a - b) * t + offset;
    }

    /**
     * Computes d - (a + b) * c, wrapping on int overflow. For example, a=1, b=2, c=3 and d=20 give
     * 11.
     */
    public static int subtractProduct(int a, int b, int c, int d) {
        return d - ((a + b) * c);
    }

    /**
     * Capacity is only the starting size; the builder grows if the prefix and id need more room.
     */
    public static String buildString(int capacity, String prefix, int id) {
        return new StringBuilder(capacity).append(prefix).append(id).toString();
    }

    /**
     * Returns everything in sb, including text appended before this call.
     */
    public static String appendViewText(RecyclerView recyclerView, StringBuilder sb) {
        // The view, its adapter, layout manager and context, as RecyclerView's own error messages
        // name them.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:"
                + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    /**
     * Returns the Remote Config string stored for key.
     */
    public static String readValue(FirebaseRemoteConfig map, String key, String defValue) {
        String value = map.getString(key);
        return value;
    }

    public static String concatInt(String text, int value) {
        return text + value;
    }

    public static String concatStrIntStr(String s1, int i, String s2) {
        return s1 + i + s2;
    }

    public static String concatWithInts(String s1, int i1, String s2, int i2) {
        return s1 + i1 + s2 + i2;
    }

    public static String concatFive(String s1, int i1, String s2, int i2, String s3) {
        return s1 + i1 + s2 + i2 + s3;
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatFragment(String tag, Fragment fragment, String suffix) {
        return tag + fragment + suffix;
    }

    /**
     * Integer division truncates before total is added. For example, 7*3/2+1 is 21/2 = 10, plus 1,
     * giving 11.
     */
    public static int proportion(int numerator, int multiplier, int step, int total) {
        return (numerator * multiplier) / step + total;
    }

    public static String concatPair(String a, String b) {
        return a + b;
    }

    public static String concatTriple(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatQuad(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String concatQuint(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static String appendIntAndStr(StringBuilder sb, int i, String s) {
        sb.append(i);
        sb.append(s);
        return sb.toString();
    }

    public static String appendTwoAndGet(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * Appends the parser's current position description, then the given description text.
     */
    public static String describeParser(XmlPullParser parser, StringBuilder sb, String description) {
        sb.append(parser.getPositionDescription());
        sb.append(description);
        return sb.toString();
    }

    public static StringBuilder newBuilderOf(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderWithInt(String prefix, int number, String suffix) {
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }

    public static StringBuilder newBuilderMixed(String prefix, int number, String separator, int id, String suffix) {
        return new StringBuilder().append(prefix).append(number).append(separator).append(id).append(suffix);
    }

    /**
     * Adds offset to the string's hash, then multiplies, wrapping on overflow. For example, "a"
     * (hash 97) with offset 3 and multiplier 2 gives 200.
     */
    public static int hashScale(String text, int offset, int multiplier) {
        return (text.hashCode() + offset) * multiplier;
    }

    public static StringBuilder newBuilderLong(String prefix, long number, String suffix) {
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }

    public static StringBuilder newBuilderPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
}
