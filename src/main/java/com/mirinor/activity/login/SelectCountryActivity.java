/*
 * Shows a loading view and requests the national mobile list. When it arrives, its groups are
 * flattened into one ListView row per country, and the country entries are kept in countries in
 * the same order. A tap posts the entry at that row's position on the application bus and
 * finishes. Non-success answers and failures turn the loading view into a failed state carrying
 * the server's text or the HTTP code.
 */
package com.mirinor.activity.login;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mirinor.MyApplication;
import com.mirinor.base.BaseActivity;
import com.mirinor.entity.login.CountryDetailEntity;
import com.mirinor.entity.login.SelectCountryEntity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import app.base.net.callback.ApiCallback;
import app.network.api.UserAccountApi;
import lib.http.HttpClient;
import retrofit2.Call;

/**
 * Lists the countries of {@code user/national-mobile}; a tap posts the chosen
 * {@link CountryDetailEntity} on the bus and closes the screen.
 */
public class SelectCountryActivity extends BaseActivity {

    /**
     * Filled in the same order as the rows, so a row's position indexes its own entry.
     */
    private final List<CountryDetailEntity> countries = new ArrayList<>();
    private ListView listView;

    @Override
    protected void init(Bundle savedInstanceState) {
        listView = new ListView(this);
        setContentView(listView);
        // Set before any adapter exists; taps can only come once the rows are shown.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            MyApplication.getBus().post(countries.get(position));
            finish();
        });
        mLoadingView.showLoading(false);
        HttpClient.getInstance().create(UserAccountApi.class).getNationalMobile().enqueue(new ApiCallback<BaseEntity<List<SelectCountryEntity.CountryDataEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<SelectCountryEntity.CountryDataEntity>> response) {
                List<String> rows = new ArrayList<>();
                // Groups are flattened in server order: groups of 3 and 2 countries give rows 0-2
                // from the first group and rows 3-4 from the second.
                for (SelectCountryEntity.CountryDataEntity group : response.getData()) {
                    for (CountryDetailEntity country : group.getList()) {
                        countries.add(country);
                        // The row text is the country name, two spaces, then its mobile prefix.
                        rows.add(country.getCountry() + "  " + country.getMobile_prefix());
                    }
                }
                listView.setAdapter(new ArrayAdapter<>(SelectCountryActivity.this, android.R.layout.simple_list_item_1, rows));
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onOtherRet(BaseEntity<List<SelectCountryEntity.CountryDataEntity>> response, int ret) {
                mLoadingView.showFailed(false, response.getText());
            }

            @Override
            public void onFail(Call<BaseEntity<List<SelectCountryEntity.CountryDataEntity>>> call, Throwable t, int httpCode) {
                mLoadingView.showFailed(false, httpCode);
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    protected void setAppTheme() {
    }
}
