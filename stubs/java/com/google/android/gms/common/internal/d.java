// Stand-in for Play services' precondition helper, under its shrunk name.
package com.google.android.gms.common.internal;

public final class d {

    /** checkNotNull */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
