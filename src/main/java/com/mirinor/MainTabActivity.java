/*
 * The main activity puts a PaiFragment into the tab container when it is first created, and can
 * lay a side panel over its content.
 */
package com.mirinor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mirinor.fragment.PaiFragment;

/**
 * The launcher: the app's main screen, which hosts the tabs.
 */
public class MainTabActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        // This is skipped on recreation because the fragment manager restores the fragment itself;
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_tab_content, new PaiFragment()).commit();
        }
    }

    private View sidePanel;

    /** Opens the side panel over the tabs, on a shadow that closes it when tapped. */
    public void showShadow() {
        // The overlay is built once and kept; later calls only make it visible again.
        if (sidePanel == null) {
            FrameLayout shadow = new FrameLayout(this);
            // Half-transparent black: an alpha of 0x80 over the content.
            shadow.setBackgroundColor(0x80000000);
            // Tapping the shadow hides it, panel included; the panel is clickable, so taps on the
            // panel are consumed and do not close it.
            shadow.setOnClickListener(v -> v.setVisibility(View.GONE));
            View panel = new View(this);
            panel.setBackgroundColor(0xFFFFFFFF);
            panel.setClickable(true);
            // The panel is three quarters of the screen width; a screen 1080 px wide gives a panel
            // 810 px wide.
            shadow.addView(panel, new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 3 / 4,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START));
            ((FrameLayout) findViewById(android.R.id.content)).addView(shadow);
            sidePanel = shadow;
        }
        sidePanel.setVisibility(View.VISIBLE);
    }
}
