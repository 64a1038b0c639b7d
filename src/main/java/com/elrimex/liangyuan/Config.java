/*
 * Central home for app-wide constants: review and purchase status codes, intent extra keys, server
 * addresses, topic, user, edit, certificate and search type codes, plus lookup tables for Chinese
 * zodiac and star signs. Nearly all members are static final and fixed when the class loads, and
 * the server URLs are computed once at that point through ServerAddress.url. Two static fields,
 * chooseGiftGift and buid, are mutable and shared by any code that reads or writes them; they
 * start as null and keep their value for the life of the process.
 */
package com.elrimex.liangyuan;

import com.elrimex.liangyuan.bean.GiftGift;
import com.elrimex.liangyuan.http.ServerAddress;

public class Config {
    /**
     * The private constructor keeps the class a holder of static members only; it is never
     * instantiated.
     */
    private Config() {}

    /**
     * Mutable, process-wide value; null until some code assigns it, and every reader sees the
     * latest assignment.
     */
    public static GiftGift chooseGiftGift;

    public static final int REVIEW_ING = 0;
    public static final int REVIEW_PASS = 1;
    public static final int REVIEW_FAIL = 2;

    /**
     * Purchase status codes start at 1, so an int left at its default 0 matches none of them.
     */
    public static final int BUY_STATUS_NONE = 1;
    public static final int BUY_STATUS_DONE = 2;
    public static final int BUY_STATUS_PLAN = 3;

    /**
     * Starts with monkey, whose years are multiples of 12, so indexing by year % 12 gives the
     * animal; the order must stay as it is.
     */
    public static final String[] ARR_ZODIAC = {"猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊"};
    /**
     * Index i is the sign that begins in month i + 1, on the day given by
     * ARR_CONSTELLATION_EDGE[i]; both arrays have twelve entries and share that index.
     */
    public static final String[] ARR_CONSTELLATION = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "魔羯座"};
    /**
     * Day of the month on which each sign starts. For March 10, 10 < 21, so the date still falls
     * in the previous sign, index 1 (双鱼座); January days before the 20th wrap to the last entry.
     */
    public static final int[] ARR_CONSTELLATION_EDGE = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};

    public static final String LOG_TAG = "LOVE_U_INFO";
    public static final String ACTION_NOTIFICATION = "com.elrimex.love.ACTION_NOTIFICATION";
    public static final String DEFAULT_CHANNEL = "OFFICIAL";
    public static final int ACTION_UPDATE = 0;
    public static final int ACTION_REMOVE = 1;

    /**
     * Intent extra keys, which sender and receiver must take from the same constant;
     * MessageSendReceiver reads BUNDLE_COUNT and BUNDLE_ACCOUNT and puts BUNDLE_DATA, BUNDLE_MODE
     * and BUNDLE_FILTER_USER_TYPE on the detail screen intent.
     */
    public static final String BUNDLE_DATA = "data";
    public static final String BUNDLE_OBJECT = "object";
    public static final String BUNDLE_LIST = "list";
    public static final String BUNDLE_POSITION = "position";
    public static final String BUNDLE_ACTION = "action";
    public static final String BUNDLE_COUNT = "count";
    public static final String BUNDLE_COMMENT_COUNT = "comment_count";
    public static final String BUNDLE_LIKE_COUNT = "like_count";
    public static final String BUNDLE_IS_LIKE = "is_like";
    public static final String BUNDLE_KEY = "key";
    public static final String BUNDLE_VALUE = "value";
    public static final String BUNDLE_MODE = "mode";
    public static final String BUNDLE_TITLE = "title";
    public static final String BUNDLE_IDS = "ids";
    public static final String BUNDLE_NAMES = "names";
    public static final String BUNDLE_FILTER_GENDER = "gender";
    public static final String BUNDLE_FILTER_USER_TYPE = "user_type";
    public static final String BUNDLE_FILTER_SEARCH_TYPE = "search_type";
    public static final String BUNDLE_FRONT = "front";
    public static final String BUNDLE_HAND = "hand";
    public static final String BUNDLE_BOOLEAN = "boolean";
    public static final String BUNDLE_ACCOUNT = "account";
    public static final String BUNDLE_FROM_SPECIAL = "is_from_special";
    public static final String BUNDLE_EXTRA_0 = "extra0";
    public static final String BUNDLE_EXTRA_1 = "extra1";

    public static final String IMAGE_ITEM_ADD = "{IMAGE_ITEM_ADD}";

    /**
     * ServerAddress.url runs once, when Config is first loaded, so later changes inside
     * ServerAddress do not reach these constants.
     */
    public static final String API_HOST = ServerAddress.url("http://api.service.example/two/");
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String API_IMAGE_BASE_URL = ServerAddress.url("http://api.service.example");
    public static final String API_HOST_GREET = ServerAddress.url("http://api.service.example/Greet/");

    public static final int LIKE_TYPE_BLACK = 1;
    public static final int LIKE_TYPE_DISLIKE = 2;
    //movement topic id
    public static final int TOPIC_ID_HOUSE = 1;
    public static final int TOPIC_ID_CAR = 3;
    public static final int TOPIC_ID_ACADEMIC = 4;
    //user type
    public static final int USER_TYPE_VISITOR = 1;
    public static final int USER_TYPE_VIP = 2;
    //userinfo edit type
    public static final int EDIT_TYPE_NEW = 0;
    public static final int EDIT_TYPE_CHECK = 1;
    public static final int EDIT_TYPE_CHANGE = 2;
    //certificate type
    public static final int CERT_TYPE_ACADEMIC = 1;
    /**
     * Certificate codes differ from topic ids for the same subject: house is 2 here but
     * TOPIC_ID_HOUSE is 1, and academic is 1 here but 4 as a topic, so map between them
     * explicitly.
     */
    public static final int CERT_TYPE_HOUSE = 2;
    public static final int CERT_TYPE_CAR = 3;
    //config
    public static final boolean ONLY_ALIPAY = false;
    //search type
    public static final int SEARCH_TYPE_ALL = 1;
    public static final int SEARCH_TYPE_NEARBY = 2;
    public static final int SEARCH_TYPE_RECOMMEND = 3;
    public static final int SEARCH_TYPE_CONDITIONS = 4;

    public static final String APP_ID_QQ = "YOUR_QQ_APP_ID";
    public static final String APP_ID_WECHAT = "YOUR_WECHAT_APP_ID";

    public static final String HTML_REGISTER = ServerAddress.url("http://api.service.example/two/web/agree/type/1");
    public static final String HTML_PAY_MALE = ServerAddress.url("http://api.service.example/two/web/mpayauth");
    public static final String HTML_PAY_FEMALE = ServerAddress.url("http://api.service.example/two/web/wpayauth");
    public static final String HTML_HELP = ServerAddress.url("http://api.service.example/two/web/help.html");

    public static final String SERVER = ServerAddress.url("http://api.service.example");

    public static final String couponPayDialogResult = "couponPayDialogResult";

    /**
     * Mutable and shared process-wide like chooseGiftGift; null until assigned.
     */
    public static String buid;
}
