/*
 * Holds one av instance, passed to d.a before being stored; the three nested classes carry no
 * state.
 */
package com.google.firebase.a;

import com.google.android.gms.c.av;
import com.google.android.gms.common.internal.d;

public final class a {
    public static class a_2 {
        public a_2() {
        }
    }

    public static class b {
    }

    public static class c {
    }

    private final av a;

    public a(av impl) {
        d.a(impl);
        this.a = impl;
    }
}
