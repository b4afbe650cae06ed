/*
 * Binds the views of the activity_person_info_guide layout: a LinearLayout root, also exposed as
 * mainLayout, plus a back control, a title text and a Toolbar. Both inflate methods end in bind,
 * which looks up the three child views by id and throws naming the first one missing, so a built
 * instance holds no null field.
 */
package com.mirinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.mirinor.R;

/**
 * ViewBinding for the {@code activity_person_info_guide} layout.
 *
 * <p>Provides type-safe access to all views defined in that layout.
 */
public final class ActivityPersonInfoGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final TextView paiParticipateTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPersonInfoGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull RelativeLayout btnBack,
      @NonNull TextView paiParticipateTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.btnBack = btnBack;
    this.paiParticipateTitle = paiParticipateTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonInfoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonInfoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root rather than parent, and bind always
    // receives that root.
    View root = inflater.inflate(R.layout.activity_person_info_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonInfoGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.btn_back;
      RelativeLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.pai_participate_title;
      TextView paiParticipateTitle = rootView.findViewById(id);
      if (paiParticipateTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPersonInfoGuideBinding((LinearLayout) rootView, mainLayout, btnBack,
          paiParticipateTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, with id set to the missing view's id; for example, it is
    // R.id.toolbar when btn_back and pai_participate_title exist but the Toolbar does not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
