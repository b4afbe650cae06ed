/*
 * Returns the typed place name and the coordinates given to startWithCallBack through the static
 * callback. The coordinates travel as intent extras and are copied unchanged into the result.
 * Because the callback is static, only the latest caller of startWithCallBack receives results.
 */
package com.mirinor.activity.Pai;

import android.app.Activity;
import android.content.Intent;

import com.mirinor.entity.MapAddressResultData;
import com.mirinor.newforum.activity.PickerActivity;

import common.base.core.callback.data.DataCallback;

/**
 * Chooses the place shown with a post. This build has no map SDK: the place's name is typed and
 * the coordinates handed in are kept; an empty name gives "显示位置" (no place).
 */
public class PaiPublishChoosePoiActivity extends PickerActivity {

    private static DataCallback<MapAddressResultData> callback;

    public static void startWithCallBack(Activity activity, String latitude, String longitude, DataCallback<MapAddressResultData> callback) {
        PaiPublishChoosePoiActivity.callback = callback;
        activity.startActivity(new Intent(activity, PaiPublishChoosePoiActivity.class)
                .putExtra("latitude", latitude).putExtra("longitude", longitude));
    }

    @Override
    protected void init() {
        editText.setHint("地点");
    }

    @Override
    protected void onPicked(String text) {
        MapAddressResultData result = new MapAddressResultData();
        result.latitude = getIntent().getStringExtra("latitude");
        // The result field is spelled lontitude, while the intent extra is named longitude.
        result.lontitude = getIntent().getStringExtra("longitude");
        result.poi_name = text.isEmpty() ? "显示位置" : text;
        // Unlike the other pickers, an empty entry is still sent back, with the fallback name.
        callback.getData(result);
    }
}
