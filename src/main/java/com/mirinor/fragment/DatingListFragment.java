/*
 * Base for the dating list pages. onCreateView builds a bare ListView, starts the subclass's
 * request from the fragment arguments and returns the list at once, empty. When the reply arrives,
 * rows fills it with simple text rows and onLoaded follows. Server errors and network failures
 * each show a short toast instead.
 */
package com.mirinor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import app.base.net.callback.ApiCallback;
import retrofit2.Call;

/**
 * A page of the dating screens: loads its list from the server and shows one text row per entry.
 */
public abstract class DatingListFragment<T> extends Fragment {

    /** The request for this page, from its arguments. */
    protected abstract Call<BaseEntity<T>> load(Bundle args);

    /** The rows to show for the server's data. */
    protected abstract List<String> rows(T data);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code with no layout file, so the page has no empty or loading view of its own.
        final ListView list = new ListView(inflater.getContext());
        // A new request starts every time the view is created, so a recreated view loads its data
        // again.
        load(getArguments()).enqueue(new ApiCallback<BaseEntity<T>>() {
            @Override
            public void onSuc(BaseEntity<T> response) {
                // The adapter is replaced, not updated, and onLoaded runs only after it is set.
                list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, rows(response.getData())));
                onLoaded(response.getData());
            }

            @Override
            public void onOtherRet(BaseEntity<T> response, int ret) {
                // Shows the server's own text for any ret the callback does not treat as success.
                Toast.makeText(list.getContext(), response.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<T>> call, Throwable t, int httpCode) {
                // A network or HTTP failure shows a fixed message instead, whatever httpCode or
                // throwable came back.
                Toast.makeText(list.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
            }
        });
        return list;
    }

    /** Called with the data once the rows are shown. */
    protected void onLoaded(T data) {
    }
}
