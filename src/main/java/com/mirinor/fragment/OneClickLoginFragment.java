/*
 * newInstance creates the fragment with the caller's bundle as its arguments. It overrides no
 * lifecycle methods, so it creates no view of its own.
 */
package com.mirinor.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One-click login with the carrier's number check. The carrier's SDK is not part of this build,
 * so ActivityRouter never offers it and the fragment stays empty.
 */
public class OneClickLoginFragment extends Fragment {

    public static OneClickLoginFragment newInstance(Bundle arguments) {
        OneClickLoginFragment fragment = new OneClickLoginFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
