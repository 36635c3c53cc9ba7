// Stand-in for the Play services type that com.google.firebase.a.a keeps.
package com.google.android.gms.c;

public interface av {
}
