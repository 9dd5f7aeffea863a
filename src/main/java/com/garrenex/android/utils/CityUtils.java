/*
 * Builds and shows region pickers over lists held in one lazily created instance. getAllCity and
 * getAllCityV2 parse a bundled area JSON into three parallel lists: provinces, each province's
 * cities and each city's areas. They then show a two-level picker whose callback turns the chosen
 * indexes back into text for the CityNameInterface. getLbsCity reuses the first list for a
 * one-level list of cities with online counts. The lists are instance fields shared by all three
 * methods, so a picker's callback reads whatever the most recent call left in them, not a
 * snapshot.
 */
package com.garrenex.android.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.bigkoo.pickerview.OptionsPickerView;
import com.garrenex.android.R;
import com.garrenex.android.bean.AllAreaBean;
import com.garrenex.android.bean.CityNameInterface;
import com.garrenex.android.framework.bean.CityRoomResult;
import com.garrenex.android.framework.utils.JSONUtils;
import com.garrenex.android.framework.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CityUtils {

    /**
     * Province names; index i lines up with options2Items and options3Items at index i.
     */
    ArrayList<String> options1Items = new ArrayList<>();
    ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    public static CityUtils getInstance() {
        return CityHelper.INSTANCE;
    }

    /**
     * For each province, one list per city holding that city's area names.
     */
    ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    public void getAllCity(Context context, CityNameInterface cityNameInterface) {
        // Cleared first so the rebuilt entries start at index 0 and stay aligned with the picker's
        // indexes.
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        String city = "";
        try {
            InputStream stream = context.getAssets().open("AllCity.json");
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            // The asset is read into one buffer sized by available() and decoded as UTF-8.
            city = new String(buffer, StandardCharsets.UTF_8);

            AllAreaBean allAreaBean = JSONUtils.fromJsonString(city, AllAreaBean.class);
            for (int i = 0; i < allAreaBean.getProvince().size(); i++) { //遍历省份
                options1Items.add(allAreaBean.getProvince().get(i).getName());//省份
                ArrayList<ArrayList<String>> optionsCity = new ArrayList<>();//该省的城市列表（第二级）
                ArrayList<String> cityName = new ArrayList<>();
                for (int j = 0; j < allAreaBean.getProvince().get(i).getCity().size(); j++) {//遍历该省份的所有城市
                    cityName.add(allAreaBean.getProvince().get(i).getCity().get(j).getName());
                    // The area list is cast to ArrayList, so the parsed list must be of that type.
                    optionsCity.add((ArrayList<String>) allAreaBean.getProvince().get(i).getCity().get(j).getArea());
                }
                // Filled in the same loop as the city names, so options2Items.get(i) and
                // options3Items.get(i) describe the same cities in the same order.
                options3Items.add(optionsCity);
                options2Items.add(cityName);
            }
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, (options1, option2, options3, v) -> {
                //省份
                String tx;
                // When the chosen city's name equals its province's, only one name is returned:
                // province X with city X yields "X", and province X with city Y yields "X-Y".
                if (options1Items.get(options1).equals(options2Items.get(options1).get(option2))) {
                    tx = options1Items.get(options1);
                } else {
                    tx = options1Items.get(options1)
                            + "-" + options2Items.get(options1).get(option2);
                }
                cityNameInterface.getCityName(tx);
            })
                    .setTitleText("选择家乡")
                    .setDividerColor(context.getResources().getColor(R.color.color_ebebeb))
                    .setTextColorCenter(context.getResources().getColor(R.color.color_333333))
                    .setCancelColor(context.getResources().getColor(R.color.color_999999))
                    .setSubmitColor(context.getResources().getColor(R.color.color_FF3E7B))
                    .setContentTextSize(18)
                    .build();
            // Only the first two lists are passed, so the picker shows province and city; the area
            // lists are built but not displayed here.
            pvOptions.setPicker(options1Items, options2Items, null);//二级选择器
            pvOptions.show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void getAllCityV2(Context context, CityNameInterface cityNameInterface) {
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        String city = "";
        try {
            InputStream stream = context.getAssets().open("AllCity111.json");
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            // This asset is decoded as GBK, unlike the UTF-8 asset read by getAllCity.
            city = new String(buffer, "GBK");

            AllAreaBean allAreaBean = JSONUtils.fromJsonString(city, AllAreaBean.class);
            for (int i = 0; i < allAreaBean.getProvince().size(); i++) { //遍历省份
                options1Items.add(allAreaBean.getProvince().get(i).getName());//省份
                ArrayList<ArrayList<String>> optionsCity = new ArrayList<>();//该省的城市列表（第二级）
                ArrayList<String> cityName = new ArrayList<>();
                for (int j = 0; j < allAreaBean.getProvince().get(i).getCity().size(); j++) {//遍历该省份的所有城市
                    cityName.add(allAreaBean.getProvince().get(i).getCity().get(j).getName());
                    optionsCity.add((ArrayList<String>) allAreaBean.getProvince().get(i).getCity().get(j).getArea());
                }
                options3Items.add(optionsCity);
                options2Items.add(cityName);
            }
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, (options1, option2, options3, v) -> {
                //省份
                String tx;
                if (options1Items.get(options1).equals(options2Items.get(options1).get(option2))) {
                    // The result adds the area at the third index: "X A  " when the city name
                    // equals province X, else "X Y A  ". Each result ends in two spaces.
                    tx = options1Items.get(options1) + " " + options3Items.get(options1).get(option2).get(options3) + "  ";
                } else {
                    tx = options1Items.get(options1) + " " + options2Items.get(options1).get(option2) +
                            " " + options3Items.get(options1).get(option2).get(options3) + "  ";
                }
                cityNameInterface.getCityName(tx);
            })
                    .setTitleText("选择家乡")
                    .setDividerColor(context.getResources().getColor(R.color.color_ebebeb))
                    .setTextColorCenter(context.getResources().getColor(R.color.color_333333))
                    .setCancelColor(context.getResources().getColor(R.color.color_999999))
                    .setSubmitColor(context.getResources().getColor(R.color.color_FF3E7B))
                    .setContentTextSize(18)
                    .build();
            pvOptions.setPicker(options1Items, options2Items, null);//二级选择器
            pvOptions.show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void getLbsCity
            (Context context, List<CityRoomResult.City> city, CityNameInterface cityNameInterface) {
        // Returns early only when both arguments are null.
        if (null == context && null == city) {
            return;
        }
        try {
            options1Items.clear();
            // Index 0 is the fixed 附近 entry, so city k of the list sits at index k + 1.
            options1Items.add("附近");
            for (CityRoomResult.City city1 : city) {
                // Each entry is the id, two spaces, then the online count in parentheses; the
                // callback relies on that double space.
                options1Items.add(city1.getId() + "  (" + city1.getCount() + "人在线)");
            }
            Typeface tf = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, (options1, option2, options3, v) -> {
                String s = options1Items.get(options1);
                if (!StringUtils.isEmpty(s)) {
                    // Splitting on the double space recovers the id: "12  (5人在线)" yields "12", and
                    // the 附近 entry has no double space, so it is passed whole.
                    String[] split = s.split("  ");
                    cityNameInterface.getCityName(split[0]);
                }

            })
                    .setDividerColor(context.getResources().getColor(R.color.transparent))
                    .setLineSpacingMultiplier(2.0f)
                    .setCancelText("取消")
                    .setSubmitText("确认")
                    .setSubmitColor(context.getResources().getColor(R.color.color_FF3E7B))
                    .setCancelColor(context.getResources().getColor(R.color.color_FF3E7B))
                    .setTextColorCenter(context.getResources().getColor(R.color.color_333333))
                    .setContentTextSize(20)
                    .setTypeface(tf)
                    .build();

            // setNPicker with one list gives a single column; options2Items and options3Items are
            // left as they were.
            pvOptions.setNPicker(options1Items, null, null);//一级选择器
            pvOptions.show();
        } catch (Exception e) {
        }

    }

    private static class CityHelper {
        /**
         * Holder class: the instance is created when getInstance first touches CityHelper, and
         * class initialization guards against creating two instances.
         */
        private static CityUtils INSTANCE = new CityUtils();
    }
}
