/*
 * Holds a single id constant that is set once by the static block at class load.
 */
package androidx.lifecycle.a0;

public final class a {
    // Resource id.
    public static final int a;

    static {
        a = 2131231531;
    }
}
