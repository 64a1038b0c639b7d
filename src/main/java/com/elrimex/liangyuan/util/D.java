/*
 * Static helpers for profile option lists, relative time text, share payloads, zodiac and
 * constellation labels, the install channel, and per-partner counts of messages the current user
 * has sent. The option builders return fresh lists of labelled numbers; each range builder pairs a
 * min list with one max list per min entry. The chat-limit methods keep state in static fields:
 * isChatAvailable and getBuidNum reload the current user, message records and settings from Realm,
 * and saveBuid reuses those fields, so one of the two must run before it. Partner data is stored
 * as three comma-separated strings whose positions line up.
 */
package com.elrimex.liangyuan.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bilibili.socialize.share.core.shareparam.ShareImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.Dynamic;
import com.elrimex.liangyuan.bean.FullUser;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.SimpleDynamic;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.bean.UserForMessage;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class D {

    /**
     * Set by isChatAvailable: false when the account already has a stored entry for the current
     * user, true otherwise.
     */
    public static boolean isChatOne;
    private static User user;
    private static RealmResults<UserForMessage> userForMessageList;
    private static Settings settings;

    ////获取身高信息
    public static List<String> getHeightOptions() {
        // 81 entries, 140cm through 220cm inclusive.
        List<String> options = new ArrayList<>();

        for (int i = 140; i <= 220; i++) {
            options.add(i + "cm");
        }
        return options;
    }

    ////获取身高区间信息
    public static List[] getHeightRangeOptions() {
        // min runs from 140 to 219 cm, and max[k] lists every height above min[k] up to 220, so
        // any picked pair has max greater than min. For example, index 0 pairs 140cm with 141cm to
        // 220cm, which is 80 options.
        List<String> min = new ArrayList<>();
        List<List<String>> max = new ArrayList<>();
        for (int i = 140; i <= 219; i++) {
            min.add(i + "cm");
            List<String> maxItem = new ArrayList<>();
            for (int j = i + 1; j <= 220; j++) {
                maxItem.add(j + "cm");
            }
            max.add(maxItem);
        }
        return new List[] {min, max};
    }

    ////获取体重信息
    public static List<String> getWeightOptions() {
        List<String> options = new ArrayList<>();

        // 171 entries, 30kg through 200kg inclusive.
        for (int i = 30; i <= 200; i++) {
            options.add(i + "kg");
        }
        return options;
    }

    ////获取宗教信仰信息
    public static List<String> getFaithOptions() {
        List<String> options = new ArrayList<>();

        // Copies the faith string array from resources in its declared order.
        String[] faithes = App.ctx.getResources().getStringArray(R.array.faith);
        for (String faith : faithes) {
            options.add(faith);
        }
        return options;
    }

    ////获取体重区间信息
    public static List[] getWeightRangeOptions() {
        // Same shape as the height range: min runs from 30 to 199 kg, and max[k] runs from
        // min[k]+1 up to 200 kg.
        List<String> min = new ArrayList<>();
        List<List<String>> max = new ArrayList<>();
        for (int i = 30; i <= 199; i++) {
            min.add(i + "kg");
            List<String> maxItem = new ArrayList<>();
            for (int j = i + 1; j <= 200; j++) {
                maxItem.add(j + "kg");
            }
            max.add(maxItem);
        }
        return new List[] {min, max};
    }

    ////获取年龄区间信息
    public static List[] getAgeRangeOptions() {
        List<String> min = new ArrayList<>();
        List<List<String>> max = new ArrayList<>();
        // Ages run from 18 to 99 for min and up to 100 for max, again keeping max strictly above
        // min.
        for (int i = 18; i <= 99; i++) {
            min.add(i + "岁");
            List<String> maxItem = new ArrayList<>();
            for (int j = i + 1; j <= 100; j++) {
                maxItem.add(j + "岁");
            }
            max.add(maxItem);
        }
        return new List[] {min, max};
    }

    public static long getDate() {
        // Formats today as yyyyMMdd and parses it as a number, so later days give larger values.
        return Long.valueOf(new SimpleDateFormat("yyyyMMdd", Locale.SIMPLIFIED_CHINESE).format(new Date()));
    }

    public static String getFriendlyTime(long timeStamp) {
        // A month is taken as 30 days and a year as 365, so the labels are approximate.
        long year_seconds = 365 * 24 * 60 * 60;
        long month_seconds = 30 * 24 * 60 * 60;
        long day_seconds = 24 * 60 * 60;
        long hour_seconds = 60 * 60;
        long minute_seconds = 60;

        long current = new Date().getTime();
        // Elapsed whole seconds. A timestamp at or after now yields 刚刚; otherwise the first unit
        // with a nonzero quotient wins, so 90 s gives 1分钟前 and 3 days gives 3天前.
        long time = (current - timeStamp) / 1000;
        String s = "";
        if (time <= 0) s = "刚刚";
        else if ((time / year_seconds) > 0) {
            int year = (int) (time / year_seconds);
            if (year > 10) {
                s = "很久以前";
            } else {
                s = year + "年前";
            }
        } else if ((time / month_seconds) > 0) s = (time / month_seconds) + "个月前";
        else if ((time / day_seconds) > 0) s = (time / day_seconds) + "天前";
        else if ((time / hour_seconds) > 0) s = (time / hour_seconds) + "小时前";
        else if ((time / minute_seconds) > 0) s = (time / minute_seconds) + "分钟前";
        else if (time > 0) s = time + "秒前";
        return s;
    }

    public static String getCountDownTime(long timeStamp) {
        long year_seconds = 365 * 24 * 60 * 60;
        long month_seconds = 30 * 24 * 60 * 60;
        long day_seconds = 24 * 60 * 60;
        long hour_seconds = 60 * 60;
        long minute_seconds = 60;

        long current = new Date().getTime();
        // Seconds left until two days after timeStamp, minus one second. For example, a timestamp
        // one day old gives 86399 s, which is under a day, so it prints 23小时后删除. The day branch
        // adds one, so 1.5 days left reads 2天后删除.
        long time = (day_seconds * 1000 * 2 + timeStamp - current - 1000) / 1000;
        String s = "";
        if (time <= 0) s = "刚刚";
        else if ((time / year_seconds) > 0) {
            int year = (int) (time / year_seconds);
            if (year > 10) {
                s = "很久以前";
            } else {
                s = year + "年后删除";
            }
        } else if ((time / month_seconds) > 0) s = (time / month_seconds) + "个月后删除";
        else if ((time / day_seconds) > 0) s = (time / day_seconds + 1) + "天后删除";
        else if ((time / hour_seconds) > 0) s = (time / hour_seconds) + "小时后删除";
        else if ((time / minute_seconds) > 0) s = (time / minute_seconds) + "分钟后删除";
        else if (time > 0) s = time + "秒后删除";
        return s;
    }

    public static String getFriendlyTime(long timeStamp, String pattern) {
        // Uses the device's default locale and time zone with the given pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(timeStamp));
    }

    /**
     * The three overloads build the same web-page share payload, titled with the author's name,
     * each reading the name, link and image fields of a different model.
     */
    public static ShareParamWebPage getShareParam(Context context, Dynamic data) {
        ShareParamWebPage param = new ShareParamWebPage();
        param.setTitle(context.getString(R.string.share_title, data.getUser().getNickName()));
        param.setContent(context.getString(R.string.share_content));
        param.setTargetUrl(data.getShareUrl());
        param.setThumb(new ShareImage(data.getUser().getImage()));
        return param;
    }

    public static ShareParamWebPage getShareParam(Context context, SimpleDynamic data) {
        ShareParamWebPage param = new ShareParamWebPage();
        param.setTitle(context.getString(R.string.share_title, data.getU_name()));
        param.setContent(context.getString(R.string.share_content));
        param.setTargetUrl(data.getShare());
        param.setThumb(new ShareImage(data.getU_photo()));
        return param;
    }

    public static ShareParamWebPage getShareParam(Context context, FullUser data) {
        ShareParamWebPage param = new ShareParamWebPage();
        param.setTitle(context.getString(R.string.share_title, data.getNickName()));
        param.setContent(context.getString(R.string.share_content));
        param.setTargetUrl(data.getShareUrl());
        param.setThumb(new ShareImage(data.getImage()));
        return param;
    }

    //判断是否可以和该人聊天
    public static boolean isChatAvailable(String account) {
        // Refreshes the static fields that saveBuid later reads, so calling this method (or
        // getBuidNum) first is what lets saveBuid work.
        user = App.realm.where(User.class).findFirst();
        userForMessageList = App.realm.where(UserForMessage.class).findAll();
        settings = App.realm.where(Settings.class).findFirst();
        if (userForMessageList != null && userForMessageList.size() != 0) {

            // Only records whose u_id matches the logged-in uid are consulted. The three split
            // lists are read by position, so entry i of each refers to the same partner.
            for (UserForMessage userForMessage : userForMessageList) {
                if (user.getUid() == userForMessage.getU_id()) {
                    //存放buid的字符串以“,”为逗号分隔开的字符串
                    List<String> buidList = new ArrayList<>();
                    List<String> isFsmpList = new ArrayList<>();
                    List<String> isSendList = new ArrayList<>();
                    if (userForMessage.getBuid() != null || "".equals(userForMessage.getBuid())) {
                        String buidString = userForMessage.getBuid();
                        for (int i = 0; i < buidString.split(",").length; i++) {
                            buidList.add(buidString.split(",")[i]);
                        }
                        String isFsmpString = userForMessage.getIsFsmp();
                        for (int i = 0; i < isFsmpString.split(",").length; i++) {
                            isFsmpList.add(isFsmpString.split(",")[i]);
                        }
                        String isSendString = userForMessage.getIsSend();
                        for (int i = 0; i < isSendString.split(",").length; i++) {
                            isSendList.add(isSendString.split(",")[i]);
                        }
                    }

                    for (int i = 0; i < buidList.size(); i++) {
                        if (account.equals(buidList.get(i))) {
                            isChatOne = false;
                            //非VIP用户对非客服账号的已发数量达到设定数量时不能再发消息
                            if (user.getVip() == 0 && !account.equals(settings.getServiceNimAccount()) && !"0".equals(isSendList.get(i))) {
                                return !("" + settings.getWc_chat_num()).equals(isSendList.get(i));
                            } else {
                                return true;
                            }
                        }
                    }
                }
            }
            // Reached only when no stored partner matched, so the account counts as a first chat.
            isChatOne = true;
        } else {
            isChatOne = true;
            return true;
        }
        return true;
    }

    public static String getZodiac(Calendar cal) {
        // Indexes the zodiac table by the year modulo 12.
        return Config.ARR_ZODIAC[cal.get(Calendar.YEAR) % 12];
    }

    // 获取星座
    public static String getConstellation(Calendar cal) {
        // 月
        int month = cal.get(Calendar.MONTH);
        // 日
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // Before the month's boundary day, the sign belongs to the previous month's index. In
        // January that gives -1, which falls through to the last entry, index 11.
        if (day < Config.ARR_CONSTELLATION_EDGE[month]) {
            month = month - 1;
        }

        if (month >= 0) {
            return Config.ARR_CONSTELLATION[month];
        }
        return Config.ARR_CONSTELLATION[11];
    }

    public static String getChannelName(Context ctx) {
        String channelName = "OFFICIAL";
        try {
            if (ctx == null)
                return channelName;
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle throws, the exception is swallowed, and OFFICIAL is kept;
            // a bundle without the key returns null instead.
            channelName = ai.metaData.getString("UMENG_CHANNEL");
        } catch (Exception ignored) {
        }
        return channelName;
    }

    //保存buid到数据库中
    public static void saveBuid(String buid, boolean isHave, String num) {
        // Runs inside a Realm transaction and uses the static user and userForMessageList, which
        // must already be loaded. With isHave, it sets the partner's flag to 1 and its count to
        // num at the partner's existing position; otherwise it appends a new entry. The user's
        // record is then rewritten with insertOrUpdate.
        App.realm.executeTransaction(realm -> {
            UserForMessage userForMessage1 = new UserForMessage();
            userForMessage1.setU_id(user.getUid());
            //存放buid的字符串以“,”为逗号分隔开的字符串
            List<String> buidList = new ArrayList<>();
            List<String> isFsmpList = new ArrayList<>();
            List<String> isSendList = new ArrayList<>();
            // Partners stored on every record matching the current uid are merged into one list
            // before the update.
            for (UserForMessage userForMessage : userForMessageList) {
                if (user.getUid() == userForMessage.getU_id()) {
                    if (userForMessage.getBuid() != null || "".equals(userForMessage.getBuid())) {
                        String buidString = userForMessage.getBuid();
                        for (int i = 0; i < buidString.split(",").length; i++) {
                            buidList.add(buidString.split(",")[i]);
                        }
                        String isFsmpString = userForMessage.getIsFsmp();
                        for (int i = 0; i < isFsmpString.split(",").length; i++) {
                            isFsmpList.add(isFsmpString.split(",")[i]);
                        }
                        String isSendString = userForMessage.getIsSend();
                        for (int i = 0; i < isSendString.split(",").length; i++) {
                            isSendList.add(isSendString.split(",")[i]);
                        }
                    }
                }
            }

            if (isHave) {
                for (int i = 0; i < buidList.size(); i++) {
                    if (buidList.get(i).equals(buid)) {
                        isFsmpList.set(i, "1");
                        //存储向该人发送消息的数量
                        isSendList.set(i, num);
                    }
                }
            } else {
                buidList.add(buid);
                isFsmpList.add("1");
                isSendList.add(num);
            }

            String buidString = "";
            String isFsmpString = "";
            String isSendString = "";

            // Each item is prepended, so the stored string holds the list in reverse order with a
            // trailing comma. All three lists are reversed the same way, which keeps positions
            // aligned, and String.split drops the trailing empty field on the next read.
            for (String s : buidList) {
                buidString = s + "," + buidString;
            }
            for (String s : isFsmpList) {
                isFsmpString = s + "," + isFsmpString;
            }
            for (String s : isSendList) {
                isSendString = s + "," + isSendString;
            }

            userForMessage1.setBuid(buidString);
            userForMessage1.setIsSend(isSendString);
            userForMessage1.setIsFsmp(isFsmpString);
            App.realm.insertOrUpdate(userForMessage1);
        });
    }

    //获得对当前人的已发消息数量
    public static String getBuidNum(String account) {
        user = App.realm.where(User.class).findFirst();
        userForMessageList = App.realm.where(UserForMessage.class).findAll();
        settings = App.realm.where(Settings.class).findFirst();
        // Returns the stored send count for the account under the current user, or "0" when the
        // user has no record or the partner is not listed.
        for (UserForMessage userForMessage : userForMessageList) {
            if (user.getUid() == userForMessage.getU_id()) {
                List<String> buidList = new ArrayList<>();
                List<String> isFsmpList = new ArrayList<>();
                List<String> isSendList = new ArrayList<>();
                if (userForMessage.getBuid() != null || "".equals(userForMessage.getBuid())) {
                    String buidString = userForMessage.getBuid();
                    for (int i = 0; i < buidString.split(",").length; i++) {
                        buidList.add(buidString.split(",")[i]);
                    }
                    String isFsmpString = userForMessage.getIsFsmp();
                    for (int i = 0; i < isFsmpString.split(",").length; i++) {
                        isFsmpList.add(isFsmpString.split(",")[i]);
                    }
                    String isSendString = userForMessage.getIsSend();
                    for (int i = 0; i < isSendString.split(",").length; i++) {
                        isSendList.add(isSendString.split(",")[i]);
                    }
                }
                for (int i = 0; i < buidList.size(); i++) {
                    if (account.equals(buidList.get(i))) {
                        return isSendList.get(i);
                    }
                }
            }
        }
        return "0";
    }


}
