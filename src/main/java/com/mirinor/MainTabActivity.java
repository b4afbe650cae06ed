package com.mirinor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: the app's main screen, which hosts the tabs.
 */
public class MainTabActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
    }
}
