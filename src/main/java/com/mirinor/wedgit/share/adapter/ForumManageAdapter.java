/*
 * Builds the rows of a thread action sheet in a RecyclerView, with one fixed action per position
 * from 0 to 6: collect state, author-only or all posts, a page row, report, sort order, refresh
 * and copy link. Each row's icon and title come from adapter state and the shared
 * ForumShareEntity. A click either acts directly (login screen, report screen, clipboard, collect
 * request) or posts a Message to the caller's Handler. viewMaster and orderDesc flip on click and
 * their row is rebound; the collect state changes only after a successful server reply.
 * showCopyItem and hideCopyItem switch the row count between 7 and 6.
 */
package com.mirinor.wedgit.share.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirinor.MyApplication;
import com.mirinor.R;
import com.mirinor.activity.LoginActivity;
import com.mirinor.activity.ReportActivity;
import com.mirinor.api.ForumApi;
import com.mirinor.common.AppUrls;
import com.mirinor.common.QfResultCallback;
import com.mirinor.entity.SimpleReplyEntity;
import com.mirinor.entity.forum.ForumShareEntity;
import com.mirinor.util.LogUtils;
import com.mirinor.util.StringUtils;
import com.squareup.okhttp.Request;

/**
 * Rows are not backed by a list. The position alone decides which action a row shows, so dropping
 * the copy row by count works only because that row is last.
 */
public class ForumManageAdapter extends RecyclerView.Adapter<ForumManageAdapter.ForumManageViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Receives the message codes this adapter posts: what 1, 2 and 5 as empty messages, and what 3
     * and 4 with arg1 carrying the toggle state before the click.
     */
    private Handler mHandler;
    // 点击时要执行的收藏操作: 1为收藏, 0为取消收藏
    private int collectOperate = 0;
    // 查看楼主
    private boolean viewMaster = true;
    // 帖子排序方式
    private boolean orderDesc = true;
    /**
     * Row count returned by getItemCount. Only 7 and 6 are ever set, and the divider logic in
     * onBindViewHolder also reads it.
     */
    private int itemCount = 7;
    /**
     * Shared with the caller and read at click time, so tid and link changes made elsewhere are
     * seen. Only a successful collect reply writes to it here.
     */
    private ForumShareEntity mForumManageEntity;
    private ForumApi<SimpleReplyEntity> forumApi;

    public ForumManageAdapter(Context context, Handler handler, ForumShareEntity manageEntity) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        ShareSDK.initSDK(context, "");
        mHandler = handler;
        mForumManageEntity = manageEntity;
        forumApi = new ForumApi<>();
    }

    @Override
    public ForumManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_share_dialog_detail, parent, false);
        return new ForumManageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ForumManageViewHolder holder, final int position) {
        // The divider shows only on the last row, and never on row 0. With itemCount 7 only
        // position 6 shows it; after hideCopyItem only position 5 does.
        if (position == 0 || position + 1 != itemCount) {
            holder.dialog_divier.setVisibility(View.GONE);
            LogUtils.e("onBindViewHolder", "position: " + position + "; setGone");
        } else {
            LogUtils.e("onBindViewHolder", "position: " + position + "; setVisible");
            holder.dialog_divier.setVisibility(View.VISIBLE);
        }

        // Every bind sets the icon, title and click listener again, because holders are recycled
        // across positions and would otherwise keep another row's listener.
        switch (position) {
            case 0:
                // 收藏与取消收藏
                int isCollect = mForumManageEntity.getIsCollect();
                if (isCollect == 1) {
                    // 1说明已收藏,给显示给用户的就是取消收藏
                    collectOperate = 0;
                    Uri uri = Uri.parse("res://" + mContext.getPackageName() + "/2130903304");
                    holder.icon_share.setImageURI(uri);
                    holder.text_title.setText(mContext.getString(R.string.forum_uncollect));
                } else if (isCollect == 0) {
                    // 0说明未收藏,给显示给用户的就是收藏
                    collectOperate = 1;
                    Uri uri = Uri.parse("res://" + mContext.getPackageName() + "/2130903303");
                    holder.icon_share.setImageURI(uri);
                    holder.text_title.setText(mContext.getString(R.string.forum_collect));
                }

                // The listener reads the adapter-wide collectOperate when clicked, not a copy
                // taken at bind time. The last bind of row 0 decides which operation is requested.
                holder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MyApplication.getInstance().isLogin()) {
                            try {
                                // tid is held as a string. A non-numeric value, such as one with
                                // letters, throws here and ends in the failure toast with no
                                // request sent.
                                int tid = Integer.valueOf(mForumManageEntity.getTid());
                                requestCollectThread(tid, collectOperate);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, "收藏失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Without a login, no request is made; the user is sent to
                            // LoginActivity instead.
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            case 1:
                if (viewMaster) {
                    Uri uri = Uri.parse("res://" + mContext.getPackageName() + "/2130903529");
                    holder.icon_share.setImageURI(uri);
                    holder.text_title.setText(mContext.getString(R.string.forum_view_author));
                } else {
                    Uri uri = Uri.parse("res://" + mContext.getPackageName() + "/2130903528");
                    holder.icon_share.setImageURI(uri);
                    holder.text_title.setText(mContext.getString(R.string.forum_view_all));
                }

                holder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trace: while viewMaster is true the row shows forum_view_author. A click
                        // sends what 3 with arg1 1 and sets viewMaster to false.
                        // notifyItemChanged(1) then rebinds the row so it shows forum_view_all.
                        Message message = new Message();
                        if (viewMaster) {
                            message.arg1 = 1;
                            viewMaster = false;
                        } else {
                            viewMaster = true;
                            message.arg1 = 0;
                        }
                        notifyItemChanged(1);
                        message.what = 3;
                        mHandler.sendMessage(message);
                    }
                });
                break;
            case 2:
                holder.ll_item.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse("res://" + mContext.getPackageName() + "/2130903515");
                holder.icon_share.setImageURI(uri);
                holder.text_title.setText(mContext.getString(R.string.forum_to_page));
                holder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing is done locally; the Handler alone reacts to what 5.
                        mHandler.sendEmptyMessage(5);
                    }
                });
                break;
            case 3:
                Uri reportIconUri = Uri.parse("res://" + mContext.getPackageName() + "/2130903474");
                holder.icon_share.setImageURI(reportIconUri);
                holder.text_title.setText(mContext.getString(R.string.forum_report));
                holder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // what 1 is posted before the login check, so it goes out whether the
                        // login screen or the report screen follows. Copy link and the start of a
                        // collect request send the same code.
                        mHandler.sendEmptyMessage(1);
                        if (!MyApplication.getInstance().isLogin()) {
                            Intent loginIntent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(loginIntent);
                        } else {
                            // An empty tid gets its own toast. A non-empty but non-numeric tid
                            // passes this check and is caught by the NumberFormatException handler
                            // below.
                            if (StringUtils.isEmpty(mForumManageEntity.getTid())) {
                                Toast.makeText(mContext, "举报举报帖子失败，请重新刷新该贴子...", Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    Intent intent = new Intent(mContext, ReportActivity.class);
                                    // ReportActivity receives the author id, the numeric tid as
                                    // belong_id, and fixed belong_type and type values of 1.
                                    intent.putExtra("user_id", mForumManageEntity.getAuthorId());
                                    intent.putExtra("belong_type", 1);
                                    intent.putExtra("type", 1);
                                    intent.putExtra("belong_id", Integer.valueOf(mForumManageEntity.getTid()));
                                    mContext.startActivity(intent);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    Toast.makeText(mContext, "举报帖子失败，请重新加载...", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
                break;
            case 4:
                // 帖子排序方式
                if (orderDesc) {
                    Uri sortIconUri = Uri.parse("res://" + mContext.getPackageName() + "/2130903501");
                    holder.icon_share.setImageURI(sortIconUri);
                    holder.text_title.setText(mContext.getString(R.string.forum_sort_desc));
                } else {
                    Uri sortIconUri = Uri.parse("res://" + mContext.getPackageName() + "/2130903500");
                    holder.icon_share.setImageURI(sortIconUri);
                    holder.text_title.setText(mContext.getString(R.string.forum_sort_asc));
                }

                holder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same toggle pattern as row 1, with what 4. While orderDesc is true, a
                        // click sends arg1 1, stores false and rebinds row 4 so the forum_sort_asc
                        // label shows.
                        Message message = new Message();
                        message.what = 4;
                        if (orderDesc) {
                            message.arg1 = 1;
                            orderDesc = false;
                        } else {
                            message.arg1 = 0;
                            orderDesc = true;
                        }
                        notifyItemChanged(4);
                        mHandler.sendMessage(message);
                    }
                });
                break;
            case 5:
                Uri refreshIconUri = Uri.parse("res://" + mContext.getPackageName() + "/2130903459");
                holder.icon_share.setImageURI(refreshIconUri);
                holder.text_title.setText(mContext.getString(R.string.forum_refresh));
                holder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refresh is left entirely to the Handler through what 2.
                        mHandler.sendEmptyMessage(2);
                    }
                });
                break;
            case 6:
                // 复制链接
                Uri copyIconUri = Uri.parse("res://" + mContext.getPackageName() + "/2130903307");
                holder.icon_share.setImageURI(copyIconUri);
                holder.text_title.setText(mContext.getString(R.string.forum_copy_url));
                holder.icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        String forumUrl = mForumManageEntity.getLink();
                        // When the entity has no link, one is built from the tid. For a tid of
                        // "123" the copied text is AppUrls.FORUM_POST_DETAIL followed by "123".
                        if (StringUtils.isEmpty(forumUrl)) {
                            forumUrl = AppUrls.FORUM_POST_DETAIL + mForumManageEntity.getTid();
                        }
                        ClipData clipData = ClipData.newPlainText("label", "" + forumUrl);
                        // The clipboard write comes before the what 1 message and the success
                        // toast. Nothing here checks that it took effect.
                        clipboardManager.setPrimaryClip(clipData);
                        mHandler.sendEmptyMessage(1);
                        Toast.makeText(mContext, "拷贝链接成功", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            default:
                break;
        }
    }

    /*
     * 设置收藏或取消收藏
     * */
    private void requestCollectThread(int threadId, final int isCollect) {
        // The callback drives the flow: onBefore posts what 1, onError shows the generic
        // request-failed string, and onResponse handles the server reply.
        forumApi.requestCollectThread(threadId, isCollect, new QfResultCallback<SimpleReplyEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                String error = mContext.getString(R.string.http_request_failed);
                Toast.makeText(mContext, "" + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(SimpleReplyEntity response) {
                super.onResponse(response);
                // ret 0 counts as success. The new value is stored in the entity and row 0 is
                // rebound. That bind reads isCollect again and flips both the label and the next
                // collectOperate, so repeated clicks alternate between 1 and 0.
                if (response.getRet() == 0) {
                    mForumManageEntity.setIsCollect(isCollect);
                    notifyItemChanged(0);
                    String text = "";
                    if (isCollect == 1) {
                        text = "收藏帖子成功";
                    } else if (isCollect == 0) {
                        text = "取消收藏帖子成功";
                    }
                    Toast.makeText(mContext, "" + text, Toast.LENGTH_SHORT).show();
                } else {
                    // On any nonzero ret, the server's own text is shown and the collect state is
                    // left unchanged.
                    String result = response.getText();
                    Toast.makeText(mContext, "" + result, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning the field lets showCopyItem and hideCopyItem resize the list without any
        // backing data.
        return itemCount;
    }

    /*
     * 设置item数目7个,包括最后一项复制链接
     * */
    public void showCopyItem() {
        itemCount = 7;
        // A full rebind is needed, not just an insert. The divider depends on itemCount, so the
        // row that was last must also be redrawn.
        notifyDataSetChanged();
    }

    /*
     * 设置item数目6个,不包括最后一项复制链接
     * */
    public void hideCopyItem() {
        itemCount = 6;
        // After this, position 6 is never bound. The divider moves to position 5, which becomes
        // the last row.
        notifyDataSetChanged();
    }

    /**
     * Holds the four views of one item_share_dialog_detail row. They are looked up once here so
     * binds only update them.
     */
    public class ForumManageViewHolder extends RecyclerView.ViewHolder {
        View dialog_divier;
        SimpleDraweeView icon_share;
        TextView text_title;
        LinearLayout ll_item;

        public ForumManageViewHolder(View itemView) {
            super(itemView);
            dialog_divier = itemView.findViewById(R.id.dialog_divier);
            icon_share = (SimpleDraweeView) itemView.findViewById(R.id.icon_share);
            text_title = (TextView) itemView.findViewById(R.id.text_title);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }
}
