/*
 * Image editor screen. It loads the image named by the "path" extra, decoded within 1024×1024,
 * into an editing view and offers doodle, mosaic, clip and rotate. Mode buttons toggle the view's
 * mode, and updateModeViews syncs the tab highlights and tool panels to that mode. Clip mode swaps
 * the bottom bar for the clip panel until the clip is cancelled or finished. The final-finish
 * button saves the result as a JPEG in the image cache directory, leaves the screen and hands the
 * saved path to the callback in EditPicCallbackHolder, which onDestroy clears.
 */
package com.mirinor.activity.photo.editpic

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import app.library.base.AppConstants
import app.base.core.ui.edit.EditPicCallbackHolder
import app.base.core.util.ImageTaskHelper
import app.common.feature.photo.edit.view.listener.DoodleMaskListener
import app.common.util.bitmap.BitmapUtil
import lib.common.util.Logger
import app.utils.common.image.ImageFileUtil
import com.mirinor.R
import com.mirinor.activity.photo.editpic.core.IMGMode
import com.mirinor.activity.photo.editpic.core.MskStyleMode
import com.mirinor.base.BaseActivity
import com.mirinor.databinding.ActivityEditPicBinding
import java.io.File

class EditPicActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Bounds passed to decodeBitmapFromFile so that large photos are decoded at reduced size.
         */
        private const val MAX_WIDTH = 1024;
        private const val MAX_HEIGHT = 1024;
    }

    /**
     * Lazy: the first access inflates the layout, runs initExtraViews and sets it as the content
     * view. The first mBinding use in init is therefore what puts the screen on display.
     */
    private val binding by lazy {
        ActivityEditPicBinding.inflate(layoutInflater)
            .also {
                initExtraViews()
                setContentView(it.root)
                val owner: Any = this
                if (owner is ViewDataBinding) {
                    owner.lifecycleOwner = this
                }
            }
    }

    private val mBinding get() = binding;

    /**
     * Taken from the "path" intent extra. It stays null when the extra is absent.
     */
    var originPath: String? = null;

    /**
     * 颜色改变
     */
    private fun onColorChecked(activity: EditPicActivity, group: RadioGroup, checkedId: Int) {
        // Takes the colour from the colour group itself. The group and checkedId parameters are
        // unused.
        activity.mBinding.imgView.setPenColor(activity.mBinding.colorGroup.getCheckColor());
        Logger.d(activity.mBinding.colorGroup.getCheckColor().toString() + "颜色");

    }

    /**
     * ui改变
     */
    private fun updateModeViews() {
        // Clears both tab highlights and hides both tool panels, then re-shows only the ones
        // matching the current mode. CLIP and NONE leave everything off.
        mBinding.run {
            tvMask.isSelected = false;
            tuya.isSelected = false;
            llDoodle.visibility = View.GONE;
            rlMosaic.visibility = View.GONE;
            val mode = imgView.getMode();
            when (mode) {
                IMGMode.DOODLE -> {
                    tuya.isSelected = true;
                    llDoodle.visibility = View.VISIBLE;
                }
                IMGMode.MOSAIC -> {
                    tvMask.isSelected = true;
                    rlMosaic.visibility = View.VISIBLE;
                }
                else -> {}
            }
        }

    }

    override fun init(savedInstanceState: Bundle?) {
        originPath = intent.getStringExtra("path");
        initViews();
        val bitmap = BitmapUtil.decodeBitmapFromFile(originPath, MAX_WIDTH, MAX_HEIGHT);
        mBinding.imgView.setImageBitmap(bitmap)
        // The pen starts white until the colour group reports a checked colour.
        mBinding.imgView.setPenColor(Color.WHITE);
//改变颜色
        mBinding.colorGroup.setOnCheckedChangeListener { group, checkedId -> onColorChecked(this, group, checkedId) }

    }

    private fun initViews() {
        mBinding.run {
            tuya.setOnClickListener(this@EditPicActivity);
            tvClub.setOnClickListener(this@EditPicActivity);
            tvMask.setOnClickListener(this@EditPicActivity);
            btnUndo.setOnClickListener(this@EditPicActivity);
            tvMskStyleOne.isSelected = true;
            imgView.setDoodleMaskListener(object : DoodleMaskListener {
                override fun onMosaicUndoEnabled(enabled: Boolean) {
                    if (!enabled) {
                        ivMskBack.setImageResource(R.mipmap.msk_back);
                    } else {
                        ivMskBack.setImageResource(R.mipmap.msk_back_enable);
                    }
                }

                override fun onDoodleUndoEnabled(enabled: Boolean) {
                    if (!enabled) {
                        btnUndo.setImageResource(R.mipmap.edip_pic_cancel);
                    } else {
                        btnUndo.setImageResource(R.mipmap.edip_pic_cancel_enable);
                    }
                }

            })
        }
    }

    /**
     * @param type 类型
     */
    fun onModeClick(type: IMGMode) {
        // Tapping the active mode toggles it off, e.g. tapping doodle while in DOODLE sets NONE.
        var mType = type;
        val mode = mBinding.imgView.getMode()
        if (mode == type) {
            mType = IMGMode.NONE
        }
        mBinding.imgView.setMode(mType)
        updateModeViews();
        // Entering clip mode replaces the bottom bar with the clip panel. The clip cancel and
        // finish handlers restore it.
        if (mType == IMGMode.CLIP) {
            mBinding.rlClip.visibility = View.VISIBLE;/**布局*/
            mBinding.llBottom.visibility = View.GONE;/**布局*/
        }
    }


    override fun onClick(v: View) {
        // Each id is tested separately. Since the ids differ, at most one branch runs per click.
        v.let {
            val id = it.id;
            if (id == R.id.tuya) {//涂鸦
                onModeClick(IMGMode.DOODLE);
            }
            if (id == R.id.tv_club) {//剪切
                onModeClick(IMGMode.CLIP);
            }
            if (id == R.id.tv_mask) {//马赛克
                onModeClick(IMGMode.MOSAIC);
            }
            if (id == R.id.btn_undo) {//撤销
                mBinding.imgView.apply {
                    // Undo acts only on the current mode. In CLIP or NONE it does nothing.
                    val mMode = getMode();
                    if (mMode == IMGMode.DOODLE) {
                        undoDoodle();
                    } else if (mMode == IMGMode.MOSAIC) {
                        undoMosaic();
                    }
                }

            }
            if (id == R.id.iv_club_cancel) {//剪切取消
                mBinding.imgView.cancelClip();
                mBinding.rlClip.visibility = View.GONE;
                mBinding.llBottom.visibility = View.VISIBLE;
            }
            if (id == R.id.iv_club_finish) {//剪切完成
                mBinding.imgView.apply {
                    // Applies the clip, then restores the same panels that cancel restores.
                    this.doClip();
                    mBinding.rlClip.visibility = View.GONE;
                    mBinding.llBottom.visibility = View.VISIBLE;
                }

            }
            if (id == R.id.tv_original) {//原图
                mBinding.imgView.resetClip()
            }
            if (id == R.id.iv_rotate) {//旋转
                mBinding.imgView.doRotate();

            }
            if (id == R.id.tv_msk_back) {//撤销
                mBinding.imgView.undoMosaic()
            }
            if (id == R.id.tv_msk_style_one) {//马赛克样式1
                // The two mosaic style buttons stay mutually exclusive. Style one is marked
                // selected in initViews.
                mBinding.tvMskStyleOne.isSelected = true;
                mBinding.tvMskStyleTwo.isSelected = false;
                mBinding.imgView.setModeStyle(IMGMode.MOSAIC, MskStyleMode.COMMONMSK)

            }
            if (id == R.id.tv_msk_style_two) {//马赛克样式2
                mBinding.tvMskStyleOne.isSelected = false;
                mBinding.tvMskStyleTwo.isSelected = true;
                mBinding.imgView.setModeStyle(IMGMode.MOSAIC, MskStyleMode.BLUR)

            }
            if (id == R.id.iv_finish_activty) {//返回
                onBackPressed();
            }
            if (id == R.id.tv_last_finish) {//最终完成
                val bitmap = mBinding.imgView.getResultBitmap();
                // Saves at quality 100 to a file named by the current millisecond time, so each
                // save creates a new file.
                ImageTaskHelper.execute(ImageFileUtil.saveBitmap(bitmap, File(AppConstants.IMAGE_CACHE_DIR + System.currentTimeMillis() + ".jpg"), 100, true), object : ImageTaskHelper.ResultCallback {
                    override fun onError(errorMessage: String) {
                        Toast.makeText(mContext, "保存编辑图片失败", Toast.LENGTH_SHORT)
                                .show()
                    }
                    override fun onSuccess(imgPath: String) {
                        // Leaves the screen first, then delivers the path. getCallback must be
                        // non-null here, or the !! throws.
                        onBackPressed();
                        EditPicCallbackHolder.getCallback()!!.getData(imgPath);
                    }
                })
            }

        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static callback so it is not held after this screen is destroyed.
        EditPicCallbackHolder.setCallback(null)
    }
    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }
}
