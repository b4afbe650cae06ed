/*
 * Connects a ChatAllHistoryFragment's view fields to views in an inflated layout and later
 * disconnects them. The constructor looks up eleven views by resource id inside source and writes
 * each into the matching field of target. unbind sets those same fields back to null and drops the
 * target reference. Call the constructor once after the layout exists, and call unbind at most
 * once afterwards, since a second unbind throws.
 */
package com.mirinor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirinor.R;
import com.mirinor.wedgit.DoubleTapTextView;

public class ChatAllHistoryFragment_ViewBinding<T extends ChatAllHistoryFragment> implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to detect a repeated call.
   */
  protected T target;

  @UiThread
  public ChatAllHistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes findRequiredViewAsType
    // throw, and the quoted field name appears in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", DoubleTapTextView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.errorItemContainer = Utils.findRequiredViewAsType(source, R.id.ll_error_item, "field 'errorItemContainer'", LinearLayout.class);
    target.tv_connect_errormsg = Utils.findRequiredViewAsType(source, R.id.tv_connect_errormsg, "field 'tv_connect_errormsg'", TextView.class);
    target.rel_nologin = Utils.findRequiredViewAsType(source, R.id.rel_nologin, "field 'rel_nologin'", RelativeLayout.class);
    target.btn_gologin = Utils.findRequiredViewAsType(source, R.id.btn_gologin, "field 'btn_gologin'", Button.class);
    // The field is named imb_contacts but is bound to the view with id img_contacts.
    target.imb_contacts = Utils.findRequiredViewAsType(source, R.id.img_contacts, "field 'imb_contacts'", SimpleDraweeView.class);
    target.sdv_icon = Utils.findRequiredViewAsType(source, R.id.sdv_icon, "field 'sdv_icon'", SimpleDraweeView.class);
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.fragment_Chat = Utils.findRequiredViewAsType(source, R.id.fragment_Chat, "field 'fragment_Chat'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields read null, so any code that touches them after unbind
    // must check for null first.
    target.tvTitle = null;
    target.swiperefreshlayout = null;
    target.recyclerView = null;
    target.errorItemContainer = null;
    target.tv_connect_errormsg = null;
    target.rel_nologin = null;
    target.btn_gologin = null;
    target.imb_contacts = null;
    target.sdv_icon = null;
    target.tool_bar = null;
    target.fragment_Chat = null;

    this.target = null;
  }
}
