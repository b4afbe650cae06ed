/*
 * Binds the activity_datinggiftpopu layout, whose root is a LinearLayout, to nine typed fields. At
 * the top are a back button, a title, a tab strip and a ViewPager. Below them are a rank line, an
 * avatar image, a user name and a login button. inflate builds the view and calls bind. bind finds
 * each id in the order of the fields and gives up at the first one that is missing. The binding is
 * therefore either complete, with every field non-null, or never made at all, in which case a
 * NullPointerException names the missing view.
 */
package com.mirinor.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirinor.R;
import com.mirinor.wedgit.SlidingTabLayout;

/**
 * ViewBinding for the {@code activity_datinggiftpopu} layout.
 */
public final class ActivityDatinggiftpopuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final ImageView ivavatarBottomDatingpopu;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView loginButton;

  /**
   * The constructor is private and takes every view, so a binding comes only from bind once all
   * eight views and the root are in hand.
   */
  private ActivityDatinggiftpopuBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton, @NonNull TextView titleText, @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull TextView rankText, @NonNull ImageView ivavatarBottomDatingpopu, @NonNull TextView usernameText, @NonNull TextView loginButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.rankText = rankText;
    this.ivavatarBottomDatingpopu = ivavatarBottomDatingpopu;
    this.usernameText = usernameText;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This one-argument form builds a standalone view with no parent and does not attach it.
   */
  @NonNull
  public static ActivityDatinggiftpopuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatinggiftpopuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true, the root is added to parent
    // afterwards, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_datinggiftpopu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatinggiftpopuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the view that was not
    // found.
    missingId: {
      // The lookups run in field order, so when several ids are missing, the exception names the
      // earliest one in this sequence.
      id = R.id.back_button;
      TextView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.rank_text;
      TextView rankText = rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      // The avatar is the only ImageView here; the other single views are all TextViews.
      id = R.id.ivavatar_bottom_datingpopu;
      ImageView ivavatarBottomDatingpopu = rootView.findViewById(id);
      if (ivavatarBottomDatingpopu == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = rootView.findViewById(id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeeded; the cast needs the layout's root to
      // be a LinearLayout.
      return new ActivityDatinggiftpopuBinding((LinearLayout) rootView, backButton, titleText, tabLayout, viewPager, rankText, ivavatarBottomDatingpopu, usernameText, loginButton);
    }
    // This runs only after a break; getResourceName turns the id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
