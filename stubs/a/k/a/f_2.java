// Stand-in for androidx's Fragment (shrunk name a.k.a.f_2): the androidx lifecycle reaches the shrunk overrides.
package a.k.a;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class f_2 extends Fragment {
    /** The "called" flag of the shrunk lifecycle methods. */
    public boolean E;
    /** The view that a(LayoutInflater, ViewGroup, Bundle) returned. */
    public View G;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        G = a(inflater, container, savedInstanceState);
        return G;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        b(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        X();
    }

    @Override
    public void onPause() {
        super.onPause();
        Y();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        W();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        R();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        a(requestCode, resultCode, data);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void c(Bundle savedInstanceState) {
        E = true;
    }

    public void b(Bundle savedInstanceState) {
        E = true;
    }

    public void X() {
        E = true;
    }

    public void Y() {
        E = true;
    }

    public void W() {
        E = true;
    }

    public void R() {
        E = true;
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }

    public Activity g() {
        return getActivity();
    }

    public View F() {
        return getView();
    }

    public Resources y() {
        return getResources();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public void a(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
