/*
 * A DialogFragment reused for every reply. showReplyView stores the post, an optional target reply
 * index, the window token and the list adapter, then shows the dialog or, if it is already added,
 * resets its input. Send posts the trimmed text through PaiApi. On success the returned reply is
 * appended to the post's replies, the adapter is redrawn, the keyboard hidden and the dialog
 * closed.
 */
package com.mirinor.wedgit;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.mirinor.R;
import com.mirinor.api.PaiApi;
import com.mirinor.base.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.mirinor.common.QfResultCallback;
import com.mirinor.entity.pai.PaiRecommendEntity;
import com.mirinor.util.StringUtils;
import com.qianfanyun.base.entity.BaseEntity;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

/**
 * The reply box under a Pai post: to the post, or to one of its replies. The reply the server keeps
 * is added to the post's replies and the list redrawn.
 */
public class PaiReplyView extends DialogFragment {

    private PaiRecommendEntity.DataEntity.ListEntity mEntity;
    private BaseQuickAdapter mAdapter;
    private IBinder mWindowToken;
    /**
     * -1 means a reply to the post itself; any other value is an index into the post's replies
     * list.
     */
    private int mToPosition = -1;
    private final PaiApi<BaseEntity<PaiRecommendEntity.DataEntity.ListEntity.RepliesEntity>> mApi = new PaiApi<>();

    public void showReplyView(FragmentManager fm, PaiRecommendEntity.DataEntity.ListEntity entity, IBinder windowToken, BaseQuickAdapter adapter) {
        showReplyView(fm, entity, -1, windowToken, adapter);
    }

    public void showReplyView(FragmentManager fm, PaiRecommendEntity.DataEntity.ListEntity entity, int toPosition, IBinder windowToken, BaseQuickAdapter adapter) {
        mEntity = entity;
        mToPosition = toPosition;
        mWindowToken = windowToken;
        mAdapter = adapter;
        // A second call while the dialog is up only clears the text and refreshes the hint,
        // instead of showing the dialog twice.
        if (!isAdded()) {
            show(fm, "PaiReplyView");
        } else if (getView() != null) {
            setHint(getView());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_pai_reply, container, false);
        setHint(view);
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(((EditText) view.findViewById(R.id.et_reply)));
            }
        });
        return view;
    }

    private PaiRecommendEntity.DataEntity.ListEntity.RepliesEntity toReply() {
        // Needs getReplies to be non-null and to hold toPosition: position 2 of a three-reply list
        // targets the third reply.
        return mToPosition < 0 ? null : mEntity.getReplies().get(mToPosition);
    }

    private void setHint(View view) {
        EditText input = (EditText) view.findViewById(R.id.et_reply);
        // Clears leftover text, so switching targets starts blank.
        input.setText("");
        // The hint is "回复 " followed by that reply's nickname, and empty when replying to the
        // post.
        input.setHint(toReply() == null ? "" : "回复 " + toReply().getNickname());
    }

    private void send(final EditText input) {
        final String content = input.getText().toString().trim();
        // Blank or whitespace-only input sends nothing, because trimming leaves it empty.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        // Captured before the request, so a showReplyView call made while it runs does not send
        // the response to another post.
        final PaiRecommendEntity.DataEntity.ListEntity entity = mEntity;
        final PaiRecommendEntity.DataEntity.ListEntity.RepliesEntity to = toReply();
        final Context context = getActivity();
        // 0 as the target id stands for a reply to the post itself.
        mApi.requestPaiReply(entity.getId(), content, to == null ? 0 : to.getId(), new QfResultCallback<BaseEntity<PaiRecommendEntity.DataEntity.ListEntity.RepliesEntity>>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(context, R.string.http_request_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseEntity<PaiRecommendEntity.DataEntity.ListEntity.RepliesEntity> response) {
                // Any non-zero ret is a refusal: its text is shown, the list is left untouched and
                // the dialog stays open.
                if (response.getRet() != 0) {
                    Toast.makeText(context, response.getText(), Toast.LENGTH_SHORT).show();
                    return;
                }
                PaiRecommendEntity.DataEntity.ListEntity.RepliesEntity reply = response.getData();
                // Creates the list for a post with no replies yet, so the add below has somewhere
                // to go.
                if (entity.getReplies() == null) {
                    entity.setReplies(new ArrayList<PaiRecommendEntity.DataEntity.ListEntity.RepliesEntity>());
                }
                entity.getReplies().add(reply);
                // Redraws the whole list, since this post's row position is not known here.
                mAdapter.notifyDataSetChanged();
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mWindowToken, 0);
                // The dialog may have closed while the request ran, so dismiss is only called
                // while it is still added.
                if (isAdded()) {
                    dismiss();
                }
            }
        });
    }
}
