/*
 * Draws an optional header followed by the post's items, all from the list passed in, which this
 * adapter changes in place. Text items are editable EditTexts whose edits write back into the
 * item; other items show their attachment addresses, one per line, in a disabled field. Emoji,
 * topics and mentions are appended to the end of the last text item, creating one if none exists.
 * Positions are shifted by getHeaderCount throughout, and PostItemTouchCallback relies on that.
 */
package com.mirinor.newforum.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of the post being written, under a header (title, tips, types): a text item is
 * edited in place; an attachment item shows its addresses. Emoji, topics and @ mentions go into
 * the last text item.
 */
public class ForumPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A view type for the header row only.
     */
    private static final int TYPE_HEADER = -1;
    /**
     * Items of this type are the editable text ones; any other type is drawn as attachments.
     */
    private static final int TYPE_TEXT = 7;

    private final List<ForumItemEntity> items;
    private final RecyclerView recyclerView;
    /**
     * The adapter supports one header at most; a second addHeaderView replaces the first.
     */
    private View headerView;

    public ForumPublishAdapter(List<ForumItemEntity> items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView = recyclerView;
    }

    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /** How many rows come before the items (the header). */
    public int getHeaderCount() {
        // 0 or 1, the offset between adapter positions and item indexes.
        return headerView == null ? 0 : 1;
    }

    public void addEmojicon(Emojicon emojicon) {
        insertText(emojicon.getEmojiStr());
    }

    public void addTopic(InfoFlowTopicEntity topic) {
        insertText("#" + topic.getName() + "#");
    }

    public void addAtPerson(ContactsDetailEntity contact) {
        insertText("@" + contact.getNickname() + " ");
    }

    /**
     * Appends to the end of the last text item, not at the cursor.
     */
    private void insertText(String text) {
        ForumItemEntity textItem = null;
        for (ForumItemEntity item : items) {
            if (item.getItemType() == TYPE_TEXT) {
                textItem = item;
            }
        }
        // No text item yet: a new one with an empty attachment list is added at the end.
        if (textItem == null) {
            textItem = new ForumItemEntity();
            textItem.setType(TYPE_TEXT);
            textItem.attaches = new ArrayList<>();
            items.add(textItem);
        }
        // A null content counts as empty: content "hi" plus topic Cats gives hi#Cats#.
        textItem.setContent((textItem.content == null ? "" : textItem.content) + text);
        notifyDataSetChanged();
        // Scrolls to the item's adapter position, its index plus the header.
        recyclerView.scrollToPosition(getHeaderCount() + items.indexOf(textItem));
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the header and position 3 is item 2.
        return position < getHeaderCount() ? TYPE_HEADER : items.get(position - getHeaderCount()).getItemType();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        // Every type other than the header gets an EditText holder.
        return new ItemHolder(new EditText(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).bind(items.get(position - getHeaderCount()));
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder implements TextWatcher {

        final EditText editText;
        ForumItemEntity item;

        ItemHolder(EditText editText) {
            super(editText);
            this.editText = editText;
            editText.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            editText.addTextChangedListener(this);
        }

        void bind(ForumItemEntity item) {
            // Cleared first so the afterTextChanged fired by setText below writes into no item.
            this.item = null;
            if (item.getItemType() == TYPE_TEXT) {
                editText.setEnabled(true);
                editText.setText(item.content);
            } else {
                StringBuilder urls = new StringBuilder();
                // Null attachments count as none.
                for (CommonAttachEntity attach : item.attaches == null ? new ArrayList<CommonAttachEntity>() : item.attaches) {
                    urls.append(attach.getUrl()).append('\n');
                }
                editText.setEnabled(false);
                // Trim drops the newline after the last address.
                editText.setText(urls.toString().trim());
            }
            this.item = item;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only text items take edits; the attachment text is display only.
            if (item != null && item.getItemType() == TYPE_TEXT) {
                item.setContent(s.toString());
            }
        }
    }
}
