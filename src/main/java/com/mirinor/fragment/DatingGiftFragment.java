/*
 * Supplies DatingListFragment with the gift request and formats each gift as one text row, keeping
 * the server's order.
 */
package com.mirinor.fragment;

import android.os.Bundle;

import com.mirinor.entity.DatingGiftEntity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import app.network.api.DatingApi;
import lib.http.HttpClient;
import retrofit2.Call;

/**
 * A page of the user's gifts: argument {@code type} 0 the gifts received, 1 those sent.
 */
public class DatingGiftFragment extends DatingListFragment<List<DatingGiftEntity>> {

    @Override
    protected Call<BaseEntity<List<DatingGiftEntity>>> load(Bundle args) {
        // Only type is sent, with no uid; a missing key reads as 0, which asks for the received
        // gifts.
        return HttpClient.getInstance().create(DatingApi.class).getGiftList(args.getInt("type"));
    }

    /** "name  gift  value", newest first. */
    @Override
    protected List<String> rows(List<DatingGiftEntity> data) {
        List<String> rows = new ArrayList<>();
        for (DatingGiftEntity gift : data) {
            // For example, username "kite", gift_name "rose" and num 5 give "kite  rose  5",
            // separated by two spaces each.
            rows.add(gift.getUsername() + "  " + gift.getGift_name() + "  " + gift.getNum());
        }
        return rows;
    }
}
