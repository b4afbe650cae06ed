/*
 * Binds the edit-picture screen's layout to typed view fields. Either inflate overload reads the
 * layout and hands the root to bind, or a caller passes bind a root it already has. bind finds
 * each of the thirteen child views by id and builds the object only when all of them exist. The
 * fields are final and set once in the private constructor, so a binding keeps the views it was
 * built with. getRoot returns the root LinearLayout for setContentView or for adding to a parent.
 */
package com.mirinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirinor.R;
import com.mirinor.activity.photo.editpic.view.IMGColorGroup;
import com.mirinor.activity.photo.editpic.view.IMGView;

/**
 * ViewBinding for the {@code activity_edit_pic} layout.
 */
public final class ActivityEditPicBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMGView imgView;

  @NonNull
  public final IMGColorGroup colorGroup;

  @NonNull
  public final TextView tuya;

  @NonNull
  public final TextView tvClub;

  @NonNull
  public final TextView tvMask;

  @NonNull
  public final ImageView btnUndo;

  @NonNull
  public final TextView tvMskStyleOne;

  @NonNull
  public final TextView tvMskStyleTwo;

  @NonNull
  public final ImageView ivMskBack;

  @NonNull
  public final LinearLayout llDoodle;

  @NonNull
  public final RelativeLayout rlMosaic;

  @NonNull
  public final RelativeLayout rlClip;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Private, so bind is the only way to build one, and it passes non-null views only.
   */
  private ActivityEditPicBinding(@NonNull LinearLayout rootView, @NonNull IMGView imgView, @NonNull IMGColorGroup colorGroup, @NonNull TextView tuya, @NonNull TextView tvClub, @NonNull TextView tvMask, @NonNull ImageView btnUndo, @NonNull TextView tvMskStyleOne, @NonNull TextView tvMskStyleTwo, @NonNull ImageView ivMskBack, @NonNull LinearLayout llDoodle, @NonNull RelativeLayout rlMosaic, @NonNull RelativeLayout rlClip, @NonNull LinearLayout llBottom) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.colorGroup = colorGroup;
    this.tuya = tuya;
    this.tvClub = tvClub;
    this.tvMask = tvMask;
    this.btnUndo = btnUndo;
    this.tvMskStyleOne = tvMskStyleOne;
    this.tvMskStyleTwo = tvMskStyleTwo;
    this.ivMskBack = ivMskBack;
    this.llDoodle = llDoodle;
    this.rlMosaic = rlMosaic;
    this.rlClip = rlClip;
    this.llBottom = llBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityEditPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here and the view is added by hand below. Passing
    // parent still lets the inflater build layout params suited to that parent.
    View root = inflater.inflate(R.layout.activity_edit_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order and stop at the first missing view. Each step assigns id
   * before its findViewById, so when a break leaves the block, id still holds the id that failed.
   * For example, if color_group is absent, img_view is found, id is set to R.id.color_group, that
   * lookup returns null, and the exception names color_group. Later views are then never checked.
   */
  @NonNull
  public static ActivityEditPicBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the return and falls through to the exception. The
    // only other way out is a successful return.
    missingId: {
      id = R.id.img_view;
      IMGView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.color_group;
      IMGColorGroup colorGroup = rootView.findViewById(id);
      if (colorGroup == null) {
        break missingId;
      }

      id = R.id.tuya;
      TextView tuya = rootView.findViewById(id);
      if (tuya == null) {
        break missingId;
      }

      id = R.id.tv_club;
      TextView tvClub = rootView.findViewById(id);
      if (tvClub == null) {
        break missingId;
      }

      id = R.id.tv_mask;
      TextView tvMask = rootView.findViewById(id);
      if (tvMask == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageView btnUndo = rootView.findViewById(id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.tv_msk_style_one;
      TextView tvMskStyleOne = rootView.findViewById(id);
      if (tvMskStyleOne == null) {
        break missingId;
      }

      id = R.id.tv_msk_style_two;
      TextView tvMskStyleTwo = rootView.findViewById(id);
      if (tvMskStyleTwo == null) {
        break missingId;
      }

      id = R.id.iv_msk_back;
      ImageView ivMskBack = rootView.findViewById(id);
      if (ivMskBack == null) {
        break missingId;
      }

      id = R.id.ll_doodle;
      LinearLayout llDoodle = rootView.findViewById(id);
      if (llDoodle == null) {
        break missingId;
      }

      id = R.id.rl_mosaic;
      RelativeLayout rlMosaic = rootView.findViewById(id);
      if (rlMosaic == null) {
        break missingId;
      }

      id = R.id.rl_clip;
      RelativeLayout rlClip = rootView.findViewById(id);
      if (rlClip == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      // Casts the root, so a layout whose top-level view is not a LinearLayout fails here with a
      // ClassCastException.
      return new ActivityEditPicBinding((LinearLayout) rootView, imgView, colorGroup, tuya, tvClub, tvMask, btnUndo, tvMskStyleOne, tvMskStyleTwo, ivMskBack, llDoodle, rlMosaic, rlClip, llBottom);
    }
    // Turns the numeric id left by the failed step into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
