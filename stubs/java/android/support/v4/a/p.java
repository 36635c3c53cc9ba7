// Stand-in for the support library's Fragment, under the shrunk name the app calls: each member hands on to android.app.Fragment.
package android.support.v4.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class p extends Fragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        c(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreate */
    public void c(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** getActivity */
    public final Activity b() {
        return getActivity();
    }

    /** getContext */
    public final Context c() {
        return getContext();
    }

    /** getString */
    public final String a(int resId) {
        return getString(resId);
    }

    /** startActivity */
    public final void a(Intent intent) {
        startActivity(intent);
    }
}
