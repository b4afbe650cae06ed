/*
 * Shows a chat group's QR code card from intent extras (avatar, name, description, QR image URL)
 * and lets the user save or share a snapshot of that card. init inflates and binds the layout,
 * reads the extras, then initView loads the images and wires the two buttons to onClick. A Glide
 * listener sets qrCodeLoaded once the QR image is ready, and both buttons do nothing but show a
 * loading message until then. Save and share both render the card through saveQrCodeToFile and
 * then pass the file to GallerySaver. A successful result is kept in savedFilePath so later shares
 * reuse it, and finish removes the temporary image directory.
 */
package com.mirinor.activity.Chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
import com.mirinor.R;
import com.mirinor.base.BaseActivity;

import app.common.AgreementLauncher;

import app.library.base.AppConstants;
import app.library.base.util.GallerySaver;
import app.library.base.util.ImageLoader;
import com.mirinor.util.StringUtils;
import com.mirinor.util.FileUtils;
import app.toolkit.util.image.BitmapUtils;

import java.io.File;

public class GroupQrCodeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imv_finish)
    public ImageView imvFinish;
    @BindView(R.id.iv_group)
    public ImageView ivGroup;
    @BindView(R.id.rl_button)
    public RelativeLayout rlButton;
    private String groupAvatar;
    private String groupName;
    private String groupDesc;
    @BindView(R.id.tool_bar)
    public Toolbar toolBar;
    private String qrCodeUrl;
    private ImageView qrCodeImage;
    @BindView(R.id.tv_group_desc)
    public TextView tvGroupDesc;
    @BindView(R.id.tv_group_name)
    public TextView tvGroupName;
    @BindView(R.id.tv_hello)
    public TextView tvHello;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    private RelativeLayout qrCodeLayout;

    /**
     * Only onResourceReady sets this; after a failed load it stays false, so both buttons keep
     * showing the loading message.
     */
    private boolean qrCodeLoaded = false;
    /**
     * Empty until a save or share succeeds; share checks it to reuse that file instead of
     * rendering a new one.
     */
    public String savedFilePath = "";

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because the binding looks views up in
        // the window's decor view.
        setContentView(com.mirinor.R.layout.activity_group_qrcode);
        ButterKnife.bind(this);
        setSlideBack();
        Toolbar toolbar = findViewById(R.id.tool_bar);
        // Zero insets let the toolbar content run to both edges.
        toolbar.setContentInsetsAbsolute(0, 0);

        // Any extra may be null; avatar and QR URL are null-checked below, while name and
        // description go straight to setText.
        groupAvatar = getIntent().getStringExtra("group_avatar");
        groupName = getIntent().getStringExtra("group_name");
        groupDesc = getIntent().getStringExtra("group_desc");
        qrCodeUrl = getIntent().getStringExtra("qrcode_url");
        initView();
    }

    private void initView() {
        qrCodeImage = findViewById(R.id.sdv_qrcode);
        qrCodeLayout = findViewById(R.id.rl_qr_code);


        //设置头像
        if (groupAvatar != null) {
            ImageLoader.INSTANCE.loadImage(ivGroup, Uri.parse(groupAvatar));
        }


        //设置二维码
        if (qrCodeUrl != null) {
            // Placeholder and error share one grey color, so a failed load looks the same as a
            // pending one.
            RequestBuilder<Drawable> qrCodeRequest = Glide.with(qrCodeImage)
                    .load(Uri.parse(qrCodeUrl))
                    .placeholder(R.color.color_grey_no_image)
                    .error(R.color.color_grey_no_image);
            qrCodeRequest.listener(new RequestListener<Drawable>() {

                @Override
                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    GroupQrCodeActivity.this.qrCodeLoaded = true;
                    // Returning false lets Glide still put the drawable into the ImageView.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(qrCodeImage);
        }

        tvGroupName.setText(groupName);
        tvGroupDesc.setText(groupDesc);

        tvSave.setOnClickListener(this);
        tvShare.setOnClickListener(this);

    }

    public void back(View view) {
        finish();
    }

    @Override
    public void finish() {
        // Both back and onBackPressed route here, so share files written to the temp directory are
        // deleted whenever the screen closes.
        FileUtils.deleteFile(new File(AppConstants.TEMP_IMAGE_DIR));
        super.finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放二维码图像
        if (qrCodeLayout.getDrawingCache() != null) {
            // Frees the bitmap that saveQrCodeToFile cached on the layout, if one was built.
            qrCodeLayout.getDrawingCache().recycle();
        }
    }

    @Override
    public void onClick(View view) {
        // Only tv_save and tv_share are registered with this listener in initView.
        switch (view.getId()) {
            case R.id.tv_save:
                if (qrCodeLoaded) {
                    // The name is appended directly to the directory constant, e.g. millis 12345
                    // gives IMAGE_SAVE_DIR + "QR_CODE12345.jpg", so the constant must end with a
                    // separator.
                    final String filePath = AppConstants.IMAGE_SAVE_DIR + "QR_CODE" + System.currentTimeMillis() + ".jpg";
                    // The directory must exist before the bitmap is written into it.
                    FileUtils.createDir(AppConstants.IMAGE_SAVE_DIR);
                    //保存操作
                    saveQrCodeToFile(filePath);
                    // The file is written synchronously above, so it is complete before
                    // GallerySaver receives it.
                    GallerySaver.save(filePath, new GallerySaver.Callback() {
                        @Override
                        public void onError(String reason) {
                            showToast(reason);
                        }

                        @Override
                        public void onSuccess(String fileUrl) {
                            // Remembering the result lets a later share skip re-rendering.
                            GroupQrCodeActivity.this.savedFilePath = fileUrl;
                            Snackbar.make(qrCodeLayout, "保存成功", Snackbar.LENGTH_LONG)
                                    .setAction("查看", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            AgreementLauncher.openImage(GroupQrCodeActivity.this.mContext, fileUrl);
                                        }
                                    }).show();
                        }
                    });

                } else {
                    Snackbar.make(qrCodeLayout, "二维码加载中~", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_share:
                if (qrCodeLoaded) {
                    // First share renders into the temp directory; after any successful save or
                    // share the stored path is reused.
                    if (StringUtils.isEmpty(savedFilePath)) {
                        FileUtils.createDir(AppConstants.TEMP_IMAGE_DIR);
                        final String shareFilePath = AppConstants.TEMP_IMAGE_DIR + "QR_CODE" + System.currentTimeMillis() + ".jpg";

                        //保存操作
                        saveQrCodeToFile(shareFilePath);

                        GallerySaver.save(shareFilePath, new GallerySaver.Callback() {
                            @Override
                            public void onError(String reason) {
                                showToast(reason);
                            }

                            @Override
                            public void onSuccess(String fileUrl) {
                                // Sets the same field as save, so a second share goes straight to
                                // the else branch.
                                savedFilePath = fileUrl;
                                Uri shareUri = Uri.fromFile(new File(fileUrl));
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.setType("image/*");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                                Intent shareChooser = Intent.createChooser(shareIntent, "分享群二维码");
                                startActivity(shareChooser);
                            }
                        });
                    } else {
                        // Reuses whichever file a previous save or share produced.
                        Uri shareUri = Uri.fromFile(new File(savedFilePath));
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        Intent shareChooser = Intent.createChooser(shareIntent, "分享群二维码");
                        startActivity(shareChooser);
                    }
                } else {
                    Snackbar.make(qrCodeLayout, "二维码加载中~", Snackbar.LENGTH_SHORT).show();
                }

                break;
        }
    }

    //生成并保存二维码
    private String saveQrCodeToFile(String filePath) {
        //开始生成二维码
        tvHello.setVisibility(View.VISIBLE);
        // For the snapshot only, the greeting is shown and the button row hidden, so the image
        // holds the card without buttons; both are restored after writing.
        rlButton.setVisibility(View.INVISIBLE);
        qrCodeLayout.buildDrawingCache();
        // Writes the cached layout bitmap at quality 100 to the given path.
        BitmapUtils.saveBitmap(qrCodeLayout.getDrawingCache(), new File(filePath), 100, false);
        tvHello.setVisibility(View.INVISIBLE);
        rlButton.setVisibility(View.VISIBLE);
        return filePath;
    }
}
