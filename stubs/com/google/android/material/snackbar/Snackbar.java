/*
 * Stand-in for Material's Snackbar, which no registry here serves: hands on to the design
 * library's Snackbar (whose text view is R.id.snackbar_text, as Material's).
 */
package com.google.android.material.snackbar;

import android.view.View;

/**
 * Unlike Material's class, this is a plain wrapper: only make, getView, setAction and show exist.
 */
public class Snackbar {

    public static final int LENGTH_SHORT = android.support.design.widget.Snackbar.LENGTH_SHORT;
    public static final int LENGTH_LONG = android.support.design.widget.Snackbar.LENGTH_LONG;

    private final android.support.design.widget.Snackbar snackbar;

    private Snackbar(android.support.design.widget.Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(android.support.design.widget.Snackbar.make(view, text, duration));
    }

    public View getView() {
        return snackbar.getView();
    }

    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        return this;
    }

    public void show() {
        snackbar.show();
    }
}
