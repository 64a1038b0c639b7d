/*
 * Builds three-level province, city and district option lists from the bundled location.json asset
 * and shows them in a cascading picker. The constructor parses the JSON once and fills three
 * parallel lists whose indexes match the picker's wheel positions, so the selection callback in
 * show can look up the chosen items directly. Callers chain setListener, and optionally setCode,
 * before show. The code is handed back unchanged so that one listener can tell several pickers
 * apart. With limit set, a leading 不限 entry is added at the city and district levels.
 */
package com.elrimex.liangyuan.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.elrimex.liangyuan.bean.Location;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CityPickerHelper2 {

    private List<Location> options1Items = new ArrayList<>();
    /**
     * options2Items[i] holds the cities of province i, and options3Items[i][c] holds the districts
     * of city c in that province. Both must keep exactly the index layout of options1Items, or the
     * picker and the callback go out of step.
     */
    private List<List<Location.Citys>> options2Items = new ArrayList<>();
    private List<List<List<Location.Citys.District>>> options3Items = new ArrayList<>();
    private OnCityPickerListener listerner;
    /**
     * Held weakly so the helper does not keep the activity alive; the constructor and show both
     * read it through get().
     */
    private WeakReference<Activity> activityWeakReference;
    private int code;
    private String defStr = "不限";

    public CityPickerHelper2(Activity ctx) {
        this(ctx, false);
    }

    public CityPickerHelper2(Activity ctx, boolean limit) {
        activityWeakReference = new WeakReference<>(ctx);
        //获取城市数据
        String jsonData = getJson(activityWeakReference.get(), "location.json");
        //把json字符串转成需要的目标数据
        options1Items = JSON.parseArray(jsonData, Location.class);

        //初始化数据
        for (int i = 0; i < options1Items.size(); i++) {
            List<Location.Citys> cityList = new ArrayList<>();
            List<List<Location.Citys.District>> areaList = new ArrayList<>();

            // A province with null citys still gets an entry: an empty city list, or one holding
            // only the 不限 city when limit is set, so indexes stay aligned.
            if (options1Items.get(i).citys != null) {
                for (int c = 0; c < options1Items.get(i).citys.size(); c++) {
                    cityList.add(options1Items.get(i).citys.get(c));

                    List<Location.Citys.District> cityArealist = new ArrayList<>();
                    // A city with no districts gets one placeholder district with id -1 and an
                    // empty name, so the third wheel has at least one item. Such a city gets no 不限
                    // district, even with limit.
                    if (options1Items.get(i).citys.get(c).citys == null || options1Items.get(i).citys.get(c).citys.size() == 0) {
                        cityArealist.add(new Location.Citys.District(-1, ""));
                    } else {
                        for (int d = 0; d < options1Items.get(i).citys.get(c).citys.size(); d++) {
                            cityArealist.add(options1Items.get(i).citys.get(c).citys.get(d));

                        }
                        if (limit) {
                            cityArealist.add(0, new Location.Citys.District(0, defStr));
                        }
                    }
                    areaList.add(cityArealist);
                }
            }
            // Prepended after the loop so the 不限 city sits at index 0 with a matching one-item
            // district list. For example, with limit a province with two cities yields three city
            // entries.
            if (limit) {
                Location.Citys citys = new Location.Citys();
                citys.area = defStr;
                citys.id = 0;
                citys.citys = new ArrayList<>();
                cityList.add(0, citys);
                List<Location.Citys.District> temp = new ArrayList<>();
                temp.add(new Location.Citys.District(0, defStr));
                areaList.add(0, temp);
            }


            options2Items.add(cityList);
            options3Items.add(areaList);
        }
    }

    private String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // Lines are joined with no separator, which does not matter for JSON. On IOException,
            // whatever was read so far is returned, possibly an empty string.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();

    }

    public List<Location> getOptions1Items() {
        return options1Items;
    }

    public List<List<Location.Citys>> getOptions2Items() {
        return options2Items;
    }

    public List<List<List<Location.Citys.District>>> getOptions3Items() {
        return options3Items;
    }

    public CityPickerHelper2 setListener(OnCityPickerListener listener) {
        this.listerner = listener;
        return this;
    }

    public CityPickerHelper2 setCode(int code) {
        this.code = code;
        return this;
    }

    public void show() {
        // A listener is required because the picker callback calls it without a null check.
        if (listerner == null)
            throw new IllegalStateException("Listener is not initialized");
        OptionsPickerView pickerView = new OptionsPickerView.Builder(activityWeakReference.get(), (options1, options2, options3, v) ->
                listerner.onPicker(options1Items.get(options1),
                        options2Items.get(options1).get(options2),
                        options3Items.get(options1).get(options2).get(options3), code))
                .setCancelColor(Color.RED)
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .setLabels(null, null, null)
                .build();
        pickerView.setPicker(options1Items, options2Items, options3Items);
        pickerView.show();
    }

    public interface OnCityPickerListener {
        void onPicker(Location bean1,
                      Location.Citys bean2,
                      Location.Citys.District bean3, int code);
    }
}
