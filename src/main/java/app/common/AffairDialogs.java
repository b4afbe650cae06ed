/*
 * Shows task-result dialogs and toasts over whatever activity ActivityTracker currently reports.
 * handleAffair is the entry point: it picks a presentation from a numeric status code and pulls
 * the title, description, link, level and rank out of an AffairEntity. Code 8 is the exception:
 * after a delay it goes through showAffairDialog, which builds a one- or two-button dialog from
 * the entity's button texts. The four show*Dialog methods run only when the tracker has a context,
 * and they catch and print every exception, so a failed popup never reaches the caller.
 */
package app.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mirinor.wedgit.dialog.FinishTaskDialog;
import com.mirinor.wedgit.dialog.GoldLowDialog;
import com.mirinor.wedgit.dialog.LevelUpDialog;
import com.mirinor.wedgit.dialog.RankLowDialog;
import com.qianfanyun.base.entity.gold.AffairEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import app.widget.CustomToast;
import app.widget.SuccessToast;
import base.widget.dialog.SingleButtonDialog;
import lib.util.ActivityTracker;
import lib.util.Logger;
import lib.util.MainThreadHandler;
import lib.util.StringUtils;

/**
 * 业务相关 Dialog 管理工具类
 * 负责处理："发任务弹窗、等级晋升弹窗、金币不足弹窗"
 */
public class AffairDialogs {

    /**
     * 完成任务弹窗
     */
    public static void showFinishTaskDialog(String taskName, String taskContent, String finishText, String link) {
        // Any exception from building or showing the dialog is printed and dropped here, so the
        // caller sees neither a failure nor a dialog.
        try {
            if (ActivityTracker.getContext() != null) {
                Logger.e("FinishTaskDialog", "FinishTaskDialog");
                // Appending "" turns a null argument into the text "null" rather than passing null
                // to the builder; for example, a null taskName becomes the title "null".
                FinishTaskDialog.Builder.from(ActivityTracker.getActivity()).setTitle(taskName + "").setContent(taskContent + "")
                        .setButtonText(finishText + "").setLink(link + "").show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 金币余额不足弹窗
     */
    public static void showGoldLowDialog(String content, String link) {
        try {
            if (ActivityTracker.getContext() != null) {
                Logger.e("GoldLowDialog", "GoldLowDialog");
                GoldLowDialog.Builder.from(ActivityTracker.getActivity()).setContent(content + "").setLink(link + "").show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 等级晋升弹窗
     */
    public static void showLevelUpDialog(int level, String levelName, int rank, String link) {
        try {
            if (ActivityTracker.getContext() != null) {
                Logger.e("LevelUpDialog", "LevelUpDialog");
                // level and rank are ints and go to the builder as they are; only link is coerced
                // to a string.
                LevelUpDialog.Builder.from(ActivityTracker.getActivity()).setLevel(level, levelName).setRank(rank).setLink(link + "").show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 等级/积分不足弹窗
     */
    public static void showRankLowDialog(String content, String link) {
        try {
            if (ActivityTracker.getContext() != null) {
                Logger.e("RankLowDialog", "RankLowDialog");
                RankLowDialog.Builder.from(ActivityTracker.getActivity()).setContent(content + "").setLink(link + "").show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 普通 Toast 提示
     */
    public static void showToast(String text, int duration) {
        // Null or empty text shows nothing, and duration is handed to Toast unchanged, where 0 and
        // 1 are LENGTH_SHORT and LENGTH_LONG.
        if (!StringUtils.isEmpty(text)) {
            Toast.makeText(ActivityTracker.getContext(), text + "", duration).show();
        }
    }

    /**
     * 自定义 Toast 提示
     */
    public static void showCustomToast(String text, int duration) {
        // The toast is created and set up before the text is checked, so it is built even when
        // nothing will be shown.
        CustomToast customToast = new CustomToast(ActivityTracker.getContext());
        customToast.setup(customToast, ActivityTracker.getContext());
        if (!StringUtils.isEmpty(text)) {
            customToast.setText(text);
            // Only 1 maps to the long duration; any other value, such as 2 or -1, becomes 0.
            if (duration == 1) {
                customToast.setDuration(1);
            } else {
                customToast.setDuration(0);
            }
            customToast.show();
        }
    }

    /**
     * 成功 Toast 提示
     */
    public static void showSuccessToast(String text, int duration) {
        Logger.debug("ToastSuccess=========================");
        if (!StringUtils.isEmpty(text)) {
            SuccessToast.makeText(ActivityTracker.getContext(), text + "", duration).show();
        }
    }

    /**
     * 显示通用事务弹窗
     */
    public static void showAffair(AffairEntity affairEntity) {
        // Public entry that forwards unchanged to the private dialog builder below.
        showAffairDialog(affairEntity);
    }

    /**
     * 按 hasAffair 状态路由到对应的弹窗方法
     *
     * @param hasAffair   状态码
     * @param affairEntity .json中affair对象内容
     */
    public static void handleAffair(int hasAffair, AffairEntity affairEntity) {
        // The entity is logged through toString, or as the literal "null", so the log stays
        // readable when no entity arrives.
        Logger.debug("hasaffair-->" + hasAffair + " affairEntity-->" + (affairEntity == null ? "null" : affairEntity.toString()));
        // Codes 1 to 6 and 8 are handled; 7 and any other value do nothing. Every handled case
        // also does nothing when the entity is null.
        switch (hasAffair) {
            case 1:
                if (affairEntity != null) {
                    // The button text is always the fixed string "挑战成功!", whatever the entity
                    // holds.
                    showFinishTaskDialog(affairEntity.getTitle() + "", affairEntity.getDesc() + "",
                            "挑战成功!", affairEntity.getLink() + "");
                }
                break;
            case 2:
                if (affairEntity != null) {
                    showLevelUpDialog(affairEntity.getLevel(), affairEntity.getLevelname() + "",
                            affairEntity.getRank(), affairEntity.getLink() + "");
                }
                break;
            // Codes 3 and 4 behave the same: the entity's description is shown as a short success
            // toast.
            case 3:
                if (affairEntity != null) {
                    showSuccessToast(affairEntity.getDesc() + "", 0);
                }
                break;
            case 4:
                if (affairEntity != null) {
                    showSuccessToast(affairEntity.getDesc() + "", 0);
                }
                break;
            case 5:
                if (affairEntity != null) {
                    // Code 5 shows the rank-low dialog and code 6 the gold-low dialog, each with
                    // the description and link.
                    showRankLowDialog(affairEntity.getDesc() + "", affairEntity.getLink() + "");
                }
                break;
            case 6:
                if (affairEntity != null) {
                    showGoldLowDialog(affairEntity.getDesc() + "", affairEntity.getLink() + "");
                }
                break;
            case 8:
                if (affairEntity != null) {
                    // The dialog is posted to the main thread 3000 ms later, and the activity is
                    // checked again when it runs because the tracked activity may have changed or
                    // gone during the wait.
                    MainThreadHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ActivityTracker.getActivity() != null) {
                                showAffair(affairEntity);
                            }
                        }
                    }, 3000L);
                }
                break;
        }
    }

    /**
     * 根据 affair 配置显示弹窗
     *
     * @param entity 事务实体数据
     */
    private static void showAffairDialog(AffairEntity entity) {
        // Two buttons are used only when both button texts are present. Otherwise a single-button
        // dialog takes the left text if it is set, else the right text; for example, left "" and
        // right "OK" gives one button labelled "OK".
        if (TextUtils.isEmpty(entity.getBtn_left_text())
                || TextUtils.isEmpty(entity.getBtn_right_text())) {
            SingleButtonDialog singleDialog = new SingleButtonDialog(ActivityTracker.getActivity());
            singleDialog.setContent(entity.getTitle(), entity.getDesc(),
                    TextUtils.isEmpty(entity.getBtn_left_text()) ? entity.getBtn_right_text()
                            : entity.getBtn_left_text());
            singleDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The single button follows the link only when one is set, then closes the
                    // dialog.
                    if (!TextUtils.isEmpty(entity.getLink())) {
                        UrlRouter.route(ActivityTracker.getActivity(), entity.getLink(), false);
                    }
                    singleDialog.dismiss();
                }
            });
        } else {
            final Custom2btnDialog custom2btnDialog = new Custom2btnDialog(ActivityTracker.getActivity());
            // The right-button text is passed before the left-button text, matching setContent's
            // argument order.
            custom2btnDialog.setContent(entity.getTitle(), entity.getDesc(), entity.getBtn_right_text(),
                    entity.getBtn_left_text());
            custom2btnDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm button routes to the entity's link first and then dismisses the
                    // dialog.
                    UrlRouter.route(ActivityTracker.getActivity(), entity.getLink(), false);
                    custom2btnDialog.dismiss();
                }
            });
            // Cancel only closes the dialog and does not navigate.
            custom2btnDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    custom2btnDialog.dismiss();
                }
            });
        }
    }

}
