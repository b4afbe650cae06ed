/*
 * Fills a RecyclerView with share targets for a web page, one row per name in a list first loaded
 * from the share array resource. Binding matches each row's name against string resources to
 * choose an icon, a label and a click action, and the last row is drawn with its own set of views.
 * Each action either calls a share2 method on one ShareUtil, which setWebviewShareEntity fills
 * with the page's fields, or opens the page URL with an outside app. Most paths then send message
 * 1 to the caller's Handler. The hide and show methods edit the name list and redraw it, so the
 * caller decides which targets appear.
 */
package com.mirinor.wedgit.share.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirinor.R;
import com.mirinor.entity.webview.WebviewShareEntity;
import com.mirinor.util.ShareUtil;
import com.mirinor.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 网页的分享
 */
public class WebviewShareDialogAdapter extends RecyclerView.Adapter<WebviewShareDialogAdapter.ShareDialogViewHolder> {
    private LayoutInflater inflater;
    /**
     * Row names in display order. getItemCount returns its size, and the hide and show methods
     * change it while the dialog is in use.
     */
    private List<String> shareItem;
    private Context mContext;
    /**
     * All share2 calls in the click listeners go through this one instance, so data set by
     * setWebviewShareEntity reaches every row.
     */
    private ShareUtil shareUtil;
    /**
     * This is null until setWebviewShareEntity runs. The browser listeners read it when clicked,
     * so it must be set before such a click.
     */
    private WebviewShareEntity mShareEntity;
    /**
     * Supplied by the caller. Completed actions send what=1 to it, and what that triggers is up to
     * the Handler's owner.
     */
    private Handler mHandler;

    public WebviewShareDialogAdapter(Context context, Handler handler) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        // The names are copied into an ArrayList because Arrays.asList returns a fixed-size list,
        // and clear, add and remove in the hide and show methods would throw
        // UnsupportedOperationException on it.
        shareItem = new ArrayList<>();
        shareItem.addAll(Arrays.asList(context.getResources().getStringArray(R.array.share)));
        shareUtil = new ShareUtil(context);
        mHandler = handler;
    }

    @Override
    public ShareDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without attaching it, because RecyclerView attaches rows itself.
        View view = inflater.inflate(R.layout.item_share_dialog_detail, parent, false);
        return new ShareDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShareDialogViewHolder holder, int position) {
        String shareName = shareItem.get(position);
        // With five names the last row is position 4, since 4 + 1 == 5. Only that row uses the
        // _last views.
        if (position + 1 == getItemCount()) {
            //最后一个
            holder.ll_item_last.setVisibility(View.VISIBLE);
            holder.ll_item.setVisibility(View.GONE);
            // Rows are matched by their text rather than their position, so the order of the array
            // alone decides the row order.
            if (shareName.equals(mContext.getString(R.string.share_qq))) {
                Uri uri = Uri.parse("res:///2130903493");
                // SimpleDraweeView loads the image for this URI asynchronously, so the row may
                // show briefly without its icon.
                holder.icon_share_last.setImageURI(uri);
                holder.text_title_last.setText(mContext.getString(R.string.share_qq));
                // A new listener is set on each bind so a recycled icon never keeps an earlier
                // row's action.
                holder.icon_share_last.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareUtil.share2QQ();
                        // Message 1 follows straight after the share call returns.
                        mHandler.sendEmptyMessage(1);
                    }
                });
            } else if (shareName.equals(mContext.getString(R.string.share_qq_zone))) {
                Uri uri = Uri.parse("res:///2130903494");
                holder.icon_share_last.setImageURI(uri);
                holder.text_title_last.setText(mContext.getString(R.string.share_qq_zone));
                holder.icon_share_last.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareUtil.share2Qzone();
                        mHandler.sendEmptyMessage(1);
                    }
                });
            } else if (shareName.equals(mContext.getString(R.string.share_wechat))) {
                Uri uri = Uri.parse("res:///2130903496");
                holder.icon_share_last.setImageURI(uri);
                holder.text_title_last.setText(mContext.getString(R.string.share_wechat));
                holder.icon_share_last.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareUtil.share2Wechat();
                        mHandler.sendEmptyMessage(1);
                    }
                });
            } else if (shareName.equals(mContext.getString(R.string.share_wechat_monent))) {
                Uri uri = Uri.parse("res:///2130903497");
                holder.icon_share_last.setImageURI(uri);
                holder.text_title_last.setText("朋友圈");
                holder.icon_share_last.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareUtil.share2WechatMoment();
                        mHandler.sendEmptyMessage(1);
                    }
                });
            } else if (shareName.equals(mContext.getString(R.string.share_sina_weibo))) {
                Uri uri = Uri.parse("res:///2130903495");
                holder.icon_share_last.setImageURI(uri);
                holder.text_title_last.setText(mContext.getString(R.string.share_sina_weibo));
                holder.icon_share_last.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareUtil.share2Weibo();
                        mHandler.sendEmptyMessage(1);

                    }
                });
            } else if (shareName.equals(mContext.getString(R.string.open_in_browser))) {
                Uri uri = Uri.parse("res:///2130903492");
                holder.icon_share_last.setImageURI(uri);
                holder.text_title_last.setText("浏览器");
                // Opens the entity's URL with ACTION_VIEW. Unlike the other targets, it can end in
                // a toast without sending message 1.
                holder.icon_share_last.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "";
                        // A from value of 0 takes the link and 3 takes the webview URL. A null
                        // one, or any other value, leaves url empty, and the toast below handles
                        // that case.
                        int from = mShareEntity.getFrom();
                        // Trace: from 3 with webviewUrl "x" gives url "x". From 0 with a null link
                        // fails the first test, and the else-if fails because from is not 3, so
                        // url stays empty.
                        if (from == 0 && mShareEntity.getLink() != null) {
                            url = url + mShareEntity.getLink();
                        } else if (from == 3 && mShareEntity.getWebviewUrl() != null) {
                            url = url + mShareEntity.getWebviewUrl();
                        }
                        if (TextUtils.isEmpty(url)) {
                            Toast.makeText(mContext, "链接不能为空哦,请稍后重试……", Toast.LENGTH_SHORT).show();
                        } else if (Uri.parse(url) == null) {
                            Toast.makeText(mContext, "链接异常,请稍后重试……", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                if (!TextUtils.isEmpty(url)) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    // startActivity throws ActivityNotFoundException when no
                                    // installed app handles ACTION_VIEW for this URI. The catch
                                    // turns that into a toast instead of a crash.
                                    mContext.startActivity(intent);
                                }
                            } catch (ActivityNotFoundException anf) {
                                Toast.makeText(mContext, "链接异常,请稍后重试……", Toast.LENGTH_SHORT).show();
                            }
                            // Sent after both a launch and a caught failure, but not after the two
                            // toasts above, so an empty or unparsable URL leaves the message
                            // unsent.
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                });
            }
        } else {

            // Non-last rows use the plain views. The same recycling reason applies, so the _last
            // layout is hidden explicitly.
            holder.ll_item.setVisibility(View.VISIBLE);
            holder.ll_item_last.setVisibility(View.GONE);
            // The branches below mirror the last-row ones name for name, but they act on
            // icon_share and text_title.
            if (shareName.equals(mContext.getString(R.string.share_qq))) {
                Uri uri = Uri.parse("res:///2130903493");
                holder.icon_share.setImageURI(uri);
                holder.text_title.setText(mContext.getString(R.string.share_qq));
                holder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareUtil.share2QQ();
                        mHandler.sendEmptyMessage(1);
                    }
                });
            } else if (shareName.equals(mContext.getString(R.string.share_qq_zone))) {
                Uri uri = Uri.parse("res:///2130903494");
                holder.icon_share.setImageURI(uri);
                holder.text_title.setText(mContext.getString(R.string.share_qq_zone));
                holder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareUtil.share2Qzone();
                        mHandler.sendEmptyMessage(1);
                    }
                });
            } else if (shareName.equals(mContext.getString(R.string.share_wechat))) {
                Uri uri = Uri.parse("res:///2130903496");
                holder.icon_share.setImageURI(uri);
                holder.text_title.setText(mContext.getString(R.string.share_wechat));
                holder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareUtil.share2Wechat();
                        mHandler.sendEmptyMessage(1);
                    }
                });
            } else if (shareName.equals(mContext.getString(R.string.share_wechat_monent))) {
                Uri uri = Uri.parse("res:///2130903497");
                holder.icon_share.setImageURI(uri);
                holder.text_title.setText("朋友圈");
                holder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareUtil.share2WechatMoment();
                        mHandler.sendEmptyMessage(1);
                    }
                });
            } else if (shareName.equals(mContext.getString(R.string.share_sina_weibo))) {
                Uri uri = Uri.parse("res:///2130903495");
                holder.icon_share.setImageURI(uri);
                holder.text_title.setText(mContext.getString(R.string.share_sina_weibo));
                holder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareUtil.share2Weibo();
                        mHandler.sendEmptyMessage(1);
                    }
                });
            } else if (shareName.equals(mContext.getString(R.string.open_in_browser))) {
                Uri uri = Uri.parse("res:///2130903492");
                holder.icon_share.setImageURI(uri);
                holder.text_title.setText("浏览器");
                holder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "";
                        // The from codes are the same as in the last-row listener: 0 reads the
                        // link and 3 reads the webview URL.
                        int from = mShareEntity.getFrom();
                        if (from == 0) {
                            url = url + mShareEntity.getLink();
                        } else if (from == 3) {
                            url = url + mShareEntity.getWebviewUrl();
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        // The catch covers only a missing handler app. Message 1 is sent in both
                        // outcomes.
                        try {
                            mContext.startActivity(intent);
                        } catch (ActivityNotFoundException anf) {
                            Toast.makeText(mContext, "链接异常,请稍后重试……", Toast.LENGTH_SHORT).show();
                        }
                        mHandler.sendEmptyMessage(1);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return shareItem.size();
    }

    /**
     * Each holder carries both row variants. onBindViewHolder shows exactly one of them and hides
     * the other.
     */
    public class ShareDialogViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon_share;
        TextView text_title;
        LinearLayout ll_item;
        SimpleDraweeView icon_share_last;
        TextView text_title_last;
        LinearLayout ll_item_last;

        /**
         * Views are looked up once here so binding does not search the tree on every scroll.
         */
        public ShareDialogViewHolder(View itemView) {
            super(itemView);
            icon_share = (SimpleDraweeView) itemView.findViewById(R.id.icon_share);
            text_title = (TextView) itemView.findViewById(R.id.text_title);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            icon_share_last = (SimpleDraweeView) itemView.findViewById(R.id.icon_share_last);
            text_title_last = (TextView) itemView.findViewById(R.id.text_title_last);
            ll_item_last = (LinearLayout) itemView.findViewById(R.id.ll_item_last);
        }
    }

    /**
     * Stores the entity for the browser rows and copies its fields into shareUtil as Strings,
     * using empty strings for missing values. The bitmap is passed through to shareUtil unchanged.
     */
    public void setWebviewShareEntity(WebviewShareEntity shareEntity, Bitmap bitmap) {
        mShareEntity = shareEntity;
        // The "" + form turns the value into a String whatever its declared type.
        if (StringUtils.isEmpty(shareEntity.getTid())) {
            shareUtil.setmTid("");
        } else {
            shareUtil.setmTid("" + shareEntity.getTid());
        }
        // Title falls back to content. With an empty title and content "abc", shareUtil gets title
        // "abc". If both are empty, it gets "".
        if (StringUtils.isEmpty(shareEntity.getTitle())) {
            if (StringUtils.isEmpty(shareEntity.getContent())) {
                shareUtil.setmTitle("");
            } else {
                shareUtil.setmTitle("" + shareEntity.getContent());
            }

        } else {
            shareUtil.setmTitle("" + shareEntity.getTitle());
        }

        if (StringUtils.isEmpty(shareEntity.getImageUrl())) {
            shareUtil.setmImageUrl("");
        } else {
            shareUtil.setmImageUrl("" + shareEntity.getImageUrl());
        }

        if (StringUtils.isEmpty(shareEntity.getLink())) {
            shareUtil.setmLink("");
        } else {
            shareUtil.setmLink("" + shareEntity.getLink());
        }

        // Content falls back to title, mirroring the title block. So one non-empty field fills
        // both.
        if (StringUtils.isEmpty(shareEntity.getContent())) {
            if (StringUtils.isEmpty(shareEntity.getTitle())) {
                shareUtil.setmContent("");
            } else {
                shareUtil.setmContent("" + shareEntity.getTitle());
            }
        } else {
            shareUtil.setmContent("" + shareEntity.getContent());
        }
        // from is copied as well, so shareUtil can tell the same sources apart that the browser
        // listeners check.
        shareUtil.setFrom(shareEntity.getFrom());
        shareUtil.setImage_bitMap(bitmap);
        // Rebinds every row so labels and listeners match the new state.
        notifyDataSetChanged();
    }

    /**
     * Removes every share target but keeps the browser row if it was listed, leaving at most one
     * row.
     */
    public void hideSharePlat() {
        // Presence is read before clear, because after clear the list no longer shows whether the
        // browser row was there.
        boolean open_in_browser = shareItem.contains(mContext.getString(R.string.open_in_browser));
        shareItem.clear();
        if (open_in_browser) {
            shareItem.add(mContext.getString(R.string.open_in_browser));
        }
        notifyDataSetChanged();
    }

    /**
     * Restores the full array while keeping the browser row's visibility as it was.
     */
    public void showSharePlat() {
        boolean open_in_browser = shareItem.contains(mContext.getString(R.string.open_in_browser));
        shareItem.clear();
        // The whole array is reloaded, so names removed earlier come back in their array order.
        shareItem.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.share)));
        if (!open_in_browser) {
            // When the browser row was absent before, the final entry of the reloaded array is
            // dropped. With a five-name array, the list ends up with four.
            shareItem.remove(shareItem.size() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the browser row if it is listed. notifyDataSetChanged runs only when a row was
     * actually removed.
     */
    public void hideOpenInBrowser() {
        if (shareItem.contains(mContext.getString(R.string.open_in_browser))) {
            int index = shareItem.indexOf(mContext.getString(R.string.open_in_browser));
            // This removes the browser entry wherever it is. Without one nothing happens.
            shareItem.remove(index);
            notifyDataSetChanged();
        }
    }

    public void showOpenInBrowser() {
        // The entry is appended only when absent, which prevents a duplicate row.
        if (!shareItem.contains(mContext.getString(R.string.open_in_browser))) {
            // Appended at the end, so it becomes the last row and is drawn with the _last views.
            shareItem.add(mContext.getString(R.string.open_in_browser));
            notifyDataSetChanged();
        }
    }
}
