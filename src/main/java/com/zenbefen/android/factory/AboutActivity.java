/*
 * Builds a scrolling text page in code. It then fetches the url extra through BaseActivity's
 * mDataRequestUtil and shows the reply as plain text. On failure it shows the error through
 * ValidateHelper.
 */
package com.zenbefen.android.factory;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenbefen.android.factory.base.BaseActivity;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.ValidateHelper;

/**
 * A module's About page; type "3" (the only one the screens open) shows the text at the url it
 * is handed, e.g. a game's rules.
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final TextView text = new TextView(this);
		// The padding of 30 is in pixels, not dp, so the margin looks smaller on dense screens.
		text.setPadding(30, 30, 30, 30);
		ScrollView page = new ScrollView(this);
		page.addView(text);
		setContentView(page);
		mDataRequestUtil.request(getIntent().getStringExtra("url"), new DataRequestUtil.SuccessResponseListener() {
			@Override
			public void successResponse(String response) {
				// The reply is shown as raw text, markup included.
				text.setText(response);
			}
		}, new DataRequestUtil.ErrorResponseListener() {
			@Override
			public void errorResponse(String error) {
				ValidateHelper.showFailureError(AboutActivity.this, error);
			}
		});
	}
}
