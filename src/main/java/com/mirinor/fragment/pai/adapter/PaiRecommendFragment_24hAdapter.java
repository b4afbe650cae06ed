/*
 * Adapter for a RecyclerView that lists users from a recommendation feed, one row per user with
 * nickname, avatar and a rank badge. The constructor keeps the caller's list and inflater.
 * onCreateViewHolder inflates a row and ItemViewHolder looks up its three views once.
 * onBindViewHolder fills the row from the list entry at the same position. A tap on the avatar
 * opens that user's home page. addData swaps in a new list and clear empties the current one, and
 * both redraw every row.
 */
package com.mirinor.fragment.pai.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mirinor.R;
import com.mirinor.activity.My.PersonHomeActivity;
import com.mirinor.entity.pai.PaiRecommendEntity;

import java.util.List;
import java.util.Random;

public class PaiRecommendFragment_24hAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PaiRecommendEntity.DataEntity.UsersEntity> infos;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Colour resources used for the avatar placeholder and failure image; one is picked at random
     * on each bind.
     */
    private static final int[] ChangeColors = {R.color.color_1, R.color.color_2, R.color.color_3, R.color.color_4,
            R.color.color_5, R.color.color_6, R.color.color_7, R.color.color_8};

    /**
     * Created in the constructor; onBindViewHolder rebuilds it if it is ever null.
     */
    private Random random;

    public PaiRecommendFragment_24hAdapter(Context context, List<PaiRecommendEntity.DataEntity.UsersEntity> infos) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        random = new Random();
        this.infos = infos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_pai_recommend_24h, parent, false);
        return new ItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Turns off recycling for this holder, so rows the list reuses here are not shared
                // across positions.
                itemViewHolder.setIsRecyclable(false);
                final PaiRecommendEntity.DataEntity.UsersEntity info = infos.get(position);
                // Appending "" turns a null nickname into the text "null" instead of failing.
                itemViewHolder.tv_topic_name.setText(info.getNickname() + "");
                if (random == null) {
                    random = new Random();
                }
                GenericDraweeHierarchy hierarchy = itemViewHolder.simpleDraweeView.getHierarchy();
                // nextInt(8) gives 0 to 7, so an index of 3 picks R.color.color_4; a rebind of the
                // same row can pick a different colour.
                int color = ChangeColors[random.nextInt(ChangeColors.length)];
                hierarchy.setPlaceholderImage(color);
                // The failure image needs a Drawable, so the colour resource is resolved through
                // the context; the placeholder above takes the resource id directly.
                hierarchy.setFailureImage(ContextCompat.getDrawable(mContext, color));
                itemViewHolder.simpleDraweeView.setImageURI(Uri.parse(info.getAvatar() + ""));
                itemViewHolder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PersonHomeActivity.class);
                        // The user id is sent as a String extra under "uid", the same key
                        // OnUserClickListener uses.
                        intent.putExtra("uid", info.getId() + "");
                        mContext.startActivity(intent);
                    }
                });


                // Only the first three positions get a badge (one, two, three). Every other row
                // hides it with GONE, so it takes no space in the layout.
                switch (position) {
                    case 0:
                        itemViewHolder.imv_rank.setVisibility(View.VISIBLE);
                        itemViewHolder.imv_rank.setBackgroundResource(R.mipmap.icon_rank_one);
                        break;
                    case 1:
                        itemViewHolder.imv_rank.setVisibility(View.VISIBLE);
                        itemViewHolder.imv_rank.setBackgroundResource(R.mipmap.icon_rank_two);
                        break;
                    case 2:
                        itemViewHolder.imv_rank.setVisibility(View.VISIBLE);
                        itemViewHolder.imv_rank.setBackgroundResource(R.mipmap.icon_rank_three);
                        break;
                    default:
                        itemViewHolder.imv_rank.setVisibility(View.GONE);
                        break;
                }
            }

        } catch (Exception e) {
            // Any failure while binding is only logged; the row stays as far as it got.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Reads the list held now, so after clear() this returns 0.
        return infos.size();
    }

    public void addData(List<PaiRecommendEntity.DataEntity.UsersEntity> users) {
        // Replaces the list reference rather than appending; the adapter then reads the caller's
        // list directly.
        infos = users;
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the list in place, so the caller's list that was passed in is emptied too.
        infos.clear();
        notifyDataSetChanged();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tv_topic_name;
        SimpleDraweeView simpleDraweeView;
        ImageView imv_rank;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_topic_name = (TextView) itemView.findViewById(R.id.tv_topic_name);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView);
            imv_rank = (ImageView) itemView.findViewById(R.id.imv_rank);
        }
    }

}
