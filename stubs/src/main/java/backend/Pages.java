package backend;

/**
 * Stand-in backend: the plain web pages the app opens under two/web/ (help, user agreement, the
 * member pay pages, download). The pay pages take no money: no payment is possible here, so a
 * user stays unpaid. Part of the backend stand-in (see Server).
 */
class Pages {
    static String page(String path) {
        String title, body;
        if (path.startsWith("help")) {
            title = "帮助中心";
            body = "<p>有问题请联系客服：400-000-0000，service@lovematch.example</p>";
        } else if (path.startsWith("agree")) {
            title = "用户协议";
            body = "<p>注册即表示您同意遵守本平台的用户协议与隐私政策。</p>";
        } else if (path.startsWith("mpayauth") || path.startsWith("wpayauth")) {
            title = "开通会员";
            body = "<p>会员可以主动聊天、查看访客、不限次数匹配。</p><p>在线支付暂未开通，当前账号未开通会员。</p>";
        } else if (path.startsWith("share")) {
            title = "良缘";
            body = "<p>来良缘看看TA的动态吧。</p>";
        } else {
            title = "良缘";
            body = "<p>页面不存在：" + path.replace("<", "&lt;") + "</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }
}
