package backend;

/**
 * Stand-in backend: the plain web pages the app opens under two/web/ (help, user agreement, the
 * member pay pages, download). A pay page shows its plan and price; its button hands the price to
 * PayActivity's bridge handler, whose pay dialog orders it (Me, index/paytype). Part of the
 * backend stand-in (see Server).
 */
class Pages {
    /** The plans of the pay pages mpayauth (for men) and wpayauth: name, price in yuan. */
    static final String[][] PLANS = {{"男士会员 12个月", "298"}, {"女士会员 12个月", "198"}};

    /** The plan of the page PayActivity opens for this user: mpayauth for a man ("男" or "1"), else wpayauth. */
    static String[] plan(Server.Account a) {
        String sex = a.p.getString("u_sex");
        return PLANS["男".equals(sex) || "1".equals(sex) ? 0 : 1];
    }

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
            String[] plan = PLANS[path.startsWith("mpayauth") ? 0 : 1];
            body = "<p>会员可以主动聊天、查看访客、不限次数匹配。</p><p>" + plan[0] + "：" + plan[1] + "元</p>"
                    + "<button onclick=\"WebViewJavascriptBridge.callHandler('JavascriptInterface', '" + plan[1] + "')\">立即开通</button>";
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
