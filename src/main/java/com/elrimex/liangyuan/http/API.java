/*
 * Holds the relative endpoint paths of the server API and builds signed OkGo POST requests for
 * them. Callers start from getParams or getUserParams, which put the uid and token of the first
 * stored User when one exists. Callers then add their own fields and pass the params and a path to
 * buildRequest or buildRequestGreet. Those two stamp a time in seconds and join the first value of
 * each key in sorted key order, then a salt. They store M.generate of that text as hash and post
 * to a base address plus the path. The request classes in this package all follow that sequence,
 * so every field they add is part of the signed text.
 */
package com.elrimex.liangyuan.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.util.M;
import com.elrimex.liangyuan.util.S;

import java.util.List;

import rx.Observable;

/**
 * Each path constant is appended verbatim, letter case included, to a base string that already
 * ends in a slash, so none of them starts with one.
 */
public class API {
    public static final String REPORT_USER = "index/against";
    public static final String REPORT_DYNAMIC = "dynamic/against";
    //下发短信
    public static final String SENDCODE = "index/sendcode";
    //上传图片
    public static final String UPLOADIMG = "index/uploadimg";
    //注册
    public static final String REGISTER = "index/register";
    //登录
    public static final String LOGIN = "index/login";
    //心跳
    public static final String ONLINE = "user/online";
    //信息发布
    public static final String PUBLICINFO = "index/publicinfo";
    //首页推荐用户列表
    public static final String RECOMMEND = "index/recommendlist";
    //获取首页列表
    public static final String HOMEINDEX = "index/homeindex";
    //我的信息
    public static final String USERINFO = "user/userinfo";
    //喜欢
    public static final String LIKEUSER = "index/likeuser";
    //我的喜欢（谁喜欢我）
    public static final String MYLIKE = "user/mylike";
    //我的访客（谁看过我）
    public static final String VISITOR = "user/visitor";
    //推送消息设置
    public static final String PUSH = "index/push";
    //我的消息推送列表
    public static final String PUSHLIST = "user/pushlist";
    //搜索列表
    public static final String SEARCHLIST = "index/searchlist";
    //编辑用户信息
    public static final String EDITUSERINFO = "index/edituserinfo";
    //更换手机号
    public static final String UPDATEUSER = "index/updateuser";
    //验证手机号
    public static final String CHECKTEL = "index/checktel";
    //找回密码
    public static final String RETRIEVE = "index/forget";
    //房产认证
    public static final String HOUSE = "user/house";
    //学历认证
    public static final String EDU = "user/edu";
    //车辆认证
    public static final String CAR = "user/car";
    //拒绝的人
    public static final String IGNORE = "user/ignore";
    //黑名单列表
    public static final String BLACKLIST = "user/blacklist";
    //删除访客
    public static final String VISITORDEL = "user/visitordel";
    //意见反馈
    public static final String FEEDBACK = "user/feedback";
    //给提交的房产认证数据分页
    public static final String HOUSELIST = "user/houselist";
    //修改密码
    public static final String EDITUSER = "user/edituser";
    //我的认证
    public static final String AUTHUSER = "index/authuser";
    //我的黑名单
    public static final String BLACKUSER = "index/blackuser";
    //黑名单删除
    public static final String BLACKDEL = "user/blackdel";
    //驾驶证认证
    public static final String CARLIST = "user/carlist";
    //学历证认证
    public static final String EDULIST = "user/edulist";
    //谁喜欢了我
    public static final String LIKEDEL = "user/likedel";
    //我喜欢的
    public static final String BLIKE = "user/blike";
    //获取用户id
    public static final String GETUSERID = "user/getuserid";
    //消息列表
    public static final String MESSAGE = "user/message";
    //删除推送消息
    public static final String PUSHDEL = "user/pushdel";
    //申请置顶
    public static final String APPLYTOP = "index/applytop";
    //聊天次数
    public static final String CHATCOUNT = "index/chatcount";
    //点赞列表
    public static final String ZAN = "user/zan";
    //取消黑名单
    public static final String CANCELBLACK = "index/cancelblack";
    //广告列表
    public static final String ADLIST = "index/adlist";
    //广播信息
    public static final String PUSHREAD = "user/pushread";
    //聊天限制
    public static final String CHATLIMIT = "index/chatlimit";
    //登出
    public static final String LOGOUT = "user/logout";
    //信息审核
    public static final String SIGNOUT = "user/signout";
    //聊天限制查询
    public static final String CHATLIMITQUERY = "index/chatlimitquery";
    //查看更多广告
    public static final String ADMORE = "index/admore";
    //他对我的标签列表
    public static final String MATEINFO = "user/mateinfo";
    //编辑标签
    public static final String EDITMATE = "user/editmate";
    //查看照片
    public static final String USERPHOTO = "index/userphoto";
    //我看过的人
    public static final String LOOKLIST = "index/looklist";
    //发聊天请求
    public static final String USERSENDMSG = "User/sendmsg";
    //取消聊天请求
    public static final String USERCONFIRMQX = "User/confirmqx";
    //聊天列表
    public static final String USERMSGUSER = "User/msguser";
    //私信列表
    public static final String USERRANDOMMSG = "User/randommsg";
    public static final String USERQIANXIAN = "User/qianxian";
    //选择聊天
    public static final String USERONESENDMSG = "User/onesendmsg";
    //匹配列表
    public static final String USERMATCHINGLIST = "User/matchinglist";
    //匹配列表
    public static final String USERQXLIST = "User/qxlist";

    public static final String IDAUTH = "index/idauth";
    //验证图片认证信息
    public static final String AUTHPHOTO = "user/authphoto";
    //真实照片
    public static final String PHOTOLIST = "user/photolist";
    //删除图片
    public static final String PHOTODEL = "user/photodel";


    //,广场动态的信息详情
    public static final String DYNAMICLIST = "dynamic/dynamiclist";
    //删除评论
    public static final String DELETECOMMENT = "dynamic/guestdel";
    //广场动态详情，父评论点赞
    public static final String PARTZAN = "dynamic/partzan";
    //广场动态详情，子评论点赞
    public static final String GUESTZAN = "dynamic/guestzan";
    //广场动态详情，只看楼主
    public static final String DYNAMICGUEST = "dynamic/dynamicguest";
    //广场动态详情，动态的评论数据信息
    public static final String DYNAMICVIEW = "dynamic/dynamicview";
    //话题列表页面接口
    public static final String TOPICLIST = "dynamic/topiclist";
    //话题详情页，参与到话题
    public static final String TOPICPART = "dynamic/topicpart";
    //话题详情页面
    public static final String TOPICVIEW = "dynamic/topicview";
    //广场动态详情，评论楼层
    public static final String COMMENTS = "dynamic/guestlist";
    //广场动态详情，让楼主回复
    public static final String GUESTPOST = "index/guestpost";
    //发送违规
    public static final String SEND_PUSH = "index/sendpush";
    //获取用户信息
    public static final String USERVIEW = "index/userview";
    //用户的话题
    public static final String USERDYNAMIC = "index/userdynamic";
    //动态的信息列表
    public static final String DYNAMICMSG = "dynamic/dynamicmsg";
    //积速推聊天送积速卡过后修改请求的接口信息
    public static final String NEWMATCHMAKER = "New/matchmaker";
    //积速推和恋爱信封的获取的聊天次数
    public static final String NEWOMATCHING = "New/omatching";
    //积速推和恋爱信封的获取的聊天次数
    public static final String NEWSURPLUS = "New/surplus";
    //判断用户是否有权限使用高级搜索功能
    public static final String NEWISCHAT = "New/ischat";
    //积速推（交友信封）列表
    public static final String INDEXSENDJISU = "Index/sendjisu";
    //获取用户的的积速推情书等线上的聊天
    public static final String INDEXUSERJISU = "Index/userjisu";
    //修改新接口
    public static final String GREETACTIONGREET = "actiongreet";
    /**
     * Like actiongreet above, these carry no controller segment, so they only form a full path
     * against a base that supplies one, as the Greet/ base in buildRequestGreet does.
     */
    public static final String GREETSETCONTENT = "setcontent";
    public static final String GREETSENDCUSTOMMSG = "sendCustomMsg";
    public static final String GREETGETGREETUSER = "getgreetuser";
    //颜值币支付
    public static final String VIPMONEY = "index/vipmoney";
    //充值列表
    public static final String PAYTYPE = "index/paytype";
    //推荐币的配置信息
    public static final String INDEXHOMETC = "Index/hometc";
    //修改推荐币聊天
    public static final String INDEXJISUPAY = "Index/jisupay";

    //优惠卷的返回值,验证是否是可以使用的优惠卷,,,自己的优惠卷列表,优惠卷的领取接口处
    public static final String COUPONCOUPONSHOW = "Coupon/coupon_show";
    //使用优惠卷的弹框选择的优惠卷和币
    public static final String COUPONPAYDIALOG = "Coupon/pay_dialog";
    //自己的优惠卷和选购的列表
    public static final String COUPONUSERCOUPON = "Coupon/user_coupon";
    //优惠卷的领取接口
    public static final String COUPONCOUPONGET = "Coupon/coupon_get";

    //礼物币充值列表
    public static final String GIFTBEAN = "Gift/bean";
    //我发出去的礼物,我收到的礼物的列表
    public static final String GIFTGIFT = "Gift/gift";
    //礼物和支付的记录列表
    public static final String GIFTGIFTDETAIL = "Gift/giftdetail";
    //填写联系方式,再次修改联系方式
    public static final String GIFTCONTACT = "Gift/contact";
    //是否填写联系方式
    public static final String GIFTISCONTACT = "Gift/iscontact";
    //查看联系方式对方的联系方式
    public static final String GIFTLOOKCONTACT = "Gift/lookcontact";
    //查看联系方式（不解锁联系方式）
    public static final String GIFTNOCONTACT = "Gift/nocontact";
    //支付记录
    public static final String GIFTPAYDETAIL = "Gift/paydetail";
    //软件支付时候扣除评论方式的方法回调
    public static final String GIFTREDUCECONTACT = "Gift/reducecontact";
    //支付后清楚后台的评论信息
    public static final String GIFTYXCONTACT = "Gift/yxcontact";
    /**
     * Path used by GiftGiftGiveRequest, which sends gid and buid on top of the full user params.
     */
    public static final String GIFTGIFTGIVE = "Gift/giftgive";
    //首页弹窗
    public static final String INDEXNOTICE = "Index/notice";


    /**
     * 构建带签名的post请求
     */
    public static PostRequest buildRequest(HttpParams params, String api) {
        // Seconds since the epoch, added before signing so the timestamp is one of the hashed
        // values; adding it after the hash step would leave it unsigned. It replaces any earlier
        // time on the same params.
        params.put("time", System.currentTimeMillis() / 1000);
        // In RxJava 1, Observable.from with no scheduler runs the whole chain synchronously inside
        // subscribe, so hash is already in params when the post is built below. Keys are sorted as
        // strings and only the first value of each key is used. Example: uid=7, token=ab, time=100
        // sort to time, token, uid, giving the list 100, ab, 7.
        Observable.from(params.urlParamsMap.keySet())
                .sorted()
                .map(s -> params.urlParamsMap.get(s).get(0))
                .toList()
                .subscribe(strings -> buildParams(params, strings));
        // Posts to the base address, passed through ServerAddress.url, plus the relative path,
        // carrying every param including time and hash.
        return OkGo.post(ServerAddress.url("https://api.lovematch.example/two/") + api).params(params);
    }

    /**
     * 给请求带上用户属性(登陆)
     */
    public static HttpParams getUserParams() {
        // findFirst gives null when no User is stored; then uid and token are left out, so they
        // are neither sent nor part of the hash.
        User user = App.realm.where(User.class).findFirst();
        HttpParams params = new HttpParams();
        if (user != null && !"".equals(user)) {
            params.put("uid", user.getId());
            params.put("token", user.getToken());
        }
        // When getmList() is empty no channel key is added, so it is neither sent nor hashed.
        if (S.getInstance().getmList().size() > 0) {
            params.put("channel", D.getChannelName(S.getInstance().getIndexActivity()));
        }
        // The fixed client version and the appversign flag go out, and are hashed, with every
        // request built on these params; getParams adds neither.
        params.put("version", "3.0.13");
        params.put("appversign", 1);
        return params;
    }

    /**
     * Lighter variant of getUserParams that carries only uid and token, with no channel, version
     * or appversign; that is why CouponCouponShowRequest puts appversign itself.
     */
    public static HttpParams getParams() {
        User user = App.realm.where(User.class).findFirst();
        HttpParams params = new HttpParams();
        if (user != null && !"".equals(user)) {
            params.put("uid", user.getId());
            params.put("token", user.getToken());
        }

        return params;
    }


    //按参数名排序后的参数值拼接加盐，生成hash签名
    private static void buildParams(HttpParams params, List<String> strings) {
        StringBuilder temp = new StringBuilder();
        // The salt goes last, after the key-sorted values, so for the example above the hashed
        // text is 100ab7 followed by the salt. This appends to the list emitted by toList, not to
        // params.
        strings.add("YOUR_HASH_SALT");
        for (String s : strings) {
            temp.append(s);
        }
        // hash is put after the values were collected, so it is not part of its own input. Signing
        // the same params object twice would feed the first hash into the second, so each request
        // needs its own params.
        params.put("hash", M.generate(temp.toString()));
    }

    /**
     * 构建Greet接口带签名的post请求
     */
    public static PostRequest buildRequestGreet(HttpParams params, String api) {
        // Same signing steps as buildRequest; only the base address differs, ending in Greet/ so
        // the prefix-less GREET constants resolve under it.
        params.put("time", System.currentTimeMillis() / 1000);
        Observable.from(params.urlParamsMap.keySet())
                .sorted()
                .map(s -> params.urlParamsMap.get(s).get(0))
                .toList()
                .subscribe(strings -> buildParams(params, strings));
        return OkGo.post(ServerAddress.url("https://api.lovematch.example/Greet/") + api).params(params);
    }


}
