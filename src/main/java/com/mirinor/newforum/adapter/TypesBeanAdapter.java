/*
 * Shows a forum's post types as coloured text chips built in code. Tapping a chip marks that type
 * as the only selected one in the shared list, redraws all chips, and then reports its type id.
 */
package com.mirinor.newforum.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.dbhelper.model.TypesBean;

import java.util.List;

import common.base.core.callback.data.DataCallback;

/**
 * A forum's post types as chips; tapping one makes it the only chosen one and hands back its id.
 */
public class TypesBeanAdapter extends RecyclerView.Adapter<TypesBeanAdapter.ChipHolder> {

    private final List<TypesBean> types;
    private final DataCallback<Integer> callback;

    public TypesBeanAdapter(List<TypesBean> types, DataCallback<Integer> callback) {
        this.types = types;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public ChipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView chip = new TextView(parent.getContext());
        // Padding is in pixels.
        chip.setPadding(24, 12, 24, 12);
        return new ChipHolder(chip);
    }

    @Override
    public void onBindViewHolder(ChipHolder holder, int position) {
        TypesBean type = types.get(position);
        holder.chip.setText(type.getTypename());
        holder.chip.setSelected(type.isSelect());
        holder.chip.setTextColor(type.isSelect() ? Color.WHITE : Color.DKGRAY);
        // Selected chips are white text on blue; others are dark grey on light grey.
        holder.chip.setBackgroundColor(type.isSelect() ? 0xFF2E7DD7 : 0xFFEEEEEE);
        holder.chip.setOnClickListener(v -> {
            // Keeps a single selection: every other type is cleared.
            for (TypesBean other : types) {
                other.setSelect(other == type);
            }
            // All rows are redrawn because the previous selection may be anywhere in the list.
            notifyDataSetChanged();
            // Called after the selection change, so the list already shows the new choice.
            callback.getData(type.getTypeid());
        });
    }

    static class ChipHolder extends RecyclerView.ViewHolder {
        final TextView chip;

        ChipHolder(TextView chip) {
            super(chip);
            this.chip = chip;
        }
    }
}
