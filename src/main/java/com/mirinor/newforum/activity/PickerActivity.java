/*
 * Builds a screen from a text field with a confirm button and a list. A subclass's init either
 * sets up the field or calls showChoices to switch to the list. Confirming sends the trimmed text
 * to onPicked(String); tapping a row sends its position to onPicked(int). Either way the screen
 * then finishes.
 */
package com.mirinor.newforum.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

/**
 * The shortest form of the publish page's pickers: a text to type and confirm, or a list of
 * choices to tap. What is picked goes to {@link #onPicked}, then the screen closes.
 */
public abstract class PickerActivity extends AppCompatActivity {

    protected EditText editText;
    protected Button okButton;
    protected ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        editText = new EditText(this);
        okButton = new Button(this);
        okButton.setText("确定");
        // The text is trimmed before it is handed over, and the screen closes after onPicked
        // returns.
        okButton.setOnClickListener(v -> {
            onPicked(editText.getText().toString().trim());
            finish();
        });
        listView = new ListView(this);
        // Hands over the tapped row's position, then closes.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            onPicked(position);
            finish();
        });
        root.addView(editText);
        root.addView(okButton);
        root.addView(listView);
        setContentView(root);
        // Runs after the views exist and the content view is set, so init can use editText and
        // listView.
        init();
    }

    /** Sets the hint or the choices. */
    protected abstract void init();

    /**
     * Switches to choice mode: the field and button are hidden and only the list stays.
     */
    protected void showChoices(List<String> choices) {
        editText.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, choices));
    }

    /**
     * No-op by default; each subclass overrides only the form it uses.
     */
    protected void onPicked(String text) {
    }

    protected void onPicked(int position) {
    }
}
