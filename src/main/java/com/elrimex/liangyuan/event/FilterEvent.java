/*
 * Carries a set of search filter choices between screens. Each condition is kept as display text
 * that starts at the 不限 marker, and most also keep an id. Each id is set together with its text
 * through paired setters such as setHouse or setHeightId. reset() puts the texts, suid and int ids
 * back to their defaults. toString() turns the current choices into a one-line summary, or returns
 * the search id alone when one is set.
 */
package com.elrimex.liangyuan.event;

import java.io.Serializable;

public class FilterEvent implements Serializable {
    /**
     * Means no limit; every condition text starts at this value, and toString skips any field
     * still equal to it.
     */
    private static final String NO_LIMIT = "不限";

    /**
     * Key names for each filter kind; no code inside this class reads them.
     */
    public static final String TYPE_HEIGHT = "user_height";//身高
    public static final String TYPE_AGE = "user_age";//年龄
    public static final String TYPE_LOCATION = "user_city";//居住地
    public static final String TYPE_ACADEMIC = "user_edu";//学历
    public static final String TYPE_HOUSE = "user_ishouse";//住房条件
    public static final String TYPE_CAR = "user_iscar";//买车条件
    public static final String TYPE_INCOME = "user_income";//收入
    public static final String TYPE_HISTORY = "user_history";//婚姻状态
    public static final String TYPE_SEARCH = "search";//搜索
    public static final String TYPE_ONLINE = "online";//在线
    public static final String TYPE_CONSTELLATION = "user_constellation";//星座
    public static final String TYPE_CITY = "city";//同城
    //事件来自首页
    public static final int EVENT_TYPE_INDEX = 1;
    //事件来自看过我的
    public static final int EVENT_TYPE_LOOK = 0;

    private String title; //筛选行为的标题
    /**
     * Set only in the constructor and read through getType; it has no setter.
     */
    private int type;

    private String height = NO_LIMIT;
    private String heightId = NO_LIMIT;
    private String age = NO_LIMIT;
    private String ageId = NO_LIMIT;
    private String location = NO_LIMIT;
    private String locationId = NO_LIMIT;
    private String academic = NO_LIMIT;
    private String online = NO_LIMIT;
    private String house = NO_LIMIT;//住房条件
    private String car = NO_LIMIT;//是否买车
    private String income = NO_LIMIT;//收入
    private String constellation = NO_LIMIT;//星座
    private String history = NO_LIMIT;//婚史

    /**
     * Unlike the other text fields, city starts as null rather than the no-limit marker.
     */
    private String city;//同城
    /**
     * Must stay non-null because toString calls equals on it; an empty value means there is no
     * search text.
     */
    private String suid = "";//搜索

    /**
     * The int ids start at 0, which reset also restores.
     */
    private int houseId = 0;//买房条件
    private int carId = 0;//买车条件
    private int incomeId = 0;//收入
    private int historyId = 0;//婚姻状态


    private int searchType;


    public FilterEvent(int type) {
        this.type = type;
    }

    /**
     * Sets the ten display texts back to the marker, clears suid and zeroes the four int ids, so
     * toString then returns an empty string.
     */
    public void reset() {
        height = age = location = online = academic = house = car = income = constellation = history = NO_LIMIT;
        suid = "";
        houseId = carId = incomeId = historyId = 0;
    }

    /**
     * Builds a range id from a lower and an upper bound by stripping the cm unit, for example
     * 160cm and 170cm give 160-170. A no-limit lower bound keeps the marker and ignores status,
     * and placeid must be non-null.
     */
    public void setHeightId(String placeid, String status) {
        heightId = placeid.equals(NO_LIMIT) ? NO_LIMIT : placeid.replace("cm", "") + "-" + status.replace("cm", "");
    }

    /**
     * Works like setHeightId but strips the 岁 unit, so 20岁 and 30岁 give 20-30.
     */
    public void setAgeId(String placeid, String status) {
        ageId = placeid.equals(NO_LIMIT) ? NO_LIMIT : placeid.replace("岁", "") + "-" + status.replace("岁", "");
    }

    /**
     * Keeps the display text and its id in step; setCar, setIncome and setHistory follow the same
     * pattern.
     */
    public void setHouse(String house, int houseId) {
        this.house = house;
        this.houseId = houseId;
    }

    public void setCar(String car, int carId) {
        this.car = car;
        this.carId = carId;
    }

    public void setIncome(String income, int incomeId) {
        this.income = income;
        this.incomeId = incomeId;
    }

    public void setHistory(String history, int historyId) {
        this.history = history;
        this.historyId = historyId;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }


    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOnline() {
        return online;
    }

    /**
     * Stores the online text together with its onlineId in one call.
     */
    public void setOnline(String online, int onlineId) {
        this.online = online;
        this.onlineId = onlineId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getAcademic() {
        return academic;
    }

    public void setAcademic(String academic) {
        this.academic = academic;
    }

    public String getHouse() {
        return house;
    }

    public String getCar() {
        return car;
    }

    public String getIncome() {
        return income;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getHistory() {
        return history;
    }

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public String getHeightId() {
        return heightId;
    }

    public String getAgeId() {
        return ageId;
    }

    public int getHouseId() {
        return houseId;
    }

    public int getCarId() {
        return carId;
    }

    public int getIncomeId() {
        return incomeId;
    }

    public int getHistoryId() {
        return historyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getType() {
        return type;
    }


    private int onlineId;

    @Override
    public String toString() {
        // A non-empty search id takes priority and is returned alone, ignoring every other
        // condition.
        if (!suid.equals("")) {
            return suid;
        } else {
            // Appends each condition that differs from the marker, followed by a full-width comma,
            // in a fixed order from height to history.
            StringBuilder builder = new StringBuilder();
            builder.append(height.equals(NO_LIMIT) ? "" : height + "，");
            builder.append(age.equals(NO_LIMIT) ? "" : age + "，");
            builder.append(location.equals(NO_LIMIT) ? "" : location + "，");
            builder.append(online.equals(NO_LIMIT) ? "" : online + "，");
            builder.append(academic.equals(NO_LIMIT) ? "" : academic + "，");
            builder.append(house.equals(NO_LIMIT) ? "" : house + "，");
            builder.append(car.equals(NO_LIMIT) ? "" : car + "，");
            builder.append(income.equals(NO_LIMIT) ? "" : income + "，");
            builder.append(constellation.equals(NO_LIMIT) ? "" : constellation + "，");
            builder.append(history.equals(NO_LIMIT) ? "" : history + "，");

            try {
                // Drops the trailing comma and turns " 至 " into "-", so a height of 160cm 至 170cm
                // alone gives 160cm-170cm. With no conditions the builder is empty, length minus
                // one is -1, and substring throws into the catch.
                return builder.toString().substring(0, builder.length() - 1).replace(" 至 ", "-");
            } catch (StringIndexOutOfBoundsException e) {
                // 没有任何筛选条件
            }
        }


        // Reached only when no condition was selected, so the summary is empty.
        return "";
    }
}
