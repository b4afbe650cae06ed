/*
 * A white, click-absorbing FrameLayout built in code, holding a spinner, a message and an optional
 * back label, and hidden until a show call. Every show goes through attach: on first use it
 * inserts the view over the host Activity's content, and each time it brings the view forward and
 * makes it visible. show then picks spinner or message and sets the tap handler. The transparent
 * variants set the background after show, and that colour persists, so plain showLoading keeps
 * whatever background the last variant chose.
 */
package com.mirinor.wedgit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The state cover of a screen: a spinner while its data loads, a message that can be tapped to
 * retry when loading failed, or an empty message. It lays itself over the screen's content.
 */
public class LoadingView extends FrameLayout {

    private final ProgressBar progressBar;
    private final TextView messageView;
    private final TextView backView;
    /**
     * Read at tap time, so a listener set after showFailed still takes effect.
     */
    private OnClickListener onFailedClickListener;

    public LoadingView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // Clickable even with no listener, so taps on the cover never reach the content beneath
        // it.
        setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setGravity(Gravity.CENTER);
        box.addView(progressBar);
        box.addView(messageView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        backView = new TextView(context);
        backView.setText("返回");
        backView.setPadding(30, 30, 30, 30);
        backView.setVisibility(GONE);
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        // Stays hidden and without a parent until the first show call.
        setVisibility(GONE);
    }

    /** Lays the cover over the activity's content the first time it is shown. */
    private void attach() {
        // The getParent check adds the cover only once. With a non-Activity context it is never
        // placed, though its visibility is still set.
        if (getParent() == null && getContext() instanceof Activity) {
            ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
            content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Without this, children added to the content after the cover would be drawn over it.
        bringToFront();
        setVisibility(VISIBLE);
    }

    private void show(boolean loading, String message, OnClickListener onClick) {
        attach();
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        messageView.setText(message);
        // A null message hides the text and leaves only the spinner.
        messageView.setVisibility(message == null ? GONE : VISIBLE);
        // Loading and empty states pass null, so taps then do nothing. The cover stays clickable
        // from the constructor and still swallows them.
        setOnClickListener(onClick);
    }

    public void showLoading() {
        show(true, null, null);
    }

    /** @param transparent whether the content shows through the cover while it loads */
    public void showLoading(boolean transparent) {
        show(true, null, null);
        // Set after show, so it overrides the constructor's white or the colour from an earlier
        // call.
        setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
    }

    public void showLoadingView(boolean transparent) {
        showLoading(transparent);
    }

    public void showFailed() {
        showFailed(false, "加载失败，点击重试");
    }

    public void showFailed(boolean transparent) {
        showFailed(transparent, "加载失败，点击重试");
    }

    public void showFailed(int code) {
        showFailed(false, code);
    }

    public void showFailed(boolean transparent, int code) {
        // The code goes into the message: 500 gives "加载失败(500)，点击重试".
        showFailed(transparent, "加载失败(" + code + ")，点击重试");
    }

    public void showFailed(boolean transparent, String message) {
        // Wraps the field instead of passing the listener, so the handler set by
        // setOnFailedClickListener is looked up on each tap. If none is set, the tap does nothing.
        show(false, message, v -> {
            if (onFailedClickListener != null) {
                onFailedClickListener.onClick(v);
            }
        });
        setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
    }

    public void showEmpty(boolean transparent) {
        // Shows a fixed message with no tap handler, so the empty state cannot be retried from the
        // cover.
        show(false, "暂无内容", null);
        setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
    }

    public void dismissLoadingView() {
        // Only hides the cover. It stays in the hierarchy, and the back label and listeners are
        // kept for the next show.
        setVisibility(GONE);
    }

    public void setOnFailedClickListener(OnClickListener listener) {
        onFailedClickListener = listener;
    }

    /** A back button on the cover, for screens that can't be left while it shows. */
    public void setBackView(OnClickListener onBack, int style) {
        // style 1 gives a black label; any other value gives dark grey.
        backView.setTextColor(style == 1 ? Color.BLACK : Color.DKGRAY);
        backView.setOnClickListener(onBack);
        backView.setVisibility(VISIBLE);
    }

    public void removeBackView() {
        backView.setVisibility(GONE);
    }

    public void setPaddingTop(int top) {
        // Keeps the other three paddings. The centred box moves down by half of top and the back
        // label by all of it, so top = 100 shifts the box 50 px.
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    /** The spinner with a back button on the cover, for a screen that can't be left while it loads. */
    public void showLoading(OnClickListener onBack, int style) {
        // The back label is set before the spinner shows and stays until removeBackView, so a
        // later showFailed or showEmpty still shows it.
        setBackView(onBack, style);
        showLoading();
    }
}
