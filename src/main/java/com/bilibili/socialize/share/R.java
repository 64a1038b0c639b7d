package com.bilibili.socialize.share;

public final class R {
	public static final class string {
	    public static final int bili_share_sdk_compress_image_failed;
	    public static final int bili_share_sdk_not_install_qq;
	    public static final int bili_share_sdk_not_install_wechat;
	    public static final int bili_share_sdk_progress_compress_image;
	    public static final int bili_share_sdk_share_copy;

	    static {
	        bili_share_sdk_compress_image_failed = 2131689514;
	        bili_share_sdk_not_install_qq = 2131689515;
	        bili_share_sdk_not_install_wechat = 2131689516;
	        bili_share_sdk_progress_compress_image = 2131689517;
	        bili_share_sdk_share_copy = 2131689518;
	    }
	}
	public static final class layout {
	   
	   public static final int webo_web_layout = 2131427758;
	}
	public static final class id {
	    public static final int load_bar = 2131296979;
	    public static final int retry_btn = 2131297228;
	    public static final int retry_layout = 2131297229;
	    public static final int retry_title = 2131297230;
	    public static final int title_layout = 2131297434;
	    public static final int title_left_btn = 2131297435;
	    public static final int title_text = 2131297437;
	    public static final int web_view = 2131297689;
	}
	public static final class drawable {
	    public static final int default_share_image;
	    public static final int retry_btn_default = 2131231353;
	    public static final int retry_btn_press = 2131231354;
	    public static final int retry_btn_selector = 2131231355;
	    public static final int weibosdk_common_shadow_top = 2131231463;
	    public static final int weibosdk_empty_failed = 2131231464;

	    static {
	        default_share_image = 2131230908;
	    }
	}
}
