/*
 * Stand-in for Material Components' Snackbar, which no registry here serves: it hands on to the
 * design support library's (a final class, so this one wraps it).
 */
package com.google.android.material.snackbar;

import android.view.View;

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

    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        return this;
    }

    public void show() {
        snackbar.show();
    }
}
