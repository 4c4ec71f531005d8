package com.wt.yingtao.jphd;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int padding_large=0x7f040002;
        public static final int padding_medium=0x7f040001;
        public static final int padding_small=0x7f040000;
    }
    public static final class drawable {
        public static final int ic_action_search=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int qk_game_load01=0x7f020003;
        public static final int qk_game_load02=0x7f020004;
        public static final int qk_game_load03=0x7f020005;
        public static final int qk_game_load04=0x7f020006;
        public static final int qk_game_load05=0x7f020007;
        public static final int qk_game_load06=0x7f020008;
        public static final int qk_game_load07=0x7f020009;
        public static final int qk_game_load08=0x7f02000a;
        public static final int qk_game_loadbg=0x7f02000b;
        public static final int qk_game_loading=0x7f02000c;
    }
    public static final class id {
        public static final int button1=0x7f080001;
        public static final int button2=0x7f080002;
        public static final int button3=0x7f080003;
        public static final int button4=0x7f080004;
        public static final int button5=0x7f080005;
        public static final int button6=0x7f080006;
        public static final int menu_settings=0x7f08000b;
        public static final int qk_img_loading=0x7f080007;
        public static final int textView1=0x7f080000;
        public static final int wtDlgCancle=0x7f08000a;
        public static final int wtDlgSure=0x7f080009;
        public static final int wtDlgTips=0x7f080008;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_splash=0x7f030001;
        public static final int qk_game_view_loading=0x7f030002;
        public static final int wt_dlg=0x7f030003;
    }
    public static final class menu {
        public static final int activity_splash=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
        public static final int title_activity_splash=0x7f050003;
        public static final int wt_exit_cancle=0x7f050006;
        public static final int wt_exit_sure=0x7f050005;
        public static final int wt_exit_tips=0x7f050004;
        public static final int wt_login_url=0x7f050009;
        public static final int wt_pay_host=0x7f050007;
        public static final int wt_pay_url=0x7f050008;
        public static final int wt_report_url=0x7f05000a;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060001;
        public static final int AppTheme=0x7f060000;
        public static final int qk_game_style_loading=0x7f060002;
    }
}
