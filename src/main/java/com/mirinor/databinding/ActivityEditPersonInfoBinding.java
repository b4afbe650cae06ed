/*
 * Gives typed access to the views of the activity_edit_person_info layout so callers can use them
 * without searching by ID. The path is inflate, which builds the view tree from the layout, then
 * bind, which looks up each required view under the inflated root, then the private constructor,
 * which stores them in final fields. If any required view is absent, bind throws a
 * NullPointerException naming the resource of the first absent ID, and no instance is created.
 * After construction the binding holds fixed references, and getRoot hands back the top-level
 * FrameLayout for use as the screen content.
 */
package com.mirinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirinor.R;
import com.mirinor.wedgit.labelLayout.LabelLayout;

/**
 * Instances can only come from bind, directly or through inflate, because the constructor is
 * private; each instance ties every field to views inside one inflated tree.
 */
public final class ActivityEditPersonInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same FrameLayout object that bind
   * also stores in flContent.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under R.id.activity_edit_person_info and required to be a LinearLayout; it is the
   * first view bind checks, before the root is cast.
   */
  @NonNull
  public final LinearLayout activityEditPersonInfo;

  /**
   * Not found by ID: bind stores the root view itself here, so flContent and getRoot() return the
   * same object.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flSyncAvatar;

  /**
   * Each public view field matches the layout ID with the same words in snake_case, such as
   * imgHead for R.id.img_head and ivForward10 for R.id.iv_forward10. Renaming an ID in the layout
   * without updating bind makes every bind call fail.
   */
  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView ivDecStatus;

  @NonNull
  public final ImageView ivForward;

  /**
   * Fields and lookups are ordered by name as text, so ivForward10 and ivForward11 come before
   * ivForward2 rather than in numeric order.
   */
  @NonNull
  public final ImageView ivForward10;

  @NonNull
  public final ImageView ivForward11;

  @NonNull
  public final ImageView ivForward2;

  @NonNull
  public final ImageView ivForward3;

  @NonNull
  public final ImageView ivForward4;

  @NonNull
  public final ImageView ivForward5;

  @NonNull
  public final ImageView ivForward6;

  @NonNull
  public final ImageView ivForward7;

  @NonNull
  public final ImageView ivForward8;

  @NonNull
  public final ImageView ivForward9;

  @NonNull
  public final ImageView ivForwardGender;

  @NonNull
  public final ImageView ivForwardHope;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivSyncSelect;

  @NonNull
  public final ImageView ivSyncUnselect;

  @NonNull
  public final ImageView ivVideoStatus;

  /**
   * Declared as the app's own LabelLayout type, so the view under R.id.lab_tags must be that class
   * or a subclass of it, or the assignment in bind fails.
   */
  @NonNull
  public final LabelLayout labTags;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llSetHeader;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final RelativeLayout rlAddr;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlCar;

  @NonNull
  public final RelativeLayout rlDeclaration;

  @NonNull
  public final RelativeLayout rlEducation;

  @NonNull
  public final RelativeLayout rlFeeling;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlHope;

  @NonNull
  public final RelativeLayout rlIncome;

  @NonNull
  public final RelativeLayout rlPhotoTips;

  @NonNull
  public final RelativeLayout rlProfession;

  @NonNull
  public final RelativeLayout rlStature;

  @NonNull
  public final RelativeLayout rlWeight;

  /**
   * The androidx RecyclerView found under R.id.rv_content; bind only stores the reference and does
   * not set it up.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvAddrTag;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTag;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvCarTag;

  @NonNull
  public final TextView tvCheckText;

  @NonNull
  public final TextView tvCommit;

  /**
   * A separate view from tvCommit, looked up under its own ID R.id.tv_commit1, so both IDs must
   * exist in the layout.
   */
  @NonNull
  public final TextView tvCommit1;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvDeclaration;

  @NonNull
  public final TextView tvDescriptionContent;

  @NonNull
  public final TextView tvEducation;

  @NonNull
  public final TextView tvEducationTag;

  @NonNull
  public final TextView tvFeeling;

  @NonNull
  public final TextView tvFeelingTag;

  @NonNull
  public final TextView tvFengmian;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderTag;

  @NonNull
  public final TextView tvHope;

  @NonNull
  public final TextView tvHopeTag;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvIncomeTag;

  @NonNull
  public final TextView tvJieshao;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoRenzheng;

  @NonNull
  public final TextView tvProfession;

  @NonNull
  public final TextView tvProfessionTag;

  @NonNull
  public final TextView tvRenzheng;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvStature;

  @NonNull
  public final TextView tvStatureTag;

  @NonNull
  public final TextView tvStrProfilePercent;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValueProfilePercent;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightTag;

  /**
   * Typed as plain View, so bind accepts any widget class under R.id.view_percent without a cast
   * failing.
   */
  @NonNull
  public final View viewPercent;

  /**
   * Many parameters share a type (ImageView, TextView, RelativeLayout), so swapping two arguments
   * of the same type in bind's call would still compile but would bind each field to the other's
   * view. The argument list in bind must keep exactly this order.
   */
  private ActivityEditPersonInfoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout activityEditPersonInfo, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flSyncAvatar, @NonNull ImageView imgHead,
      @NonNull ImageView ivDecStatus, @NonNull ImageView ivForward, @NonNull ImageView ivForward10,
      @NonNull ImageView ivForward11, @NonNull ImageView ivForward2, @NonNull ImageView ivForward3,
      @NonNull ImageView ivForward4, @NonNull ImageView ivForward5, @NonNull ImageView ivForward6,
      @NonNull ImageView ivForward7, @NonNull ImageView ivForward8, @NonNull ImageView ivForward9,
      @NonNull ImageView ivForwardGender, @NonNull ImageView ivForwardHope,
      @NonNull ImageView ivHeart, @NonNull ImageView ivSyncSelect, @NonNull ImageView ivSyncUnselect,
      @NonNull ImageView ivVideoStatus, @NonNull LabelLayout labTags, @NonNull LinearLayout llSave,
      @NonNull LinearLayout llSetHeader, @NonNull LinearLayout llTags,
      @NonNull RelativeLayout rlAddr, @NonNull RelativeLayout rlBirthday,
      @NonNull RelativeLayout rlCar, @NonNull RelativeLayout rlDeclaration,
      @NonNull RelativeLayout rlEducation, @NonNull RelativeLayout rlFeeling,
      @NonNull RelativeLayout rlFinish, @NonNull RelativeLayout rlGender,
      @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlHope, @NonNull RelativeLayout rlIncome,
      @NonNull RelativeLayout rlPhotoTips, @NonNull RelativeLayout rlProfession,
      @NonNull RelativeLayout rlStature, @NonNull RelativeLayout rlWeight,
      @NonNull RecyclerView rvContent, @NonNull TextView tvAddr, @NonNull TextView tvAddrTag,
      @NonNull TextView tvAudio, @NonNull TextView tvBirthday, @NonNull TextView tvBirthdayTag,
      @NonNull TextView tvCar, @NonNull TextView tvCarTag, @NonNull TextView tvCheckText,
      @NonNull TextView tvCommit, @NonNull TextView tvCommit1, @NonNull TextView tvConstellation,
      @NonNull TextView tvDeclaration, @NonNull TextView tvDescriptionContent,
      @NonNull TextView tvEducation, @NonNull TextView tvEducationTag, @NonNull TextView tvFeeling,
      @NonNull TextView tvFeelingTag, @NonNull TextView tvFengmian, @NonNull TextView tvGender,
      @NonNull TextView tvGenderTag, @NonNull TextView tvHope, @NonNull TextView tvHopeTag,
      @NonNull TextView tvIncome, @NonNull TextView tvIncomeTag, @NonNull TextView tvJieshao,
      @NonNull TextView tvLabel, @NonNull TextView tvName, @NonNull TextView tvNoRenzheng,
      @NonNull TextView tvProfession, @NonNull TextView tvProfessionTag, @NonNull TextView tvRenzheng,
      @NonNull TextView tvSignature, @NonNull TextView tvStature, @NonNull TextView tvStatureTag,
      @NonNull TextView tvStrProfilePercent, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull TextView tvValueProfilePercent, @NonNull TextView tvWeight,
      @NonNull TextView tvWeightTag, @NonNull View viewPercent) {
    // Every field is final and set once here, so a binding never changes which views it refers to.
    // A new layout is handled by building a new binding.
    this.rootView = rootView;
    this.activityEditPersonInfo = activityEditPersonInfo;
    this.flContent = flContent;
    this.flSyncAvatar = flSyncAvatar;
    this.imgHead = imgHead;
    this.ivDecStatus = ivDecStatus;
    this.ivForward = ivForward;
    this.ivForward10 = ivForward10;
    this.ivForward11 = ivForward11;
    this.ivForward2 = ivForward2;
    this.ivForward3 = ivForward3;
    this.ivForward4 = ivForward4;
    this.ivForward5 = ivForward5;
    this.ivForward6 = ivForward6;
    this.ivForward7 = ivForward7;
    this.ivForward8 = ivForward8;
    this.ivForward9 = ivForward9;
    this.ivForwardGender = ivForwardGender;
    this.ivForwardHope = ivForwardHope;
    this.ivHeart = ivHeart;
    this.ivSyncSelect = ivSyncSelect;
    this.ivSyncUnselect = ivSyncUnselect;
    this.ivVideoStatus = ivVideoStatus;
    this.labTags = labTags;
    this.llSave = llSave;
    this.llSetHeader = llSetHeader;
    this.llTags = llTags;
    this.rlAddr = rlAddr;
    this.rlBirthday = rlBirthday;
    this.rlCar = rlCar;
    this.rlDeclaration = rlDeclaration;
    this.rlEducation = rlEducation;
    this.rlFeeling = rlFeeling;
    this.rlFinish = rlFinish;
    this.rlGender = rlGender;
    this.rlHead = rlHead;
    this.rlHope = rlHope;
    this.rlIncome = rlIncome;
    this.rlPhotoTips = rlPhotoTips;
    this.rlProfession = rlProfession;
    this.rlStature = rlStature;
    this.rlWeight = rlWeight;
    this.rvContent = rvContent;
    this.tvAddr = tvAddr;
    this.tvAddrTag = tvAddrTag;
    this.tvAudio = tvAudio;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTag = tvBirthdayTag;
    this.tvCar = tvCar;
    this.tvCarTag = tvCarTag;
    this.tvCheckText = tvCheckText;
    this.tvCommit = tvCommit;
    this.tvCommit1 = tvCommit1;
    this.tvConstellation = tvConstellation;
    this.tvDeclaration = tvDeclaration;
    this.tvDescriptionContent = tvDescriptionContent;
    this.tvEducation = tvEducation;
    this.tvEducationTag = tvEducationTag;
    this.tvFeeling = tvFeeling;
    this.tvFeelingTag = tvFeelingTag;
    this.tvFengmian = tvFengmian;
    this.tvGender = tvGender;
    this.tvGenderTag = tvGenderTag;
    this.tvHope = tvHope;
    this.tvHopeTag = tvHopeTag;
    this.tvIncome = tvIncome;
    this.tvIncomeTag = tvIncomeTag;
    this.tvJieshao = tvJieshao;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvNoRenzheng = tvNoRenzheng;
    this.tvProfession = tvProfession;
    this.tvProfessionTag = tvProfessionTag;
    this.tvRenzheng = tvRenzheng;
    this.tvSignature = tvSignature;
    this.tvStature = tvStature;
    this.tvStatureTag = tvStatureTag;
    this.tvStrProfilePercent = tvStrProfilePercent;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvValueProfilePercent = tvValueProfilePercent;
    this.tvWeight = tvWeight;
    this.tvWeightTag = tvWeightTag;
    this.viewPercent = viewPercent;
  }

  /**
   * Returns the root stored at construction, which is the view passed to bind or created by
   * inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater cannot build
   * LayoutParams from the root element's layout_ attributes, so the caller supplies them when
   * adding the root to a container, or relies on something like setContentView to do it.
   */
  @NonNull
  public static ActivityEditPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both inflate paths end here. A non-null parent lets the inflater build fitting LayoutParams
   * for the root, and attachToParent decides whether the root is added to that parent before
   * binding.
   */
  @NonNull
  public static ActivityEditPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root. With
    // true, LayoutInflater would return the parent instead, and bind would then search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_edit_person_info, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly. With false, parent may be null.
    if (attachToParent) {
      // The root is added before bind runs, so a missing view is reported only after the root has
      // joined the parent's hierarchy; the exception does not undo the addView.
      parent.addView(root);
    }
    // Binding runs on the freshly inflated root, so every lookup searches only this new tree, not
    // the parent's other children.
    return bind(root);
  }

  /**
   * Requires rootView to be the layout's root: it must be a FrameLayout, and every required ID
   * must be found in it or its descendants. The result is a new binding, or a NullPointerException
   * naming the first absent view in field order.
   */
  @NonNull
  public static ActivityEditPersonInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Each failed check sets id and breaks out of this labeled block, skipping the return at its
    // end. Only that break path reaches the error code, and every break assigns id first, so id is
    // always set when it is read below.
    missingId: {
      // findViewById infers its return type from the variable, so a view under this ID that is not
      // a LinearLayout throws ClassCastException here rather than being reported as missing.
      LinearLayout activityEditPersonInfo = rootView.findViewById(R.id.activity_edit_person_info);
      if (activityEditPersonInfo == null) {
        id = R.id.activity_edit_person_info;
        break missingId;
      }

      // The root is cast, not looked up, and this happens only after the first lookup succeeds. A
      // root that is not a FrameLayout throws ClassCastException here, and the same cast is
      // repeated when the binding is built.
      FrameLayout flContent = (FrameLayout) rootView;

      // From here on, each lookup follows the same pattern: find the view by ID in the tree, and
      // on null record that ID and stop. Views after the first missing one are never checked.
      FrameLayout flSyncAvatar = rootView.findViewById(R.id.fl_sync_avatar);
      if (flSyncAvatar == null) {
        id = R.id.fl_sync_avatar;
        break missingId;
      }

      ImageView imgHead = rootView.findViewById(R.id.img_head);
      if (imgHead == null) {
        id = R.id.img_head;
        break missingId;
      }

      ImageView ivDecStatus = rootView.findViewById(R.id.iv_dec_status);
      if (ivDecStatus == null) {
        id = R.id.iv_dec_status;
        break missingId;
      }

      // Example of the text order at work: if both iv_forward2 and iv_forward10 are absent, the
      // iv_forward10 check runs first, so that is the ID in the exception, and iv_forward2 is
      // never examined.
      ImageView ivForward = rootView.findViewById(R.id.iv_forward);
      if (ivForward == null) {
        id = R.id.iv_forward;
        break missingId;
      }

      ImageView ivForward10 = rootView.findViewById(R.id.iv_forward10);
      if (ivForward10 == null) {
        id = R.id.iv_forward10;
        break missingId;
      }

      ImageView ivForward11 = rootView.findViewById(R.id.iv_forward11);
      if (ivForward11 == null) {
        id = R.id.iv_forward11;
        break missingId;
      }

      ImageView ivForward2 = rootView.findViewById(R.id.iv_forward2);
      if (ivForward2 == null) {
        id = R.id.iv_forward2;
        break missingId;
      }

      ImageView ivForward3 = rootView.findViewById(R.id.iv_forward3);
      if (ivForward3 == null) {
        id = R.id.iv_forward3;
        break missingId;
      }

      ImageView ivForward4 = rootView.findViewById(R.id.iv_forward4);
      if (ivForward4 == null) {
        id = R.id.iv_forward4;
        break missingId;
      }

      ImageView ivForward5 = rootView.findViewById(R.id.iv_forward5);
      if (ivForward5 == null) {
        id = R.id.iv_forward5;
        break missingId;
      }

      ImageView ivForward6 = rootView.findViewById(R.id.iv_forward6);
      if (ivForward6 == null) {
        id = R.id.iv_forward6;
        break missingId;
      }

      ImageView ivForward7 = rootView.findViewById(R.id.iv_forward7);
      if (ivForward7 == null) {
        id = R.id.iv_forward7;
        break missingId;
      }

      ImageView ivForward8 = rootView.findViewById(R.id.iv_forward8);
      if (ivForward8 == null) {
        id = R.id.iv_forward8;
        break missingId;
      }

      ImageView ivForward9 = rootView.findViewById(R.id.iv_forward9);
      if (ivForward9 == null) {
        id = R.id.iv_forward9;
        break missingId;
      }

      // The gender and hope arrow images follow the numbered ones because names are compared as
      // text, and "G" and "H" sort after the digits.
      ImageView ivForwardGender = rootView.findViewById(R.id.iv_forward_gender);
      if (ivForwardGender == null) {
        id = R.id.iv_forward_gender;
        break missingId;
      }

      ImageView ivForwardHope = rootView.findViewById(R.id.iv_forward_hope);
      if (ivForwardHope == null) {
        id = R.id.iv_forward_hope;
        break missingId;
      }

      ImageView ivHeart = rootView.findViewById(R.id.iv_heart);
      if (ivHeart == null) {
        id = R.id.iv_heart;
        break missingId;
      }

      ImageView ivSyncSelect = rootView.findViewById(R.id.iv_sync_select);
      if (ivSyncSelect == null) {
        id = R.id.iv_sync_select;
        break missingId;
      }

      ImageView ivSyncUnselect = rootView.findViewById(R.id.iv_sync_unselect);
      if (ivSyncUnselect == null) {
        id = R.id.iv_sync_unselect;
        break missingId;
      }

      ImageView ivVideoStatus = rootView.findViewById(R.id.iv_video_status);
      if (ivVideoStatus == null) {
        id = R.id.iv_video_status;
        break missingId;
      }

      // The inferred cast to LabelLayout happens on assignment, so a plain view under
      // R.id.lab_tags throws ClassCastException instead of breaking to the missing-ID report.
      LabelLayout labTags = rootView.findViewById(R.id.lab_tags);
      if (labTags == null) {
        id = R.id.lab_tags;
        break missingId;
      }

      LinearLayout llSave = rootView.findViewById(R.id.ll_save);
      if (llSave == null) {
        id = R.id.ll_save;
        break missingId;
      }

      LinearLayout llSetHeader = rootView.findViewById(R.id.ll_set_header);
      if (llSetHeader == null) {
        id = R.id.ll_set_header;
        break missingId;
      }

      LinearLayout llTags = rootView.findViewById(R.id.ll_tags);
      if (llTags == null) {
        id = R.id.ll_tags;
        break missingId;
      }

      // The RelativeLayout lookups run only after every ImageView, LabelLayout and LinearLayout
      // check has passed; a missing rl_ ID is reported only when all earlier views exist.
      RelativeLayout rlAddr = rootView.findViewById(R.id.rl_addr);
      if (rlAddr == null) {
        id = R.id.rl_addr;
        break missingId;
      }

      RelativeLayout rlBirthday = rootView.findViewById(R.id.rl_birthday);
      if (rlBirthday == null) {
        id = R.id.rl_birthday;
        break missingId;
      }

      RelativeLayout rlCar = rootView.findViewById(R.id.rl_car);
      if (rlCar == null) {
        id = R.id.rl_car;
        break missingId;
      }

      RelativeLayout rlDeclaration = rootView.findViewById(R.id.rl_declaration);
      if (rlDeclaration == null) {
        id = R.id.rl_declaration;
        break missingId;
      }

      RelativeLayout rlEducation = rootView.findViewById(R.id.rl_education);
      if (rlEducation == null) {
        id = R.id.rl_education;
        break missingId;
      }

      RelativeLayout rlFeeling = rootView.findViewById(R.id.rl_feeling);
      if (rlFeeling == null) {
        id = R.id.rl_feeling;
        break missingId;
      }

      RelativeLayout rlFinish = rootView.findViewById(R.id.rl_finish);
      if (rlFinish == null) {
        id = R.id.rl_finish;
        break missingId;
      }

      RelativeLayout rlGender = rootView.findViewById(R.id.rl_gender);
      if (rlGender == null) {
        id = R.id.rl_gender;
        break missingId;
      }

      RelativeLayout rlHead = rootView.findViewById(R.id.rl_head);
      if (rlHead == null) {
        id = R.id.rl_head;
        break missingId;
      }

      RelativeLayout rlHope = rootView.findViewById(R.id.rl_hope);
      if (rlHope == null) {
        id = R.id.rl_hope;
        break missingId;
      }

      RelativeLayout rlIncome = rootView.findViewById(R.id.rl_income);
      if (rlIncome == null) {
        id = R.id.rl_income;
        break missingId;
      }

      RelativeLayout rlPhotoTips = rootView.findViewById(R.id.rl_photo_tips);
      if (rlPhotoTips == null) {
        id = R.id.rl_photo_tips;
        break missingId;
      }

      RelativeLayout rlProfession = rootView.findViewById(R.id.rl_profession);
      if (rlProfession == null) {
        id = R.id.rl_profession;
        break missingId;
      }

      RelativeLayout rlStature = rootView.findViewById(R.id.rl_stature);
      if (rlStature == null) {
        id = R.id.rl_stature;
        break missingId;
      }

      RelativeLayout rlWeight = rootView.findViewById(R.id.rl_weight);
      if (rlWeight == null) {
        id = R.id.rl_weight;
        break missingId;
      }

      // Only null is treated as missing; a view of the wrong class under R.id.rv_content fails at
      // the cast, the same way as the other typed lookups.
      RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
      if (rvContent == null) {
        id = R.id.rv_content;
        break missingId;
      }

      // The TextView checks are the longest run and are also in text order, so tag views such as
      // tv_addr_tag are checked right after their matching value view, tv_addr.
      TextView tvAddr = rootView.findViewById(R.id.tv_addr);
      if (tvAddr == null) {
        id = R.id.tv_addr;
        break missingId;
      }

      TextView tvAddrTag = rootView.findViewById(R.id.tv_addr_tag);
      if (tvAddrTag == null) {
        id = R.id.tv_addr_tag;
        break missingId;
      }

      TextView tvAudio = rootView.findViewById(R.id.tv_audio);
      if (tvAudio == null) {
        id = R.id.tv_audio;
        break missingId;
      }

      TextView tvBirthday = rootView.findViewById(R.id.tv_birthday);
      if (tvBirthday == null) {
        id = R.id.tv_birthday;
        break missingId;
      }

      TextView tvBirthdayTag = rootView.findViewById(R.id.tv_birthday_tag);
      if (tvBirthdayTag == null) {
        id = R.id.tv_birthday_tag;
        break missingId;
      }

      TextView tvCar = rootView.findViewById(R.id.tv_car);
      if (tvCar == null) {
        id = R.id.tv_car;
        break missingId;
      }

      TextView tvCarTag = rootView.findViewById(R.id.tv_car_tag);
      if (tvCarTag == null) {
        id = R.id.tv_car_tag;
        break missingId;
      }

      TextView tvCheckText = rootView.findViewById(R.id.tv_check_text);
      if (tvCheckText == null) {
        id = R.id.tv_check_text;
        break missingId;
      }

      TextView tvCommit = rootView.findViewById(R.id.tv_commit);
      if (tvCommit == null) {
        id = R.id.tv_commit;
        break missingId;
      }

      // Checked right after tv_commit; each of the two IDs needs its own view, and one cannot
      // stand in for the other.
      TextView tvCommit1 = rootView.findViewById(R.id.tv_commit1);
      if (tvCommit1 == null) {
        id = R.id.tv_commit1;
        break missingId;
      }

      TextView tvConstellation = rootView.findViewById(R.id.tv_constellation);
      if (tvConstellation == null) {
        id = R.id.tv_constellation;
        break missingId;
      }

      TextView tvDeclaration = rootView.findViewById(R.id.tv_declaration);
      if (tvDeclaration == null) {
        id = R.id.tv_declaration;
        break missingId;
      }

      TextView tvDescriptionContent = rootView.findViewById(R.id.tv_description_content);
      if (tvDescriptionContent == null) {
        id = R.id.tv_description_content;
        break missingId;
      }

      TextView tvEducation = rootView.findViewById(R.id.tv_education);
      if (tvEducation == null) {
        id = R.id.tv_education;
        break missingId;
      }

      TextView tvEducationTag = rootView.findViewById(R.id.tv_education_tag);
      if (tvEducationTag == null) {
        id = R.id.tv_education_tag;
        break missingId;
      }

      TextView tvFeeling = rootView.findViewById(R.id.tv_feeling);
      if (tvFeeling == null) {
        id = R.id.tv_feeling;
        break missingId;
      }

      TextView tvFeelingTag = rootView.findViewById(R.id.tv_feeling_tag);
      if (tvFeelingTag == null) {
        id = R.id.tv_feeling_tag;
        break missingId;
      }

      TextView tvFengmian = rootView.findViewById(R.id.tv_fengmian);
      if (tvFengmian == null) {
        id = R.id.tv_fengmian;
        break missingId;
      }

      TextView tvGender = rootView.findViewById(R.id.tv_gender);
      if (tvGender == null) {
        id = R.id.tv_gender;
        break missingId;
      }

      TextView tvGenderTag = rootView.findViewById(R.id.tv_gender_tag);
      if (tvGenderTag == null) {
        id = R.id.tv_gender_tag;
        break missingId;
      }

      TextView tvHope = rootView.findViewById(R.id.tv_hope);
      if (tvHope == null) {
        id = R.id.tv_hope;
        break missingId;
      }

      TextView tvHopeTag = rootView.findViewById(R.id.tv_hope_tag);
      if (tvHopeTag == null) {
        id = R.id.tv_hope_tag;
        break missingId;
      }

      TextView tvIncome = rootView.findViewById(R.id.tv_income);
      if (tvIncome == null) {
        id = R.id.tv_income;
        break missingId;
      }

      TextView tvIncomeTag = rootView.findViewById(R.id.tv_income_tag);
      if (tvIncomeTag == null) {
        id = R.id.tv_income_tag;
        break missingId;
      }

      TextView tvJieshao = rootView.findViewById(R.id.tv_jieshao);
      if (tvJieshao == null) {
        id = R.id.tv_jieshao;
        break missingId;
      }

      TextView tvLabel = rootView.findViewById(R.id.tv_label);
      if (tvLabel == null) {
        id = R.id.tv_label;
        break missingId;
      }

      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      TextView tvNoRenzheng = rootView.findViewById(R.id.tv_no_renzheng);
      if (tvNoRenzheng == null) {
        id = R.id.tv_no_renzheng;
        break missingId;
      }

      TextView tvProfession = rootView.findViewById(R.id.tv_profession);
      if (tvProfession == null) {
        id = R.id.tv_profession;
        break missingId;
      }

      TextView tvProfessionTag = rootView.findViewById(R.id.tv_profession_tag);
      if (tvProfessionTag == null) {
        id = R.id.tv_profession_tag;
        break missingId;
      }

      TextView tvRenzheng = rootView.findViewById(R.id.tv_renzheng);
      if (tvRenzheng == null) {
        id = R.id.tv_renzheng;
        break missingId;
      }

      TextView tvSignature = rootView.findViewById(R.id.tv_signature);
      if (tvSignature == null) {
        id = R.id.tv_signature;
        break missingId;
      }

      TextView tvStature = rootView.findViewById(R.id.tv_stature);
      if (tvStature == null) {
        id = R.id.tv_stature;
        break missingId;
      }

      TextView tvStatureTag = rootView.findViewById(R.id.tv_stature_tag);
      if (tvStatureTag == null) {
        id = R.id.tv_stature_tag;
        break missingId;
      }

      TextView tvStrProfilePercent = rootView.findViewById(R.id.tv_str_profile_percent);
      if (tvStrProfilePercent == null) {
        id = R.id.tv_str_profile_percent;
        break missingId;
      }

      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        id = R.id.tv_tips;
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      TextView tvValueProfilePercent = rootView.findViewById(R.id.tv_value_profile_percent);
      if (tvValueProfilePercent == null) {
        id = R.id.tv_value_profile_percent;
        break missingId;
      }

      TextView tvWeight = rootView.findViewById(R.id.tv_weight);
      if (tvWeight == null) {
        id = R.id.tv_weight;
        break missingId;
      }

      TextView tvWeightTag = rootView.findViewById(R.id.tv_weight_tag);
      if (tvWeightTag == null) {
        id = R.id.tv_weight_tag;
        break missingId;
      }

      // Last check: reaching the return below means every required ID was found, so each
      // constructor argument is non-null, as its @NonNull marking says.
      View viewPercent = rootView.findViewById(R.id.view_percent);
      if (viewPercent == null) {
        id = R.id.view_percent;
        break missingId;
      }

      // The root is cast again for the rootView parameter, and flContent holds the result of the
      // earlier cast of the same object. The arguments must keep the constructor's parameter order
      // exactly.
      return new ActivityEditPersonInfoBinding((FrameLayout) rootView, activityEditPersonInfo,
          flContent, flSyncAvatar, imgHead, ivDecStatus, ivForward, ivForward10, ivForward11,
          ivForward2, ivForward3, ivForward4, ivForward5, ivForward6, ivForward7, ivForward8,
          ivForward9, ivForwardGender, ivForwardHope, ivHeart, ivSyncSelect, ivSyncUnselect,
          ivVideoStatus, labTags, llSave, llSetHeader, llTags, rlAddr, rlBirthday, rlCar,
          rlDeclaration, rlEducation, rlFeeling, rlFinish, rlGender, rlHead, rlHope, rlIncome,
          rlPhotoTips, rlProfession, rlStature, rlWeight, rvContent, tvAddr, tvAddrTag, tvAudio,
          tvBirthday, tvBirthdayTag, tvCar, tvCarTag, tvCheckText, tvCommit, tvCommit1,
          tvConstellation, tvDeclaration, tvDescriptionContent, tvEducation, tvEducationTag,
          tvFeeling, tvFeelingTag, tvFengmian, tvGender, tvGenderTag, tvHope, tvHopeTag, tvIncome,
          tvIncomeTag, tvJieshao, tvLabel, tvName, tvNoRenzheng, tvProfession, tvProfessionTag,
          tvRenzheng, tvSignature, tvStature, tvStatureTag, tvStrProfilePercent, tvTips, tvTitle,
          tvValueProfilePercent, tvWeight, tvWeightTag, viewPercent);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name in
    // package:type/entry form, so a missing tv_tips produces a name ending in id/tv_tips. An ID
    // that has no resource would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name. Since only the first missing
    // view is reported, fixing one ID can reveal the next missing one on the following bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
