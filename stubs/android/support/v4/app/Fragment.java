package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's fragment: hands on to android.app.Fragment. The framework
 * callbacks call the short-named methods, which do nothing unless a subclass overrides them.
 */
public class Fragment extends android.app.Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        b(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        i();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        a(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        a(requestCode, resultCode, data);
    }

    /** On create. */
    public void a(Bundle savedInstanceState) {
    }

    /** Creates the view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** On activity created. */
    public void b(Bundle savedInstanceState) {
    }

    /** On destroy. */
    public void i() {
    }

    /** Prepares the options menu. */
    public void a(Menu menu) {
    }

    /** Options item selected. */
    public boolean a(MenuItem item) {
        return false;
    }

    /** Activity result. */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    /** The hosting activity. */
    public AppCompatActivity r() {
        return (AppCompatActivity) getActivity();
    }

    /** The resources. */
    public Resources s() {
        return getResources();
    }

    /** Starts an activity. */
    public void a(Intent intent) {
        startActivity(intent);
    }

    /** Starts an activity for a result. */
    public void a(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
