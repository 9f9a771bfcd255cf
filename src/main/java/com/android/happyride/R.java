package com.android.happyride;

public final class R {
    public static final class anim {
        public static final int gallery_in=0x7f040000;
        public static final int left_in=0x7f040001;
        public static final int left_out=0x7f040002;
        public static final int pull_arrow_down=0x7f040003;
        public static final int pull_arrow_up=0x7f040004;
        public static final int push_up_in=0x7f040005;
        public static final int push_up_out=0x7f040006;
        public static final int right_in=0x7f040007;
        public static final int right_out=0x7f040008;
        public static final int slide_in_from_bottom=0x7f040009;
        public static final int slide_in_from_top=0x7f04000a;
        public static final int slide_out_to_bottom=0x7f04000b;
        public static final int slide_out_to_top=0x7f04000c;
        public static final int update_loading_progressbar_anim=0x7f04000d;
    }
    public static final class attr {
        /**  Background to use for the adapter view. Only really makes sense for
                     PullToRefreshListView and PullToRefreshGridView.

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
          */
        public static final int ptrAdapterViewBackground=0x7f010010;
        /**  An optional argument to define the Animation Style used. 
          */
        public static final int ptrAnimationStyle=0x7f01000c;
        public static final int ptrDrawable=0x7f010006;
        /**  Reference to a Drawable that should be used in the Refreshable View as the
                     bottom Loading Drawable. If this isn't set, ptrDrawableStart will be used.
                     For the Header Drawable see ptrDrawableTop and ptrDrawable

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
          */
        public static final int ptrDrawableBottom=0x7f010012;
        /**  Reference to a Drawable that should be used in the Refreshable View and set
                     to be displayed to the right (horizontal mode) or the bottom (vertical mode)
                     of your content.

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
          */
        public static final int ptrDrawableEnd=0x7f010008;
        /**  Reference to a Drawable that should be used in the Refreshable View and set
                     to be displayed to the left (horizontal mode) or the top (vertical mode)
                     of your content.

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
          */
        public static final int ptrDrawableStart=0x7f010007;
        /**  Reference to a Drawable that should be used in the Refreshable View as the
                     top Loading Drawable. If this isn't set, ptrDrawableStart will be used.
                     For the Footer Drawable see ptrDrawableBottom and ptrDrawable

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
          */
        public static final int ptrDrawableTop=0x7f010011;
        /**  Defines the background colour to use for the Header and Footer Loading Views.
                     If the attribute is not set (which is default) or this set to Transparent,
                     no background will be used.

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
          */
        public static final int ptrHeaderBackground=0x7f010001;
        /**  Defines the font background colour to use for the Header and Footer Loading Views for sub header
                     text.

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
          */
        public static final int ptrHeaderSubTextColor=0x7f010003;
        /**  Defines the font colour to use for the Header and Footer Loading Views.

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
          */
        public static final int ptrHeaderTextColor=0x7f010002;
        /**  Defines which mode(s) the View should be in by default. You can use this
                     to disallow the user from pull-refreshing in a certain direction. Eg, you
                     may want have it so that the user can only pull down to refresh.

             Must be one of the following constant values.

             <table>
             <colgroup align="left" />
             <colgroup align="left" />
             <colgroup align="left" />
             <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
             <tr><td><code>disabled</code></td><td>0x0</td><td></td></tr>
             <tr><td><code>pullFromStart</code></td><td>0x1</td><td></td></tr>
             <tr><td><code>pullFromEnd</code></td><td>0x2</td><td></td></tr>
             <tr><td><code>both</code></td><td>0x3</td><td></td></tr>
             <tr><td><code>manualOnly</code></td><td>0x4</td><td></td></tr>
             <tr><td><code>pullDownFromTop</code></td><td>0x5</td><td></td></tr>
             <tr><td><code>pullUpFromBottom</code></td><td>0x6</td><td></td></tr>
             </table> 
          */
        public static final int ptrMode=0x7f010004;
        /**  Whether the user can over-scroll the view to refresh it.

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
          */
        public static final int ptrOverScroll=0x7f010009;
        public static final int ptrShowIndicator=0x7f010005;
        /**  A reference to a Style resource to use for the sub-header.

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
          */
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
        /**  A reference to a Style resource to use for the header.

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
          */
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        public static final int ptrRefreshableViewBackground=0x7f010000;
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
    }
    public static final class color {
        public static final int com_sina_weibo_sdk_blue=0x7f090000;
        public static final int com_sina_weibo_sdk_loginview_text_color=0x7f090001;
        public static final int focus_color=0x7f090002;
        public static final int color1=0x7f090003;
        public static final int color2=0x7f090004;
        public static final int black=0x7f090005;
        public static final int color3=0x7f090006;
        public static final int color4=0x7f090007;
        public static final int color5=0x7f090008;
        public static final int result_view=0x7f090009;
        public static final int viewfinder_mask=0x7f09000a;
        public static final int possible_result_points=0x7f09000b;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        /**  Default padding for the LoginView. 
          */
        public static final int com_sina_weibo_sdk_loginview_padding=0x7f060003;
        /**  Default padding to the left of the LoginView. 
          */
        public static final int com_sina_weibo_sdk_loginview_padding_left=0x7f060004;
        /**  Default padding to the right of the LoginView. 
          */
        public static final int com_sina_weibo_sdk_loginview_padding_right=0x7f060005;
        /**  Default padding for the top side of the LoginView. 
          */
        public static final int com_sina_weibo_sdk_loginview_padding_top=0x7f060006;
        public static final int com_sina_weibo_sdk_loginview_text_size=0x7f060002;
        /**  Default padding for the bottom side of the LoginView. 
          */
        public static final int com_sina_weibo_sdk_loginview_padding_bottom=0x7f060007;
        /**  Default size of the compound drawable padding for the LoginView. 
          */
        public static final int com_sina_weibo_sdk_loginview_compound_drawable_padding=0x7f060008;
        public static final int item_h_w=0x7f060009;
        public static final int column_width=0x7f06000a;
        public static final int indicator_right_padding=0x7f06000c;
        public static final int indicator_corner_radius=0x7f06000d;
        public static final int indicator_internal_padding=0x7f06000e;
        public static final int header_footer_left_right_padding=0x7f06000f;
        public static final int header_footer_top_bottom_padding=0x7f060010;
        public static final int pciture_view_pager_margin=0x7f060011;
        public static final int picture_action_bar_button_margin=0x7f060012;
        public static final int picture_action_bar_height=0x7f060013;
        public static final int picture_album_view_margin=0x7f060017;
        public static final int picture_album_view_margin_bottom=0x7f060018;
        public static final int picture_album_text_margin=0x7f060019;
        public static final int picture_album_column_margin=0x7f06001a;
        public static final int picture_album_top_margin=0x7f06001b;
        public static final int picture_album_item_title_height=0x7f06001c;
        public static final int button_margin=0x7f06000b;
        public static final int picture_album_title_text_size=0x7f060015;
        public static final int picture_reload_text_size=0x7f060014;
        public static final int picture_count_text_size=0x7f060016;
        public static final int picture_action_bar_page_index_text_size=0x7f06001d;
        public static final int picture_user_guide_margin=0x7f06001e;
        public static final int picture_loading_text_top_margin=0x7f06001f;
        public static final int picture_pull_to_refresh_loading_text_size=0x7f060020;
        public static final int picture_pull_to_refresh_last_update_time_text_size=0x7f060021;
        public static final int picture_pull_to_refresh_last_update_time_top_margin=0x7f060022;
        public static final int picture_pull_to_refresh_footer_height=0x7f060023;
    }
    public static final class drawable {
        public static final int aboutus_background=0x7f020000;
        public static final int background=0x7f020001;
        public static final int bg_drawer_handle=0x7f020002;
        public static final int bg_drawer_handle_on=0x7f020003;
        public static final int bg_gps=0x7f020004;
        public static final int bg_num=0x7f020005;
        public static final int bike=0x7f020006;
        public static final int btn_add_photo=0x7f020007;
        public static final int btn_blue=0x7f020008;
        public static final int btn_continue=0x7f020009;
        public static final int btn_del=0x7f02000a;
        public static final int btn_grey=0x7f02000b;
        public static final int btn_oringe=0x7f02000c;
        public static final int btn_over=0x7f02000d;
        public static final int btn_over_pressed=0x7f02000e;
        public static final int btn_pause=0x7f02000f;
        public static final int btn_photo=0x7f020010;
        public static final int btn_ridingstart=0x7f020011;
        public static final int btn_ridingstop=0x7f020012;
        public static final int btn_start=0x7f020013;
        public static final int btn_stop=0x7f020014;
        public static final int btn_takephone=0x7f020015;
        public static final int buttonstyle=0x7f020016;
        public static final int com_sina_weibo_sdk_button_blue=0x7f020017;
        public static final int com_sina_weibo_sdk_button_grey=0x7f020018;
        public static final int com_sina_weibo_sdk_login_button_with_account_text=0x7f020019;
        public static final int com_sina_weibo_sdk_login_button_with_frame_logo=0x7f02001a;
        public static final int com_sina_weibo_sdk_login_button_with_original_logo=0x7f02001b;
        public static final int content_bg=0x7f02001c;
        public static final int daily_summary_upload=0x7f02001d;
        public static final int default_ptr_flip=0x7f02001e;
        public static final int default_ptr_rotate=0x7f02001f;
        public static final int downarrow=0x7f020020;
        public static final int drawer_bar=0x7f020021;
        public static final int exist_background=0x7f020022;
        public static final int exist_distance=0x7f020023;
        public static final int exist_g=0x7f020024;
        public static final int exist_on=0x7f020025;
        public static final int exist_points=0x7f020026;
        public static final int feedback_submit_btn=0x7f020027;
        public static final int find=0x7f020028;
        public static final int find_background1=0x7f020029;
        public static final int find_background2=0x7f02002a;
        public static final int find_background3=0x7f02002b;
        public static final int find_background4=0x7f02002c;
        public static final int find_background_choose=0x7f02002d;
        public static final int find_bike1=0x7f02002e;
        public static final int find_bike2=0x7f02002f;
        public static final int find_bike3=0x7f020030;
        public static final int find_bike4=0x7f020031;
        public static final int find_bikechoose=0x7f020032;
        public static final int find_date_gray=0x7f020033;
        public static final int find_date_green=0x7f020034;
        public static final int find_date_green_big=0x7f020035;
        public static final int find_date_red=0x7f020036;
        public static final int find_date_red_big=0x7f020037;
        public static final int find_date_white=0x7f020038;
        public static final int find_detail_background=0x7f020039;
        public static final int find_detail_bag=0x7f02003a;
        public static final int find_detail_record=0x7f02003b;
        public static final int find_detail_weather=0x7f02003c;
        public static final int find_explain_background=0x7f02003d;
        public static final int find_explain_bike=0x7f02003e;
        public static final int find_explain_day=0x7f02003f;
        public static final int find_g=0x7f020040;
        public static final int find_gag_logo=0x7f020041;
        public static final int find_image_gray=0x7f020042;
        public static final int find_image_red=0x7f020043;
        public static final int find_join_scan=0x7f020044;
        public static final int find_on=0x7f020045;
        public static final int find_spinnerdown=0x7f020046;
        public static final int find_titleimage=0x7f020047;
        public static final int finish_riding_distance=0x7f020048;
        public static final int finish_riding_energy=0x7f020049;
        public static final int finish_riding_time=0x7f02004a;
        public static final int finishriding_btn_start=0x7f02004b;
        public static final int finishriding_logo=0x7f02004c;
        public static final int finishriding_save=0x7f02004d;
        public static final int finshriding_drop=0x7f02004e;
        public static final int forgetpassword_check=0x7f02004f;
        public static final int gps_1=0x7f020050;
        public static final int gps_1g=0x7f020051;
        public static final int gps_2=0x7f020052;
        public static final int gps_2g=0x7f020053;
        public static final int gps_3=0x7f020054;
        public static final int gps_3g=0x7f020055;
        public static final int gps_4=0x7f020056;
        public static final int gps_4g=0x7f020057;
        public static final int hisitory_fenshu=0x7f020058;
        public static final int history_arrow=0x7f020059;
        public static final int history_detail_avengehaiba=0x7f02005a;
        public static final int history_detail_avengespeed=0x7f02005b;
        public static final int history_detail_background=0x7f02005c;
        public static final int history_detail_background1=0x7f02005d;
        public static final int history_detail_haibadown=0x7f02005e;
        public static final int history_detail_haibaup=0x7f02005f;
        public static final int history_detail_maxhaiba=0x7f020060;
        public static final int history_detail_maxspeed=0x7f020061;
        public static final int history_detail_share=0x7f020062;
        public static final int history_g=0x7f020063;
        public static final int history_maxdistance_logo=0x7f020064;
        public static final int history_on=0x7f020065;
        public static final int history_ride_logo=0x7f020066;
        public static final int history_star_green=0x7f020067;
        public static final int history_star_orange=0x7f020068;
        public static final int history_star_pale_green=0x7f020069;
        public static final int history_time=0x7f02006a;
        public static final int history_times=0x7f02006b;
        public static final int history_up_background=0x7f02006c;
        public static final int history_weekfold=0x7f02006d;
        public static final int ic_arrow_back=0x7f02006e;
        public static final int ic_com_sina_weibo_sdk_button_blue_focused=0x7f02006f;
        public static final int ic_com_sina_weibo_sdk_button_blue_normal=0x7f020070;
        public static final int ic_com_sina_weibo_sdk_button_blue_pressed=0x7f020071;
        public static final int ic_com_sina_weibo_sdk_button_grey_focused=0x7f020072;
        public static final int ic_com_sina_weibo_sdk_button_grey_normal=0x7f020073;
        public static final int ic_com_sina_weibo_sdk_button_grey_pressed=0x7f020074;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused=0x7f020075;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal=0x7f020076;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed=0x7f020077;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_focused=0x7f020078;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_normal=0x7f020079;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_pressed=0x7f02007a;
        public static final int ic_com_sina_weibo_sdk_login_with_text=0x7f02007b;
        public static final int ic_com_sina_weibo_sdk_logo=0x7f02007c;
        public static final int ic_launcher=0x7f02007d;
        public static final int icon_back=0x7f02007e;
        public static final int icon_back_g=0x7f02007f;
        public static final int icon_back_on=0x7f020080;
        public static final int indicator_arrow=0x7f020081;
        public static final int indicator_bg_bottom=0x7f020082;
        public static final int indicator_bg_top=0x7f020083;
        public static final int item_press_bg=0x7f020084;
        public static final int login_background=0x7f020085;
        public static final int login_btnk=0x7f020086;
        public static final int login_logo=0x7f020087;
        public static final int login_microblog=0x7f020088;
        public static final int login_password=0x7f020089;
        public static final int login_password_divider_line=0x7f02008a;
        public static final int login_probation_btn=0x7f02008b;
        public static final int login_qq=0x7f02008c;
        public static final int login_qq_microblog=0x7f02008d;
        public static final int login_register_background=0x7f02008e;
        public static final int login_remove_content=0x7f02008f;
        public static final int login_telephone=0x7f020090;
        public static final int login_wechat=0x7f020091;
        public static final int loginbackground=0x7f020092;
        public static final int logo=0x7f020093;
        public static final int logo_shared=0x7f020094;
        public static final int map_mark_start=0x7f020095;
        public static final int map_mark_start_gps=0x7f020096;
        public static final int marker_background=0x7f020097;
        public static final int me_arrow_logo=0x7f020098;
        public static final int me_foreimg_logo=0x7f020099;
        public static final int me_g=0x7f02009a;
        public static final int me_mydevice=0x7f02009b;
        public static final int me_myinformation=0x7f02009c;
        public static final int me_myuserid=0x7f02009d;
        public static final int me_on=0x7f02009e;
        public static final int me_setting_logo=0x7f02009f;
        public static final int new_startimage=0x7f0200a0;
        public static final int open_qq=0x7f0200a1;
        public static final int open_shared=0x7f0200a2;
        public static final int open_weibo=0x7f0200a3;
        public static final int open_weixin=0x7f0200a4;
        public static final int photo_checkbox_normal=0x7f0200a5;
        public static final int photo_checkbox_select=0x7f0200a6;
        public static final int photopick_checkbox=0x7f0200a7;
        public static final int qrcode_scan_line=0x7f0200a8;
        public static final int quqibike=0x7f0200a9;
        public static final int regiser_divider_line_short_orange=0x7f0200aa;
        public static final int register_back=0x7f0200ab;
        public static final int register_background=0x7f0200ac;
        public static final int register_btn_availabe=0x7f0200ad;
        public static final int register_btn_forbidden=0x7f0200ae;
        public static final int register_divider_line_gray=0x7f0200af;
        public static final int register_divider_line_orange=0x7f0200b0;
        public static final int register_divider_line_short_gray=0x7f0200b1;
        public static final int register_getcheckword=0x7f0200b2;
        public static final int register_identify_code=0x7f0200b3;
        public static final int register_identify_code_warit=0x7f0200b4;
        public static final int register_identify_codeo_obtain=0x7f0200b5;
        public static final int register_identify_logo=0x7f0200b6;
        public static final int register_login=0x7f0200b7;
        public static final int register_password=0x7f0200b8;
        public static final int register_password_divider_line_gray=0x7f0200b9;
        public static final int register_remove_content=0x7f0200ba;
        public static final int register_telephone=0x7f0200bb;
        public static final int ride_g=0x7f0200bc;
        public static final int ride_guiji_1=0x7f0200bd;
        public static final int ride_guiji_2=0x7f0200be;
        public static final int ride_on=0x7f0200bf;
        public static final int ride_picture_1=0x7f0200c0;
        public static final int ride_picture_2=0x7f0200c1;
        public static final int ride_shuju_1=0x7f0200c2;
        public static final int ride_shuju_2=0x7f0200c3;
        public static final int riding_bluetooth=0x7f0200c4;
        public static final int riding_distance=0x7f0200c5;
        public static final int riding_end_point=0x7f0200c6;
        public static final int riding_finish_haiba=0x7f0200c7;
        public static final int riding_finish_jisu=0x7f0200c8;
        public static final int riding_finish_leijishangsheng=0x7f0200c9;
        public static final int riding_finish_logopassword=0x7f0200ca;
        public static final int riding_finish_shared_background=0x7f0200cb;
        public static final int riding_finish_shared_detail=0x7f0200cc;
        public static final int riding_finish_shared_distance=0x7f0200cd;
        public static final int riding_finish_shared_energy=0x7f0200ce;
        public static final int riding_finish_shared_time=0x7f0200cf;
        public static final int riding_finish_yunsu=0x7f0200d0;
        public static final int riding_signal=0x7f0200d1;
        public static final int riding_speed=0x7f0200d2;
        public static final int riding_start=0x7f0200d3;
        public static final int riding_start_background=0x7f0200d4;
        public static final int riding_start_point=0x7f0200d5;
        public static final int riding_start_pressed=0x7f0200d6;
        public static final int riding_time=0x7f0200d7;
        public static final int rightarrow=0x7f0200d8;
        public static final int setting_aboutus=0x7f0200d9;
        public static final int setting_back=0x7f0200da;
        public static final int setting_back_btn=0x7f0200db;
        public static final int setting_btn=0x7f0200dc;
        public static final int setting_evaluateapp=0x7f0200dd;
        public static final int setting_forward=0x7f0200de;
        public static final int setting_idea_request=0x7f0200df;
        public static final int setting_offline_map=0x7f0200e0;
        public static final int setting_refresh=0x7f0200e1;
        public static final int setting_update=0x7f0200e2;
        public static final int share_friend=0x7f0200e3;
        public static final int share_qzone=0x7f0200e4;
        public static final int shared_finish=0x7f0200e5;
        public static final int shared_friend=0x7f0200e6;
        public static final int shared_kongjian=0x7f0200e7;
        public static final int shared_weibo=0x7f0200e8;
        public static final int shared_weixin=0x7f0200e9;
        public static final int welcome_page_indicator_bg=0x7f0200ea;
        public static final int welcome_page_indicator_focused=0x7f0200eb;
        public static final int welcome_page_indicator_unfocused=0x7f0200ec;
        public static final int welcome_skip_button_bg=0x7f0200ed;
        public static final int welcome_skip_up_btn=0x7f0200ee;
        public static final int welcome_start_button_bg=0x7f0200ef;
        public static final int welcome_start_up_btn=0x7f0200f0;
        public static final int welcome_startup1=0x7f0200f1;
        public static final int welcome_startup2=0x7f0200f2;
        public static final int welcome_startup3=0x7f0200f3;
        public static final int welcome_startup4=0x7f0200f4;
        public static final int xsearch_loading=0x7f0200f5;
        public static final int xsearch_msg_pull_arrow_down=0x7f0200f6;
    }
    public static final class id {
        public static final int ScrollLayout=0x7f0a0454;
        public static final int about_version_code=0x7f0a001f;
        public static final int aboutus_back=0x7f0a002d;
        public static final int aboutus_layout1=0x7f0a0031;
        public static final int aboutus_layout2=0x7f0a0039;
        public static final int aboutus_logo=0x7f0a0033;
        public static final int aboutus_logo1=0x7f0a0035;
        public static final int aboutus_setting=0x7f0a002e;
        public static final int aboutus_text1=0x7f0a0037;
        public static final int aboutus_text2=0x7f0a003b;
        public static final int aboutus_text3=0x7f0a003d;
        public static final int aboutus_text4=0x7f0a003e;
        public static final int aboutus_title=0x7f0a002f;
        public static final int aboutus_title_layout=0x7f0a002b;
        public static final int aboutus_view1=0x7f0a0032;
        public static final int aboutus_view2=0x7f0a0034;
        public static final int aboutus_view3=0x7f0a0036;
        public static final int aboutus_view4=0x7f0a0038;
        public static final int aboutus_view5=0x7f0a003a;
        public static final int aboutus_view6=0x7f0a003c;
        public static final int aboutus_view7=0x7f0a003f;
        public static final int aboutus_view8=0x7f0a0040;
        public static final int action_settings=0x7f0a04e3;
        public static final int altitude=0x7f0a03fc;
        public static final int altitude_M=0x7f0a03eb;
        public static final int auto_focus=0x7f0a0010;
        public static final int back=0x7f0a0028;
        public static final int back_bag_title=0x7f0a00dc;
        public static final int back_capture_expalin=0x7f0a00e7;
        public static final int back_date_title=0x7f0a00ed;
        public static final int back_detail_title=0x7f0a0267;
        public static final int back_join_expalin=0x7f0a0284;
        public static final int back_layout_aboutus=0x7f0a002c;
        public static final int back_layout_daily=0x7f0a005d;
        public static final int back_layout_expalin=0x7f0a027c;
        public static final int back_layout_feedback=0x7f0a0093;
        public static final int back_layout_forgetpassword=0x7f0a045d;
        public static final int back_layout_register=0x7f0a03be;
        public static final int back_layout_ride=0x7f0a04bb;
        public static final int back_layout_service=0x7f0a0345;
        public static final int back_layout_setting=0x7f0a040d;
        public static final int back_layout_settingpassword=0x7f0a0430;
        public static final int bar2_name=0x7f0a04bd;
        public static final int barchrtview=0x7f0a0065;
        public static final int both=0x7f0a0003;
        public static final int btn_complete=0x7f0a03bb;
        public static final int btn_not_save=0x7f0a02d6;
        public static final int btn_prewatch=0x7f0a03ba;
        public static final int btn_save=0x7f0a02d7;
        public static final int button2=0x7f0a0492;
        public static final int button22=0x7f0a04b9;
        public static final int button_layout=0x7f0a0405;
        public static final int call_to_2=0x7f0a04bc;
        public static final int channel1=0x7f0a02ef;
        public static final int channel11=0x7f0a02f2;
        public static final int channel2=0x7f0a02f5;
        public static final int channel3=0x7f0a02f8;
        public static final int channel4=0x7f0a02fb;
        public static final int city_down=0x7f0a04d5;
        public static final int city_name=0x7f0a04cf;
        public static final int city_size=0x7f0a04d4;
        public static final int content=0x7f0a03f6;
        public static final int content_M=0x7f0a03e5;
        public static final int continueDownload=0x7f0a04d3;
        public static final int daily_adapter_date1=0x7f0a0043;
        public static final int daily_adapter_distance1=0x7f0a0048;
        public static final int daily_adapter_duration1=0x7f0a0047;
        public static final int daily_adapter_start1=0x7f0a0049;
        public static final int daily_adapter_text11=0x7f0a0042;
        public static final int daily_adapter_text21=0x7f0a0045;
        public static final int daily_adapter_upload1=0x7f0a0046;
        public static final int daily_adapter_view131=0x7f0a004a;
        public static final int daily_summary_back=0x7f0a005e;
        public static final int daily_summary_history=0x7f0a005f;
        public static final int daily_summary_image1=0x7f0a0062;
        public static final int daily_summary_layout=0x7f0a005c;
        public static final int daily_summary_layout1=0x7f0a0061;
        public static final int daily_summary_layout10=0x7f0a0068;
        public static final int daily_summary_layout11=0x7f0a006c;
        public static final int daily_summary_layout12=0x7f0a0070;
        public static final int daily_summary_layout13=0x7f0a0074;
        public static final int daily_summary_layout3=0x7f0a0066;
        public static final int daily_summary_layout9=0x7f0a0067;
        public static final int daily_summary_listview=0x7f0a0077;
        public static final int daily_summary_text1=0x7f0a0075;
        public static final int daily_summary_text10=0x7f0a0071;
        public static final int daily_summary_text5=0x7f0a0064;
        public static final int daily_summary_text6=0x7f0a0069;
        public static final int daily_summary_text7=0x7f0a006b;
        public static final int daily_summary_text8=0x7f0a006d;
        public static final int daily_summary_text9=0x7f0a006f;
        public static final int daily_summary_text90=0x7f0a0073;
        public static final int daily_summary_title=0x7f0a0060;
        public static final int daily_summary_view10=0x7f0a0072;
        public static final int daily_summary_view11=0x7f0a0076;
        public static final int daily_summary_view2=0x7f0a0063;
        public static final int daily_summary_view8=0x7f0a006a;
        public static final int daily_summary_view9=0x7f0a006e;
        public static final int decode=0x7f0a0011;
        public static final int decode_failed=0x7f0a0012;
        public static final int decode_succeeded=0x7f0a0013;
        public static final int deleteDownload=0x7f0a04d0;
        public static final int detail_adapter_name=0x7f0a0079;
        public static final int detail_adapter_number12=0x7f0a007a;
        public static final int detail_adapter_view1=0x7f0a0078;
        public static final int detail_adapter_view2=0x7f0a007b;
        public static final int disabled=0x7f0a0000;
        public static final int drawer=0x7f0a03f5;
        public static final int drawer_M=0x7f0a03e4;
        public static final int drawer_close_layout=0x7f0a03fe;
        public static final int drawer_close_layout_M=0x7f0a03ed;
        public static final int drawer_open_layout=0x7f0a03f8;
        public static final int drawer_open_layout_M=0x7f0a03e7;
        public static final int email1=0x7f0a0483;
        public static final int encode_failed=0x7f0a0014;
        public static final int encode_succeeded=0x7f0a0015;
        public static final int energy111=0x7f0a03f9;
        public static final int energy111_M=0x7f0a03e8;
        public static final int exist_distance=0x7f0a0082;
        public static final int exist_layout2=0x7f0a007c;
        public static final int exist_layout21=0x7f0a007d;
        public static final int exist_layout22=0x7f0a007e;
        public static final int exist_layout23=0x7f0a0080;
        public static final int exist_layout3=0x7f0a0084;
        public static final int exist_layout4=0x7f0a0085;
        public static final int exist_list_background=0x7f0a0088;
        public static final int exist_list_distance=0x7f0a0090;
        public static final int exist_list_image=0x7f0a008c;
        public static final int exist_list_km=0x7f0a0091;
        public static final int exist_list_layout=0x7f0a0089;
        public static final int exist_list_layout1=0x7f0a008b;
        public static final int exist_list_layout2=0x7f0a008d;
        public static final int exist_list_layout4=0x7f0a008f;
        public static final int exist_list_name=0x7f0a008e;
        public static final int exist_list_number=0x7f0a008a;
        public static final int exist_listview=0x7f0a0087;
        public static final int exist_points=0x7f0a0083;
        public static final int exist_userHeader=0x7f0a007f;
        public static final int exist_userName=0x7f0a0081;
        public static final int feedback_back=0x7f0a0094;
        public static final int feedback_content=0x7f0a0099;
        public static final int feedback_layout1=0x7f0a0098;
        public static final int feedback_limit_number=0x7f0a009a;
        public static final int feedback_submit_btn=0x7f0a009c;
        public static final int feedback_title_layout=0x7f0a0092;
        public static final int feedback_view0=0x7f0a0096;
        public static final int feedback_view1=0x7f0a0097;
        public static final int feedback_view2=0x7f0a009b;
        public static final int find_activeChoose1=0x7f0a00b1;
        public static final int find_activeChoose2=0x7f0a00be;
        public static final int find_activeChoose3=0x7f0a00cb;
        public static final int find_activeChoose4=0x7f0a00d8;
        public static final int find_bag_back=0x7f0a00dd;
        public static final int find_bag_bikeNumber=0x7f0a00e4;
        public static final int find_bag_businessNumber=0x7f0a00e3;
        public static final int find_bag_layou01=0x7f0a00df;
        public static final int find_bag_layout=0x7f0a00db;
        public static final int find_bag_name=0x7f0a00e0;
        public static final int find_bag_phoneNumber=0x7f0a00e2;
        public static final int find_bag_sure=0x7f0a00e5;
        public static final int find_bag_userName=0x7f0a00e1;
        public static final int find_bag_view0=0x7f0a00de;
        public static final int find_capture_back=0x7f0a00e8;
        public static final int find_capture_layout=0x7f0a00e6;
        public static final int find_capture_view0=0x7f0a00e9;
        public static final int find_date_back=0x7f0a00ee;
        public static final int find_date_image01=0x7f0a00f6;
        public static final int find_date_image02=0x7f0a00f8;
        public static final int find_date_image03=0x7f0a00fa;
        public static final int find_date_image04=0x7f0a00fc;
        public static final int find_date_image05=0x7f0a00fe;
        public static final int find_date_image06=0x7f0a0100;
        public static final int find_date_image07=0x7f0a0102;
        public static final int find_date_image08=0x7f0a0104;
        public static final int find_date_image09=0x7f0a0106;
        public static final int find_date_image10=0x7f0a0108;
        public static final int find_date_image100=0x7f0a01be;
        public static final int find_date_image101=0x7f0a01c0;
        public static final int find_date_image102=0x7f0a01c2;
        public static final int find_date_image103=0x7f0a01c4;
        public static final int find_date_image104=0x7f0a01c6;
        public static final int find_date_image105=0x7f0a01c8;
        public static final int find_date_image106=0x7f0a01cb;
        public static final int find_date_image107=0x7f0a01cd;
        public static final int find_date_image108=0x7f0a01cf;
        public static final int find_date_image109=0x7f0a01d1;
        public static final int find_date_image11=0x7f0a010a;
        public static final int find_date_image110=0x7f0a01d3;
        public static final int find_date_image111=0x7f0a01d5;
        public static final int find_date_image112=0x7f0a01d7;
        public static final int find_date_image113=0x7f0a01d9;
        public static final int find_date_image114=0x7f0a01db;
        public static final int find_date_image115=0x7f0a01dd;
        public static final int find_date_image116=0x7f0a01df;
        public static final int find_date_image117=0x7f0a01e1;
        public static final int find_date_image118=0x7f0a01e3;
        public static final int find_date_image119=0x7f0a01e5;
        public static final int find_date_image12=0x7f0a010c;
        public static final int find_date_image120=0x7f0a01e7;
        public static final int find_date_image121=0x7f0a01e9;
        public static final int find_date_image122=0x7f0a01eb;
        public static final int find_date_image123=0x7f0a01ed;
        public static final int find_date_image124=0x7f0a01ef;
        public static final int find_date_image125=0x7f0a01f1;
        public static final int find_date_image126=0x7f0a01f3;
        public static final int find_date_image127=0x7f0a01f5;
        public static final int find_date_image128=0x7f0a01f7;
        public static final int find_date_image129=0x7f0a01f9;
        public static final int find_date_image13=0x7f0a010e;
        public static final int find_date_image130=0x7f0a01fb;
        public static final int find_date_image131=0x7f0a01fd;
        public static final int find_date_image132=0x7f0a01ff;
        public static final int find_date_image133=0x7f0a0201;
        public static final int find_date_image134=0x7f0a0203;
        public static final int find_date_image135=0x7f0a0205;
        public static final int find_date_image136=0x7f0a0207;
        public static final int find_date_image137=0x7f0a0209;
        public static final int find_date_image138=0x7f0a020b;
        public static final int find_date_image139=0x7f0a020d;
        public static final int find_date_image14=0x7f0a0110;
        public static final int find_date_image140=0x7f0a020f;
        public static final int find_date_image141=0x7f0a0212;
        public static final int find_date_image142=0x7f0a0214;
        public static final int find_date_image143=0x7f0a0216;
        public static final int find_date_image144=0x7f0a0218;
        public static final int find_date_image145=0x7f0a021a;
        public static final int find_date_image146=0x7f0a021c;
        public static final int find_date_image147=0x7f0a021e;
        public static final int find_date_image148=0x7f0a0220;
        public static final int find_date_image149=0x7f0a0222;
        public static final int find_date_image15=0x7f0a0112;
        public static final int find_date_image150=0x7f0a0224;
        public static final int find_date_image151=0x7f0a0226;
        public static final int find_date_image152=0x7f0a0228;
        public static final int find_date_image153=0x7f0a022a;
        public static final int find_date_image154=0x7f0a022c;
        public static final int find_date_image155=0x7f0a022e;
        public static final int find_date_image156=0x7f0a0230;
        public static final int find_date_image157=0x7f0a0232;
        public static final int find_date_image158=0x7f0a0234;
        public static final int find_date_image159=0x7f0a0236;
        public static final int find_date_image16=0x7f0a0114;
        public static final int find_date_image160=0x7f0a0238;
        public static final int find_date_image161=0x7f0a023a;
        public static final int find_date_image162=0x7f0a023c;
        public static final int find_date_image163=0x7f0a023e;
        public static final int find_date_image164=0x7f0a0240;
        public static final int find_date_image165=0x7f0a0242;
        public static final int find_date_image166=0x7f0a0244;
        public static final int find_date_image167=0x7f0a0246;
        public static final int find_date_image168=0x7f0a0248;
        public static final int find_date_image169=0x7f0a024a;
        public static final int find_date_image17=0x7f0a0116;
        public static final int find_date_image170=0x7f0a024c;
        public static final int find_date_image171=0x7f0a024e;
        public static final int find_date_image172=0x7f0a0250;
        public static final int find_date_image173=0x7f0a0252;
        public static final int find_date_image174=0x7f0a0254;
        public static final int find_date_image175=0x7f0a0256;
        public static final int find_date_image176=0x7f0a0258;
        public static final int find_date_image177=0x7f0a025a;
        public static final int find_date_image178=0x7f0a025c;
        public static final int find_date_image179=0x7f0a025e;
        public static final int find_date_image18=0x7f0a0118;
        public static final int find_date_image180=0x7f0a0260;
        public static final int find_date_image181=0x7f0a0262;
        public static final int find_date_image182=0x7f0a0264;
        public static final int find_date_image19=0x7f0a011a;
        public static final int find_date_image20=0x7f0a011c;
        public static final int find_date_image21=0x7f0a011e;
        public static final int find_date_image22=0x7f0a0120;
        public static final int find_date_image23=0x7f0a0122;
        public static final int find_date_image24=0x7f0a0124;
        public static final int find_date_image25=0x7f0a0126;
        public static final int find_date_image26=0x7f0a0128;
        public static final int find_date_image27=0x7f0a012a;
        public static final int find_date_image28=0x7f0a012c;
        public static final int find_date_image29=0x7f0a012e;
        public static final int find_date_image30=0x7f0a0130;
        public static final int find_date_image31=0x7f0a0132;
        public static final int find_date_image32=0x7f0a0134;
        public static final int find_date_image33=0x7f0a0136;
        public static final int find_date_image34=0x7f0a0138;
        public static final int find_date_image35=0x7f0a013a;
        public static final int find_date_image36=0x7f0a013d;
        public static final int find_date_image37=0x7f0a013f;
        public static final int find_date_image38=0x7f0a0141;
        public static final int find_date_image39=0x7f0a0143;
        public static final int find_date_image40=0x7f0a0145;
        public static final int find_date_image41=0x7f0a0147;
        public static final int find_date_image42=0x7f0a0149;
        public static final int find_date_image43=0x7f0a014b;
        public static final int find_date_image44=0x7f0a014d;
        public static final int find_date_image45=0x7f0a014f;
        public static final int find_date_image46=0x7f0a0151;
        public static final int find_date_image47=0x7f0a0153;
        public static final int find_date_image48=0x7f0a0155;
        public static final int find_date_image49=0x7f0a0157;
        public static final int find_date_image50=0x7f0a0159;
        public static final int find_date_image51=0x7f0a015b;
        public static final int find_date_image52=0x7f0a015d;
        public static final int find_date_image53=0x7f0a015f;
        public static final int find_date_image54=0x7f0a0161;
        public static final int find_date_image55=0x7f0a0163;
        public static final int find_date_image56=0x7f0a0165;
        public static final int find_date_image57=0x7f0a0167;
        public static final int find_date_image58=0x7f0a0169;
        public static final int find_date_image59=0x7f0a016b;
        public static final int find_date_image60=0x7f0a016d;
        public static final int find_date_image61=0x7f0a016f;
        public static final int find_date_image62=0x7f0a0171;
        public static final int find_date_image63=0x7f0a0173;
        public static final int find_date_image64=0x7f0a0175;
        public static final int find_date_image65=0x7f0a0177;
        public static final int find_date_image66=0x7f0a0179;
        public static final int find_date_image67=0x7f0a017b;
        public static final int find_date_image68=0x7f0a017d;
        public static final int find_date_image69=0x7f0a017f;
        public static final int find_date_image70=0x7f0a0181;
        public static final int find_date_image71=0x7f0a0184;
        public static final int find_date_image72=0x7f0a0186;
        public static final int find_date_image73=0x7f0a0188;
        public static final int find_date_image74=0x7f0a018a;
        public static final int find_date_image75=0x7f0a018c;
        public static final int find_date_image76=0x7f0a018e;
        public static final int find_date_image77=0x7f0a0190;
        public static final int find_date_image78=0x7f0a0192;
        public static final int find_date_image79=0x7f0a0194;
        public static final int find_date_image80=0x7f0a0196;
        public static final int find_date_image81=0x7f0a0198;
        public static final int find_date_image82=0x7f0a019a;
        public static final int find_date_image83=0x7f0a019c;
        public static final int find_date_image84=0x7f0a019e;
        public static final int find_date_image85=0x7f0a01a0;
        public static final int find_date_image86=0x7f0a01a2;
        public static final int find_date_image87=0x7f0a01a4;
        public static final int find_date_image88=0x7f0a01a6;
        public static final int find_date_image89=0x7f0a01a8;
        public static final int find_date_image90=0x7f0a01aa;
        public static final int find_date_image91=0x7f0a01ac;
        public static final int find_date_image92=0x7f0a01ae;
        public static final int find_date_image93=0x7f0a01b0;
        public static final int find_date_image94=0x7f0a01b2;
        public static final int find_date_image95=0x7f0a01b4;
        public static final int find_date_image96=0x7f0a01b6;
        public static final int find_date_image97=0x7f0a01b8;
        public static final int find_date_image98=0x7f0a01ba;
        public static final int find_date_image99=0x7f0a01bc;
        public static final int find_date_layout=0x7f0a00ec;
        public static final int find_date_month10=0x7f0a00f1;
        public static final int find_date_month11=0x7f0a00f2;
        public static final int find_date_month12=0x7f0a00f3;
        public static final int find_date_month13=0x7f0a00f4;
        public static final int find_date_month9=0x7f0a00f0;
        public static final int find_date_table1=0x7f0a00f5;
        public static final int find_date_table2=0x7f0a013c;
        public static final int find_date_table3=0x7f0a0183;
        public static final int find_date_table4=0x7f0a01ca;
        public static final int find_date_table5=0x7f0a0211;
        public static final int find_date_text01=0x7f0a00f7;
        public static final int find_date_text02=0x7f0a00f9;
        public static final int find_date_text03=0x7f0a00fb;
        public static final int find_date_text04=0x7f0a00fd;
        public static final int find_date_text05=0x7f0a00ff;
        public static final int find_date_text06=0x7f0a0101;
        public static final int find_date_text07=0x7f0a0103;
        public static final int find_date_text08=0x7f0a0105;
        public static final int find_date_text09=0x7f0a0107;
        public static final int find_date_text10=0x7f0a0109;
        public static final int find_date_text100=0x7f0a01bf;
        public static final int find_date_text101=0x7f0a01c1;
        public static final int find_date_text102=0x7f0a01c3;
        public static final int find_date_text103=0x7f0a01c5;
        public static final int find_date_text104=0x7f0a01c7;
        public static final int find_date_text105=0x7f0a01c9;
        public static final int find_date_text106=0x7f0a01cc;
        public static final int find_date_text107=0x7f0a01ce;
        public static final int find_date_text108=0x7f0a01d0;
        public static final int find_date_text109=0x7f0a01d2;
        public static final int find_date_text11=0x7f0a010b;
        public static final int find_date_text110=0x7f0a01d4;
        public static final int find_date_text111=0x7f0a01d6;
        public static final int find_date_text112=0x7f0a01d8;
        public static final int find_date_text113=0x7f0a01da;
        public static final int find_date_text114=0x7f0a01dc;
        public static final int find_date_text115=0x7f0a01de;
        public static final int find_date_text116=0x7f0a01e0;
        public static final int find_date_text117=0x7f0a01e2;
        public static final int find_date_text118=0x7f0a01e4;
        public static final int find_date_text119=0x7f0a01e6;
        public static final int find_date_text12=0x7f0a010d;
        public static final int find_date_text120=0x7f0a01e8;
        public static final int find_date_text121=0x7f0a01ea;
        public static final int find_date_text122=0x7f0a01ec;
        public static final int find_date_text123=0x7f0a01ee;
        public static final int find_date_text124=0x7f0a01f0;
        public static final int find_date_text125=0x7f0a01f2;
        public static final int find_date_text126=0x7f0a01f4;
        public static final int find_date_text127=0x7f0a01f6;
        public static final int find_date_text128=0x7f0a01f8;
        public static final int find_date_text129=0x7f0a01fa;
        public static final int find_date_text13=0x7f0a010f;
        public static final int find_date_text130=0x7f0a01fc;
        public static final int find_date_text131=0x7f0a01fe;
        public static final int find_date_text132=0x7f0a0200;
        public static final int find_date_text133=0x7f0a0202;
        public static final int find_date_text134=0x7f0a0204;
        public static final int find_date_text135=0x7f0a0206;
        public static final int find_date_text136=0x7f0a0208;
        public static final int find_date_text137=0x7f0a020a;
        public static final int find_date_text138=0x7f0a020c;
        public static final int find_date_text139=0x7f0a020e;
        public static final int find_date_text14=0x7f0a0111;
        public static final int find_date_text140=0x7f0a0210;
        public static final int find_date_text141=0x7f0a0213;
        public static final int find_date_text142=0x7f0a0215;
        public static final int find_date_text143=0x7f0a0217;
        public static final int find_date_text144=0x7f0a0219;
        public static final int find_date_text145=0x7f0a021b;
        public static final int find_date_text146=0x7f0a021d;
        public static final int find_date_text147=0x7f0a021f;
        public static final int find_date_text148=0x7f0a0221;
        public static final int find_date_text149=0x7f0a0223;
        public static final int find_date_text15=0x7f0a0113;
        public static final int find_date_text150=0x7f0a0225;
        public static final int find_date_text151=0x7f0a0227;
        public static final int find_date_text152=0x7f0a0229;
        public static final int find_date_text153=0x7f0a022b;
        public static final int find_date_text154=0x7f0a022d;
        public static final int find_date_text155=0x7f0a022f;
        public static final int find_date_text156=0x7f0a0231;
        public static final int find_date_text157=0x7f0a0233;
        public static final int find_date_text158=0x7f0a0235;
        public static final int find_date_text159=0x7f0a0237;
        public static final int find_date_text16=0x7f0a0115;
        public static final int find_date_text160=0x7f0a0239;
        public static final int find_date_text161=0x7f0a023b;
        public static final int find_date_text162=0x7f0a023d;
        public static final int find_date_text163=0x7f0a023f;
        public static final int find_date_text164=0x7f0a0241;
        public static final int find_date_text165=0x7f0a0243;
        public static final int find_date_text166=0x7f0a0245;
        public static final int find_date_text167=0x7f0a0247;
        public static final int find_date_text168=0x7f0a0249;
        public static final int find_date_text169=0x7f0a024b;
        public static final int find_date_text17=0x7f0a0117;
        public static final int find_date_text170=0x7f0a024d;
        public static final int find_date_text171=0x7f0a024f;
        public static final int find_date_text172=0x7f0a0251;
        public static final int find_date_text173=0x7f0a0253;
        public static final int find_date_text174=0x7f0a0255;
        public static final int find_date_text175=0x7f0a0257;
        public static final int find_date_text176=0x7f0a0259;
        public static final int find_date_text177=0x7f0a025b;
        public static final int find_date_text178=0x7f0a025d;
        public static final int find_date_text179=0x7f0a025f;
        public static final int find_date_text18=0x7f0a0119;
        public static final int find_date_text180=0x7f0a0261;
        public static final int find_date_text181=0x7f0a0263;
        public static final int find_date_text182=0x7f0a0265;
        public static final int find_date_text19=0x7f0a011b;
        public static final int find_date_text20=0x7f0a011d;
        public static final int find_date_text21=0x7f0a011f;
        public static final int find_date_text22=0x7f0a0121;
        public static final int find_date_text23=0x7f0a0123;
        public static final int find_date_text24=0x7f0a0125;
        public static final int find_date_text25=0x7f0a0127;
        public static final int find_date_text26=0x7f0a0129;
        public static final int find_date_text27=0x7f0a012b;
        public static final int find_date_text28=0x7f0a012d;
        public static final int find_date_text29=0x7f0a012f;
        public static final int find_date_text30=0x7f0a0131;
        public static final int find_date_text31=0x7f0a0133;
        public static final int find_date_text32=0x7f0a0135;
        public static final int find_date_text33=0x7f0a0137;
        public static final int find_date_text34=0x7f0a0139;
        public static final int find_date_text35=0x7f0a013b;
        public static final int find_date_text36=0x7f0a013e;
        public static final int find_date_text37=0x7f0a0140;
        public static final int find_date_text38=0x7f0a0142;
        public static final int find_date_text39=0x7f0a0144;
        public static final int find_date_text40=0x7f0a0146;
        public static final int find_date_text41=0x7f0a0148;
        public static final int find_date_text42=0x7f0a014a;
        public static final int find_date_text43=0x7f0a014c;
        public static final int find_date_text44=0x7f0a014e;
        public static final int find_date_text45=0x7f0a0150;
        public static final int find_date_text46=0x7f0a0152;
        public static final int find_date_text47=0x7f0a0154;
        public static final int find_date_text48=0x7f0a0156;
        public static final int find_date_text49=0x7f0a0158;
        public static final int find_date_text50=0x7f0a015a;
        public static final int find_date_text51=0x7f0a015c;
        public static final int find_date_text52=0x7f0a015e;
        public static final int find_date_text53=0x7f0a0160;
        public static final int find_date_text54=0x7f0a0162;
        public static final int find_date_text55=0x7f0a0164;
        public static final int find_date_text56=0x7f0a0166;
        public static final int find_date_text57=0x7f0a0168;
        public static final int find_date_text58=0x7f0a016a;
        public static final int find_date_text59=0x7f0a016c;
        public static final int find_date_text60=0x7f0a016e;
        public static final int find_date_text61=0x7f0a0170;
        public static final int find_date_text62=0x7f0a0172;
        public static final int find_date_text63=0x7f0a0174;
        public static final int find_date_text64=0x7f0a0176;
        public static final int find_date_text65=0x7f0a0178;
        public static final int find_date_text66=0x7f0a017a;
        public static final int find_date_text67=0x7f0a017c;
        public static final int find_date_text68=0x7f0a017e;
        public static final int find_date_text69=0x7f0a0180;
        public static final int find_date_text70=0x7f0a0182;
        public static final int find_date_text71=0x7f0a0185;
        public static final int find_date_text72=0x7f0a0187;
        public static final int find_date_text73=0x7f0a0189;
        public static final int find_date_text74=0x7f0a018b;
        public static final int find_date_text75=0x7f0a018d;
        public static final int find_date_text76=0x7f0a018f;
        public static final int find_date_text77=0x7f0a0191;
        public static final int find_date_text78=0x7f0a0193;
        public static final int find_date_text79=0x7f0a0195;
        public static final int find_date_text80=0x7f0a0197;
        public static final int find_date_text81=0x7f0a0199;
        public static final int find_date_text82=0x7f0a019b;
        public static final int find_date_text83=0x7f0a019d;
        public static final int find_date_text84=0x7f0a019f;
        public static final int find_date_text85=0x7f0a01a1;
        public static final int find_date_text86=0x7f0a01a3;
        public static final int find_date_text87=0x7f0a01a5;
        public static final int find_date_text88=0x7f0a01a7;
        public static final int find_date_text89=0x7f0a01a9;
        public static final int find_date_text90=0x7f0a01ab;
        public static final int find_date_text91=0x7f0a01ad;
        public static final int find_date_text92=0x7f0a01af;
        public static final int find_date_text93=0x7f0a01b1;
        public static final int find_date_text94=0x7f0a01b3;
        public static final int find_date_text95=0x7f0a01b5;
        public static final int find_date_text96=0x7f0a01b7;
        public static final int find_date_text97=0x7f0a01b9;
        public static final int find_date_text98=0x7f0a01bb;
        public static final int find_date_text99=0x7f0a01bd;
        public static final int find_date_view0=0x7f0a00ef;
        public static final int find_detail_back=0x7f0a0268;
        public static final int find_detail_bag=0x7f0a027a;
        public static final int find_detail_layout=0x7f0a0266;
        public static final int find_detail_layout01=0x7f0a0273;
        public static final int find_detail_layout02=0x7f0a0276;
        public static final int find_detail_money=0x7f0a0274;
        public static final int find_detail_record=0x7f0a0279;
        public static final int find_detail_share=0x7f0a0271;
        public static final int find_detail_shareLayout=0x7f0a026c;
        public static final int find_detail_shared_imageView=0x7f0a0272;
        public static final int find_detail_sharedimage=0x7f0a026a;
        public static final int find_detail_text11=0x7f0a0275;
        public static final int find_explain_back=0x7f0a027d;
        public static final int find_explain_image=0x7f0a027f;
        public static final int find_explain_layout=0x7f0a027b;
        public static final int find_explain_view0=0x7f0a027e;
        public static final int find_explain_view1=0x7f0a0278;
        public static final int find_framelayout=0x7f0a009f;
        public static final int find_framelayout01=0x7f0a00a5;
        public static final int find_framelayout02=0x7f0a00b2;
        public static final int find_framelayout03=0x7f0a00bf;
        public static final int find_framelayout04=0x7f0a00cc;
        public static final int find_gallery=0x7f0a00a3;
        public static final int find_gridView_choose=0x7f0a0282;
        public static final int find_gridView_frameLayout=0x7f0a0280;
        public static final int find_gridView_image=0x7f0a0281;
        public static final int find_image11=0x7f0a00aa;
        public static final int find_image12=0x7f0a00ab;
        public static final int find_image13=0x7f0a00ac;
        public static final int find_image14=0x7f0a00ad;
        public static final int find_image15=0x7f0a00ae;
        public static final int find_image21=0x7f0a00b7;
        public static final int find_image22=0x7f0a00b8;
        public static final int find_image23=0x7f0a00b9;
        public static final int find_image24=0x7f0a00ba;
        public static final int find_image25=0x7f0a00bb;
        public static final int find_image31=0x7f0a00c4;
        public static final int find_image32=0x7f0a00c5;
        public static final int find_image33=0x7f0a00c6;
        public static final int find_image34=0x7f0a00c7;
        public static final int find_image35=0x7f0a00c8;
        public static final int find_image41=0x7f0a00d1;
        public static final int find_image42=0x7f0a00d2;
        public static final int find_image43=0x7f0a00d3;
        public static final int find_image44=0x7f0a00d4;
        public static final int find_image45=0x7f0a00d5;
        public static final int find_join=0x7f0a00d9;
        public static final int find_join_back=0x7f0a0269;
        public static final int find_join_bikeNumber=0x7f0a0298;
        public static final int find_join_bikename=0x7f0a0295;
        public static final int find_join_businesNumber=0x7f0a0297;
        public static final int find_join_headimage=0x7f0a0294;
        public static final int find_join_image11=0x7f0a028c;
        public static final int find_join_image12=0x7f0a028d;
        public static final int find_join_image13=0x7f0a028e;
        public static final int find_join_image14=0x7f0a028f;
        public static final int find_join_image15=0x7f0a0290;
        public static final int find_join_join=0x7f0a029a;
        public static final int find_join_layout=0x7f0a0283;
        public static final int find_join_layout01=0x7f0a0287;
        public static final int find_join_layout02=0x7f0a0288;
        public static final int find_join_layout03=0x7f0a0293;
        public static final int find_join_money01=0x7f0a0292;
        public static final int find_join_phoneNumber=0x7f0a0296;
        public static final int find_join_scan=0x7f0a0299;
        public static final int find_join_text=0x7f0a00da;
        public static final int find_join_text01=0x7f0a0286;
        public static final int find_join_text02=0x7f0a0289;
        public static final int find_join_text03=0x7f0a028a;
        public static final int find_join_text04=0x7f0a028b;
        public static final int find_join_text05=0x7f0a0291;
        public static final int find_join_titleimage=0x7f0a0285;
        public static final int find_join_view0=0x7f0a026b;
        public static final int find_layout00=0x7f0a009d;
        public static final int find_layout01=0x7f0a00a1;
        public static final int find_layout02=0x7f0a00a6;
        public static final int find_layout03=0x7f0a00b3;
        public static final int find_layout04=0x7f0a00c0;
        public static final int find_layout05=0x7f0a00cd;
        public static final int find_money01=0x7f0a00b0;
        public static final int find_money02=0x7f0a00bd;
        public static final int find_money03=0x7f0a00ca;
        public static final int find_money04=0x7f0a00d7;
        public static final int find_scrollView=0x7f0a009e;
        public static final int find_shared_friend=0x7f0a026d;
        public static final int find_shared_kongjian=0x7f0a026f;
        public static final int find_shared_weibo=0x7f0a0270;
        public static final int find_shared_weixin=0x7f0a026e;
        public static final int find_spinner=0x7f0a0027;
        public static final int find_text00=0x7f0a00a2;
        public static final int find_text01=0x7f0a00a4;
        public static final int find_textView11=0x7f0a00a7;
        public static final int find_textView12=0x7f0a00a8;
        public static final int find_textView13=0x7f0a00a9;
        public static final int find_textView14=0x7f0a00af;
        public static final int find_textView21=0x7f0a00b4;
        public static final int find_textView22=0x7f0a00b5;
        public static final int find_textView23=0x7f0a00b6;
        public static final int find_textView24=0x7f0a00bc;
        public static final int find_textView31=0x7f0a00c1;
        public static final int find_textView32=0x7f0a00c2;
        public static final int find_textView33=0x7f0a00c3;
        public static final int find_textView34=0x7f0a00c9;
        public static final int find_textView41=0x7f0a00ce;
        public static final int find_textView42=0x7f0a00cf;
        public static final int find_textView43=0x7f0a00d0;
        public static final int find_textView44=0x7f0a00d6;
        public static final int find_titleImage=0x7f0a00a0;
        public static final int findgoingview=0x7f0a0277;
        public static final int finish_riding_delete1=0x7f0a02bc;
        public static final int finish_riding_delete2=0x7f0a02c0;
        public static final int finish_riding_delete3=0x7f0a02c4;
        public static final int finish_riding_delete4=0x7f0a02c8;
        public static final int finish_riding_frame0=0x7f0a02ca;
        public static final int finish_riding_frame1=0x7f0a02ba;
        public static final int finish_riding_frame2=0x7f0a02be;
        public static final int finish_riding_frame3=0x7f0a02c2;
        public static final int finish_riding_frame4=0x7f0a02c6;
        public static final int finish_riding_frame5=0x7f0a02cc;
        public static final int finish_riding_gridview=0x7f0a033b;
        public static final int finish_riding_headImage=0x7f0a02a1;
        public static final int finish_riding_imageview0=0x7f0a02cb;
        public static final int finish_riding_imageview1=0x7f0a02bb;
        public static final int finish_riding_imageview2=0x7f0a02bf;
        public static final int finish_riding_imageview3=0x7f0a02c3;
        public static final int finish_riding_imageview4=0x7f0a02c7;
        public static final int finish_riding_linearlayout=0x7f0a02a4;
        public static final int finish_riding_linearlayout1=0x7f0a02a0;
        public static final int finish_riding_name=0x7f0a02a2;
        public static final int finish_riding_relativelayout=0x7f0a029d;
        public static final int finish_riding_replace1=0x7f0a02bd;
        public static final int finish_riding_replace2=0x7f0a02c1;
        public static final int finish_riding_replace3=0x7f0a02c5;
        public static final int finish_riding_replace4=0x7f0a02c9;
        public static final int finish_riding_scrollview=0x7f0a029b;
        public static final int finish_riding_view1=0x7f0a02ae;
        public static final int finishridingview=0x7f0a02b6;
        public static final int fl_inner=0x7f0a04da;
        public static final int flip=0x7f0a0008;
        public static final int forgetpassword_back=0x7f0a045e;
        public static final int forgetpassword_identify_view=0x7f0a046b;
        public static final int forgetpassword_identifycode_divider_line=0x7f0a046f;
        public static final int forgetpassword_identifycode_logo=0x7f0a046a;
        public static final int forgetpassword_input_identifycode=0x7f0a046c;
        public static final int forgetpassword_input_telephone=0x7f0a0464;
        public static final int forgetpassword_layout_1=0x7f0a0461;
        public static final int forgetpassword_layout_2=0x7f0a0469;
        public static final int forgetpassword_layout_nickchen=0x7f0a045b;
        public static final int forgetpassword_obtain_identify_btn=0x7f0a046d;
        public static final int forgetpassword_remove_telephone=0x7f0a0465;
        public static final int forgetpassword_telephone_divider_line=0x7f0a0467;
        public static final int forgetpassword_telephone_logo=0x7f0a0462;
        public static final int forgetpassword_telephone_view=0x7f0a0463;
        public static final int forgetpassword_title=0x7f0a045f;
        public static final int forgetpassword_title_layout=0x7f0a045c;
        public static final int forgetpassword_view1=0x7f0a0460;
        public static final int forgetpassword_view11=0x7f0a0466;
        public static final int forgetpassword_view2=0x7f0a0468;
        public static final int forgetpassword_view33=0x7f0a046e;
        public static final int forgetpassword_view4=0x7f0a0470;
        public static final int forgetpassword_yanzheng=0x7f0a0471;
        public static final int framelayout=0x7f0a029e;
        public static final int friend=0x7f0a02ea;
        public static final int gps=0x7f0a0022;
        public static final int gps1=0x7f0a0023;
        public static final int gps2=0x7f0a04e2;
        public static final int gps3=0x7f0a04e1;
        public static final int gps4=0x7f0a04e0;
        public static final int gridview=0x7f0a001c;
        public static final int group_image=0x7f0a04d7;
        public static final int group_text=0x7f0a04d6;
        public static final int handle=0x7f0a03f7;
        public static final int handle_M=0x7f0a03e6;
        public static final int happyride=0x7f0a02ee;
        public static final int height1=0x7f0a048e;
        public static final int history_RelativeLayou01=0x7f0a02fe;
        public static final int history_adapter_date=0x7f0a033d;
        public static final int history_adapter_distance=0x7f0a033f;
        public static final int history_adapter_duration=0x7f0a033e;
        public static final int history_adapter_energy=0x7f0a0340;
        public static final int history_adapter_forward=0x7f0a0341;
        public static final int history_adapter_start=0x7f0a0342;
        public static final int history_adapter_view1=0x7f0a033c;
        public static final int history_adapter_view2=0x7f0a0343;
        public static final int history_detail_arengehaiba=0x7f0a0328;
        public static final int history_detail_arengespeed=0x7f0a0326;
        public static final int history_detail_back=0x7f0a030f;
        public static final int history_detail_frame1=0x7f0a032d;
        public static final int history_detail_frame2=0x7f0a032f;
        public static final int history_detail_frame3=0x7f0a0331;
        public static final int history_detail_frame4=0x7f0a0333;
        public static final int history_detail_haibadown=0x7f0a032b;
        public static final int history_detail_haibaup=0x7f0a032a;
        public static final int history_detail_image1=0x7f0a032e;
        public static final int history_detail_image2=0x7f0a0330;
        public static final int history_detail_image3=0x7f0a0332;
        public static final int history_detail_image4=0x7f0a0334;
        public static final int history_detail_layout00=0x7f0a031c;
        public static final int history_detail_layout01=0x7f0a030e;
        public static final int history_detail_layout011=0x7f0a0318;
        public static final int history_detail_map=0x7f0a0319;
        public static final int history_detail_mapScreen=0x7f0a031a;
        public static final int history_detail_maxhaiba=0x7f0a0329;
        public static final int history_detail_maxspeed=0x7f0a0327;
        public static final int history_detail_scrollview=0x7f0a0316;
        public static final int history_detail_shareLayout=0x7f0a0311;
        public static final int history_detail_shared=0x7f0a0310;
        public static final int history_detail_view=0x7f0a031b;
        public static final int history_detail_view1=0x7f0a032c;
        public static final int history_distance=0x7f0a0322;
        public static final int history_energy=0x7f0a0324;
        public static final int history_image1=0x7f0a030a;
        public static final int history_layout00=0x7f0a0086;
        public static final int history_layout1=0x7f0a0300;
        public static final int history_layout10=0x7f0a0050;
        public static final int history_layout11=0x7f0a004c;
        public static final int history_layout111=0x7f0a0041;
        public static final int history_layout12=0x7f0a0054;
        public static final int history_layout122=0x7f0a0058;
        public static final int history_layout7=0x7f0a0308;
        public static final int history_layout9=0x7f0a004b;
        public static final int history_listview=0x7f0a0335;
        public static final int history_main_adapter=0x7f0a0336;
        public static final int history_main_adapter_text1=0x7f0a0337;
        public static final int history_main_adapter_text2=0x7f0a0338;
        public static final int history_main_adapter_view1=0x7f0a0339;
        public static final int history_main_adapter_view2=0x7f0a033a;
        public static final int history_map_background=0x7f0a02b5;
        public static final int history_points=0x7f0a0325;
        public static final int history_riding_headImage=0x7f0a031e;
        public static final int history_riding_name=0x7f0a031f;
        public static final int history_shared_down=0x7f0a0320;
        public static final int history_shared_friend=0x7f0a0312;
        public static final int history_shared_imageView=0x7f0a0321;
        public static final int history_shared_kongjian=0x7f0a0314;
        public static final int history_shared_middle=0x7f0a0317;
        public static final int history_shared_up=0x7f0a031d;
        public static final int history_shared_weibo=0x7f0a0315;
        public static final int history_shared_weixin=0x7f0a0313;
        public static final int history_text1=0x7f0a0301;
        public static final int history_text10=0x7f0a0057;
        public static final int history_text4=0x7f0a0305;
        public static final int history_text40=0x7f0a0304;
        public static final int history_text6=0x7f0a0053;
        public static final int history_text71=0x7f0a0051;
        public static final int history_text8=0x7f0a004f;
        public static final int history_text901=0x7f0a0055;
        public static final int history_text91=0x7f0a004d;
        public static final int history_title_layout01=0x7f0a030d;
        public static final int history_totalTime=0x7f0a0323;
        public static final int history_total_jifen=0x7f0a0306;
        public static final int history_total_route=0x7f0a0303;
        public static final int history_view1=0x7f0a02ff;
        public static final int history_view10=0x7f0a0056;
        public static final int history_view100=0x7f0a005a;
        public static final int history_view22=0x7f0a0302;
        public static final int history_view4=0x7f0a0307;
        public static final int history_view7=0x7f0a0309;
        public static final int history_view8=0x7f0a0052;
        public static final int history_view9=0x7f0a004e;
        public static final int history_week_jifen=0x7f0a005b;
        public static final int history_week_jifen11=0x7f0a0059;
        public static final int historytext5=0x7f0a030b;
        public static final int holder_tag=0x7f0a000a;
        public static final int image=0x7f0a04d9;
        public static final int imageItem=0x7f0a04cc;
        public static final int imageView=0x7f0a04cd;
        public static final int imageView_exist=0x7f0a02f6;
        public static final int imageView_find=0x7f0a02f3;
        public static final int imageView_history=0x7f0a02f9;
        public static final int imageView_mine=0x7f0a02fc;
        public static final int imageView_riding=0x7f0a02f0;
        public static final int imageline=0x7f0a0352;
        public static final int imageline11=0x7f0a0359;
        public static final int img1=0x7f0a0445;
        public static final int img2=0x7f0a0446;
        public static final int img3=0x7f0a0447;
        public static final int img4=0x7f0a0448;
        public static final int img5=0x7f0a0449;
        public static final int img6=0x7f0a044a;
        public static final int img7=0x7f0a044b;
        public static final int img8=0x7f0a044c;
        public static final int img9=0x7f0a044d;
        public static final int launch_product_query=0x7f0a0016;
        public static final int layout121=0x7f0a0490;
        public static final int layout1212=0x7f0a04b7;
        public static final int linearlayout0=0x7f0a029c;
        public static final int linearlayout1=0x7f0a02d5;
        public static final int linearlayout2=0x7f0a02cf;
        public static final int linearlayout4=0x7f0a02a6;
        public static final int linearlayout44=0x7f0a02b3;
        public static final int linearlayout5=0x7f0a02ce;
        public static final int list=0x7f0a04ce;
        public static final int llayout=0x7f0a0459;
        public static final int load_layout=0x7f0a000e;
        public static final int login_forget_password=0x7f0a035b;
        public static final int login_input_password=0x7f0a0358;
        public static final int login_input_telephone=0x7f0a0350;
        public static final int login_layout1=0x7f0a034a;
        public static final int login_layout2=0x7f0a034c;
        public static final int login_layout3=0x7f0a0354;
        public static final int login_layout4=0x7f0a035d;
        public static final int login_layout6=0x7f0a0362;
        public static final int login_layout_nickchen=0x7f0a0349;
        public static final int login_login_btn=0x7f0a035e;
        public static final int login_microblogbtn=0x7f0a0365;
        public static final int login_microblogbtn_layout=0x7f0a0363;
        public static final int login_password_logo=0x7f0a0355;
        public static final int login_password_view=0x7f0a0357;
        public static final int login_probation_btn=0x7f0a0369;
        public static final int login_qq_layout=0x7f0a0366;
        public static final int login_qqbtn=0x7f0a0367;
        public static final int login_register_btn=0x7f0a0360;
        public static final int login_remove_password=0x7f0a0356;
        public static final int login_remove_telephone=0x7f0a034e;
        public static final int login_telephone_logo=0x7f0a034d;
        public static final int login_telephone_view=0x7f0a034f;
        public static final int login_view1=0x7f0a034b;
        public static final int login_view11=0x7f0a0351;
        public static final int login_view2=0x7f0a0353;
        public static final int login_view3=0x7f0a035a;
        public static final int login_view33=0x7f0a035f;
        public static final int login_view4=0x7f0a035c;
        public static final int login_view5=0x7f0a0368;
        public static final int login_view6=0x7f0a0361;
        public static final int login_view7=0x7f0a036a;
        public static final int login_view8=0x7f0a036c;
        public static final int login_wechat_layout=0x7f0a0364;
        public static final int mainRLayout=0x7f0a0453;
        public static final int manualOnly=0x7f0a0004;
        public static final int map=0x7f0a02b4;
        public static final int map0=0x7f0a0044;
        public static final int me_layout1=0x7f0a0371;
        public static final int me_layout1_background=0x7f0a0372;
        public static final int me_layout2=0x7f0a0378;
        public static final int me_layout2_1=0x7f0a0379;
        public static final int me_layout2_1_view=0x7f0a037b;
        public static final int me_layout2_2=0x7f0a037e;
        public static final int me_layout2_2_view=0x7f0a0380;
        public static final int me_layout2_3=0x7f0a0383;
        public static final int me_layout2_3_view=0x7f0a0385;
        public static final int me_layout2_4=0x7f0a0388;
        public static final int me_layout2_4_view=0x7f0a038a;
        public static final int me_layout2_5=0x7f0a038d;
        public static final int me_layout2_5_view=0x7f0a038f;
        public static final int me_layout5=0x7f0a03a7;
        public static final int me_layout5_bikenickchen=0x7f0a0395;
        public static final int me_layout5_view=0x7f0a03a9;
        public static final int me_layout5_view_bikenickchen=0x7f0a0397;
        public static final int me_layout6=0x7f0a03ac;
        public static final int me_layout6_bikenickchen=0x7f0a039a;
        public static final int me_layout6_view=0x7f0a03ae;
        public static final int me_layout6_view_bikenickchen=0x7f0a039c;
        public static final int me_layout7=0x7f0a03b1;
        public static final int me_layout7_view=0x7f0a03b3;
        public static final int me_layout_3=0x7f0a039f;
        public static final int me_layout_5=0x7f0a03a4;
        public static final int me_layout_bikenickchen=0x7f0a0392;
        public static final int me_layout_view1=0x7f0a0374;
        public static final int me_myequip=0x7f0a03a0;
        public static final int me_nickchen=0x7f0a037a;
        public static final int me_nickchen2=0x7f0a037f;
        public static final int me_nickchen3=0x7f0a0384;
        public static final int me_nickchen4=0x7f0a0389;
        public static final int me_nickchen5=0x7f0a038e;
        public static final int me_nickchen5_1=0x7f0a03a8;
        public static final int me_nickchen5_1_bikenickchen=0x7f0a0396;
        public static final int me_nickchen6_1=0x7f0a03ad;
        public static final int me_nickchen6_1_bikenickchen=0x7f0a039b;
        public static final int me_nickchen7_1=0x7f0a03b2;
        public static final int me_nickname=0x7f0a037c;
        public static final int me_nickname2=0x7f0a0381;
        public static final int me_nickname3=0x7f0a0386;
        public static final int me_nickname4=0x7f0a038b;
        public static final int me_nickname5=0x7f0a0390;
        public static final int me_nickname5_1=0x7f0a03aa;
        public static final int me_nickname5_1_bikenickchen=0x7f0a0398;
        public static final int me_nickname6_1=0x7f0a03af;
        public static final int me_nickname6_1_bikenickchen=0x7f0a039d;
        public static final int me_nickname7_1=0x7f0a03b4;
        public static final int me_scrollview=0x7f0a0370;
        public static final int me_setting=0x7f0a036f;
        public static final int me_title=0x7f0a036e;
        public static final int me_title_layout=0x7f0a036d;
        public static final int me_title_layout_below=0x7f0a0026;
        public static final int me_user_name=0x7f0a0373;
        public static final int me_user_photo=0x7f0a0375;
        public static final int me_view1=0x7f0a0377;
        public static final int me_view10=0x7f0a03a3;
        public static final int me_view11=0x7f0a03a6;
        public static final int me_view11_bikenickchen=0x7f0a0394;
        public static final int me_view12=0x7f0a03ab;
        public static final int me_view12_bikenickchen=0x7f0a0399;
        public static final int me_view13=0x7f0a03b0;
        public static final int me_view13_bikenickchen=0x7f0a039e;
        public static final int me_view14=0x7f0a03b5;
        public static final int me_view2=0x7f0a037d;
        public static final int me_view3=0x7f0a0382;
        public static final int me_view4=0x7f0a0387;
        public static final int me_view5=0x7f0a038c;
        public static final int me_view6=0x7f0a0391;
        public static final int modify_bike1=0x7f0a0472;
        public static final int modify_bike1_layout_3=0x7f0a0474;
        public static final int modify_bike1_view3=0x7f0a0473;
        public static final int modify_bike1_view4=0x7f0a0477;
        public static final int modify_bike2=0x7f0a0479;
        public static final int modify_bike2_layout_3=0x7f0a047b;
        public static final int modify_bike2_view3=0x7f0a047a;
        public static final int modify_bike2_view4=0x7f0a047e;
        public static final int modify_email=0x7f0a047f;
        public static final int modify_email_layout_3=0x7f0a0481;
        public static final int modify_email_view3=0x7f0a0480;
        public static final int modify_email_view4=0x7f0a0484;
        public static final int modify_gender_view3=0x7f0a0485;
        public static final int modify_gender_view4=0x7f0a0489;
        public static final int modify_height=0x7f0a048a;
        public static final int modify_height_layout_3=0x7f0a048c;
        public static final int modify_height_view3=0x7f0a048b;
        public static final int modify_height_view4=0x7f0a048f;
        public static final int modify_nickname=0x7f0a04a5;
        public static final int modify_nickname_layout_3=0x7f0a04a7;
        public static final int modify_nickname_view3=0x7f0a04a6;
        public static final int modify_nickname_view4=0x7f0a04aa;
        public static final int modify_password=0x7f0a0493;
        public static final int modify_password_input_bike1=0x7f0a0475;
        public static final int modify_password_input_bike2=0x7f0a047c;
        public static final int modify_password_input_email=0x7f0a0482;
        public static final int modify_password_input_height=0x7f0a048d;
        public static final int modify_password_input_nickname=0x7f0a04a8;
        public static final int modify_password_input_password=0x7f0a0498;
        public static final int modify_password_input_password_again=0x7f0a049d;
        public static final int modify_password_input_password_again1=0x7f0a04a3;
        public static final int modify_password_input_phone=0x7f0a04ae;
        public static final int modify_password_input_weight=0x7f0a04b4;
        public static final int modify_password_layout_3=0x7f0a0495;
        public static final int modify_password_layout_4=0x7f0a049a;
        public static final int modify_password_layout_5=0x7f0a04a0;
        public static final int modify_password_password_divider_line=0x7f0a0478;
        public static final int modify_password_password_divider_line_again=0x7f0a049e;
        public static final int modify_password_password_divider_line_again2=0x7f0a04a4;
        public static final int modify_password_password_logo=0x7f0a0496;
        public static final int modify_password_password_logo_again=0x7f0a049b;
        public static final int modify_password_password_logo_again1=0x7f0a04a1;
        public static final int modify_password_password_view=0x7f0a0497;
        public static final int modify_password_password_view_again=0x7f0a049c;
        public static final int modify_password_password_view_again1=0x7f0a04a2;
        public static final int modify_password_view3=0x7f0a0494;
        public static final int modify_password_view4=0x7f0a0499;
        public static final int modify_password_view5=0x7f0a049f;
        public static final int modify_phone=0x7f0a04ab;
        public static final int modify_phone_layout_3=0x7f0a04ad;
        public static final int modify_phone_view3=0x7f0a04ac;
        public static final int modify_phone_view4=0x7f0a04b0;
        public static final int modify_weight=0x7f0a04b1;
        public static final int modify_weight_layout_3=0x7f0a04b3;
        public static final int modify_weight_view3=0x7f0a04b2;
        public static final int modify_weight_view4=0x7f0a04b6;
        public static final int myBikeNameChoose=0x7f0a03b7;
        public static final int myBikeNameChooseItem=0x7f0a03b8;
        public static final int my_bike=0x7f0a03a2;
        public static final int mydevice=0x7f0a0393;
        public static final int myinformation=0x7f0a0376;
        public static final int myuserid=0x7f0a03a5;
        public static final int name=0x7f0a0024;
        public static final int nickname1=0x7f0a04a9;
        public static final int nickname1_bike1=0x7f0a0476;
        public static final int nickname1_bike2=0x7f0a047d;
        public static final int numberPicker1=0x7f0a0491;
        public static final int numberPicker12=0x7f0a04b8;
        public static final int ok_btn=0x7f0a000c;
        public static final int pause=0x7f0a0409;
        public static final int pauseDownload=0x7f0a04d1;
        public static final int pbar=0x7f0a000d;
        public static final int phone=0x7f0a040b;
        public static final int phone1=0x7f0a04af;
        public static final int photo=0x7f0a0029;
        public static final int photo_layout=0x7f0a0444;
        public static final int photoview=0x7f0a03b9;
        public static final int press=0x7f0a000b;
        public static final int preview_view=0x7f0a00ea;
        public static final int pullDownFromTop=0x7f0a0005;
        public static final int pullFromEnd=0x7f0a0002;
        public static final int pullFromStart=0x7f0a0001;
        public static final int pullUpFromBottom=0x7f0a0006;
        public static final int pull_to_refresh_image=0x7f0a04db;
        public static final int pull_to_refresh_progress=0x7f0a04dc;
        public static final int pull_to_refresh_sub_text=0x7f0a04de;
        public static final int pull_to_refresh_text=0x7f0a04dd;
        public static final int qq=0x7f0a02e9;
        public static final int quit=0x7f0a0017;
        public static final int quqibike=0x7f0a036b;
        public static final int qzone=0x7f0a02eb;
        public static final int radioFemale=0x7f0a0488;
        public static final int radioGroup=0x7f0a0486;
        public static final int radioMale=0x7f0a0487;
        public static final int register_back=0x7f0a03bf;
        public static final int register_btn=0x7f0a03df;
        public static final int register_identify_view=0x7f0a03cd;
        public static final int register_identifycode_divider_line=0x7f0a03d0;
        public static final int register_identifycode_logo=0x7f0a03cc;
        public static final int register_input_identifycode=0x7f0a03ce;
        public static final int register_input_password=0x7f0a03d5;
        public static final int register_input_password_again=0x7f0a03dc;
        public static final int register_input_telephone=0x7f0a03c7;
        public static final int register_layout0=0x7f0a03c3;
        public static final int register_layout_1=0x7f0a03c4;
        public static final int register_layout_2=0x7f0a03cb;
        public static final int register_layout_3=0x7f0a03d2;
        public static final int register_layout_4=0x7f0a03d9;
        public static final int register_layout_nickchen=0x7f0a03bc;
        public static final int register_obtain_identify_btn=0x7f0a03cf;
        public static final int register_password_divider_line=0x7f0a03d7;
        public static final int register_password_logo=0x7f0a03d3;
        public static final int register_password_logo_again=0x7f0a03da;
        public static final int register_password_view=0x7f0a03d4;
        public static final int register_password_view_again=0x7f0a03db;
        public static final int register_remove_password=0x7f0a03d6;
        public static final int register_remove_password_again=0x7f0a03dd;
        public static final int register_remove_telephone=0x7f0a03c8;
        public static final int register_telephone_divider_line=0x7f0a03c9;
        public static final int register_telephone_logo=0x7f0a03c5;
        public static final int register_telephone_view=0x7f0a03c6;
        public static final int register_text1=0x7f0a03e1;
        public static final int register_text2=0x7f0a03e2;
        public static final int register_title=0x7f0a03c0;
        public static final int register_title_layout=0x7f0a03bd;
        public static final int register_view0=0x7f0a03c1;
        public static final int register_view1=0x7f0a03c2;
        public static final int register_view2=0x7f0a03ca;
        public static final int register_view3=0x7f0a03d1;
        public static final int register_view4=0x7f0a03d8;
        public static final int register_view5=0x7f0a03de;
        public static final int register_view6=0x7f0a03e0;
        public static final int relativeLayout1=0x7f0a02cd;
        public static final int restart_preview=0x7f0a0018;
        public static final int return_scan_result=0x7f0a0019;
        public static final int ride_data=0x7f0a04c5;
        public static final int ride_data_11=0x7f0a04c6;
        public static final int ride_guiji=0x7f0a04c2;
        public static final int ride_guiji_11=0x7f0a04c3;
        public static final int ride_pict=0x7f0a04c8;
        public static final int ride_pict_11=0x7f0a04c9;
        public static final int riding_bluetooth_signal=0x7f0a0025;
        public static final int riding_layout1=0x7f0a0021;
        public static final int riding_layout2=0x7f0a0408;
        public static final int riding_layout3=0x7f0a0407;
        public static final int right_riding_hh=0x7f0a0404;
        public static final int right_riding_hh_M=0x7f0a03f4;
        public static final int right_speed_h=0x7f0a0403;
        public static final int right_speed_h_M=0x7f0a03f3;
        public static final int right_time=0x7f0a0402;
        public static final int right_time_M=0x7f0a03f1;
        public static final int root=0x7f0a04d8;
        public static final int root1=0x7f0a04cb;
        public static final int rotate=0x7f0a0007;
        public static final int scrollview=0x7f0a001e;
        public static final int sdcard=0x7f0a04df;
        public static final int search_book_contents_failed=0x7f0a001a;
        public static final int search_book_contents_succeeded=0x7f0a001b;
        public static final int select_btn=0x7f0a0009;
        public static final int selected_num=0x7f0a000f;
        public static final int send=0x7f0a002a;
        public static final int service_back=0x7f0a0346;
        public static final int service_title=0x7f0a0347;
        public static final int service_title_layout=0x7f0a0344;
        public static final int setting_aboutus=0x7f0a0428;
        public static final int setting_aboutus_view=0x7f0a0429;
        public static final int setting_back=0x7f0a040e;
        public static final int setting_evaluateApp=0x7f0a0424;
        public static final int setting_evaluateApp_view=0x7f0a0425;
        public static final int setting_idea_request=0x7f0a0420;
        public static final int setting_idea_request_view=0x7f0a0421;
        public static final int setting_layout1=0x7f0a0412;
        public static final int setting_layout2=0x7f0a0419;
        public static final int setting_layout3=0x7f0a041e;
        public static final int setting_layout3_1=0x7f0a041f;
        public static final int setting_layout3_2=0x7f0a0423;
        public static final int setting_layout3_3=0x7f0a0427;
        public static final int setting_offline_map=0x7f0a0413;
        public static final int setting_offline_map_view=0x7f0a0414;
        public static final int setting_offline_refresh=0x7f0a0415;
        public static final int setting_quit_login=0x7f0a042c;
        public static final int setting_title=0x7f0a0095;
        public static final int setting_title_layout=0x7f0a040c;
        public static final int setting_update=0x7f0a041a;
        public static final int setting_view0=0x7f0a040f;
        public static final int setting_view1=0x7f0a0410;
        public static final int setting_view10=0x7f0a0426;
        public static final int setting_view11=0x7f0a042a;
        public static final int setting_view12=0x7f0a042b;
        public static final int setting_view13=0x7f0a042d;
        public static final int setting_view2=0x7f0a0411;
        public static final int setting_view3=0x7f0a0416;
        public static final int setting_view4=0x7f0a0417;
        public static final int setting_view5=0x7f0a0418;
        public static final int setting_view6=0x7f0a041b;
        public static final int setting_view7=0x7f0a041c;
        public static final int setting_view8=0x7f0a041d;
        public static final int setting_view9=0x7f0a0422;
        public static final int settingpassword_back=0x7f0a0431;
        public static final int settingpassword_identifycode_divider_line=0x7f0a0440;
        public static final int settingpassword_input_password=0x7f0a043e;
        public static final int settingpassword_input_telephone=0x7f0a0437;
        public static final int settingpassword_layout_1=0x7f0a0434;
        public static final int settingpassword_layout_3=0x7f0a043b;
        public static final int settingpassword_layout_nickchen=0x7f0a042e;
        public static final int settingpassword_password_logo=0x7f0a043c;
        public static final int settingpassword_password_view=0x7f0a043d;
        public static final int settingpassword_remove_password=0x7f0a043f;
        public static final int settingpassword_remove_telephone=0x7f0a0438;
        public static final int settingpassword_telephone_divider_line=0x7f0a0439;
        public static final int settingpassword_telephone_logo=0x7f0a0435;
        public static final int settingpassword_telephone_view=0x7f0a0436;
        public static final int settingpassword_title=0x7f0a0432;
        public static final int settingpassword_title_layout=0x7f0a042f;
        public static final int settingpassword_view1=0x7f0a0433;
        public static final int settingpassword_view2=0x7f0a043a;
        public static final int settingpassword_view4=0x7f0a0441;
        public static final int settingpassword_yanzheng=0x7f0a0442;
        public static final int share_button=0x7f0a04be;
        public static final int share_friend=0x7f0a0451;
        public static final int share_qq=0x7f0a044f;
        public static final int share_qzone=0x7f0a0452;
        public static final int share_wechat=0x7f0a0450;
        public static final int share_weibo=0x7f0a044e;
        public static final int sharecontent=0x7f0a0443;
        public static final int shared_energy=0x7f0a02ad;
        public static final int shared_friend=0x7f0a02d0;
        public static final int shared_haiba=0x7f0a02b0;
        public static final int shared_headImage=0x7f0a02db;
        public static final int shared_imageView=0x7f0a02a5;
        public static final int shared_imageView1=0x7f0a02ed;
        public static final int shared_jisu=0x7f0a02b1;
        public static final int shared_kongjian=0x7f0a02d2;
        public static final int shared_layout0=0x7f0a02d9;
        public static final int shared_layout000=0x7f0a02da;
        public static final int shared_layout0000=0x7f0a029f;
        public static final int shared_layout2=0x7f0a02dd;
        public static final int shared_layout22=0x7f0a02b7;
        public static final int shared_layout3=0x7f0a02de;
        public static final int shared_layout4=0x7f0a02e0;
        public static final int shared_layout5=0x7f0a02e2;
        public static final int shared_layout7=0x7f0a02e5;
        public static final int shared_layout8=0x7f0a02ec;
        public static final int shared_leijishangsheng=0x7f0a02b2;
        public static final int shared_linearLayout1=0x7f0a02a7;
        public static final int shared_logo=0x7f0a02a3;
        public static final int shared_map=0x7f0a02e1;
        public static final int shared_name=0x7f0a02dc;
        public static final int shared_relativeLayout1=0x7f0a02a8;
        public static final int shared_relativeLayout2=0x7f0a02a9;
        public static final int shared_relativeLayout3=0x7f0a02ab;
        public static final int shared_riding_date=0x7f0a02e3;
        public static final int shared_riding_date1=0x7f0a02b8;
        public static final int shared_riding_startTime=0x7f0a02e4;
        public static final int shared_riding_startTime1=0x7f0a02b9;
        public static final int shared_save=0x7f0a02d4;
        public static final int shared_time=0x7f0a02ac;
        public static final int shared_totalDistance=0x7f0a02aa;
        public static final int shared_view1=0x7f0a02df;
        public static final int shared_weibo=0x7f0a02d3;
        public static final int shared_weixin=0x7f0a02d1;
        public static final int shared_yunsu=0x7f0a02af;
        public static final int skipBtn1=0x7f0a0455;
        public static final int skipBtn2=0x7f0a0456;
        public static final int skipBtn3=0x7f0a0457;
        public static final int space=0x7f0a04d2;
        public static final int speed_avarage=0x7f0a03fa;
        public static final int speed_avarage_M=0x7f0a03e9;
        public static final int speed_max=0x7f0a03fb;
        public static final int speed_max_M=0x7f0a03ea;
        public static final int split=0x7f0a0020;
        public static final int start=0x7f0a0406;
        public static final int startBtn=0x7f0a0458;
        public static final int startcontent=0x7f0a03e3;
        public static final int startimage=0x7f0a045a;
        public static final int stop=0x7f0a040a;
        public static final int text=0x7f0a02e6;
        public static final int text1=0x7f0a0348;
        public static final int textView1=0x7f0a03b6;
        public static final int textView_exist=0x7f0a02f7;
        public static final int textView_find=0x7f0a02f4;
        public static final int textView_history=0x7f0a02fa;
        public static final int textView_mine=0x7f0a02fd;
        public static final int textView_riding=0x7f0a02f1;
        public static final int textview_shisu=0x7f0a03f2;
        public static final int total_distance=0x7f0a0401;
        public static final int total_distance_M=0x7f0a03f0;
        public static final int total_speed=0x7f0a0400;
        public static final int total_speed_M=0x7f0a03ef;
        public static final int total_time=0x7f0a03ff;
        public static final int total_time_M=0x7f0a03ee;
        public static final int total_up=0x7f0a03fd;
        public static final int total_up_M=0x7f0a03ec;
        public static final int txt_save=0x7f0a02d8;
        public static final int view0=0x7f0a0030;
        public static final int view1=0x7f0a04ba;
        public static final int view100=0x7f0a03a1;
        public static final int view2=0x7f0a04bf;
        public static final int view3=0x7f0a04c0;
        public static final int view4=0x7f0a04ca;
        public static final int view_data=0x7f0a04c4;
        public static final int view_picture=0x7f0a04c7;
        public static final int view_tail=0x7f0a04c1;
        public static final int viewfinder_view=0x7f0a00eb;
        public static final int webview=0x7f0a001d;
        public static final int weeklinechart=0x7f0a030c;
        public static final int weibo=0x7f0a02e7;
        public static final int weight1=0x7f0a04b5;
        public static final int weixin=0x7f0a02e8;
    }
    public static final class layout {
        public static final int actionbar_exist=0x7f030000;
        public static final int actionbar_find=0x7f030001;
        public static final int actionbar_finish_riding=0x7f030002;
        public static final int actionbar_history=0x7f030003;
        public static final int actionbar_offline_map=0x7f030004;
        public static final int actionbar_photo_pick=0x7f030005;
        public static final int actionbar_riding=0x7f030006;
        public static final int actionbar_share=0x7f030007;
        public static final int activity_aboutus=0x7f030008;
        public static final int activity_daily_listview_adapter=0x7f030009;
        public static final int activity_daily_summary=0x7f03000a;
        public static final int activity_detail_adapter=0x7f03000b;
        public static final int activity_exist=0x7f03000c;
        public static final int activity_exist_list=0x7f03000d;
        public static final int activity_exist_listview=0x7f03000e;
        public static final int activity_feedback=0x7f03000f;
        public static final int activity_find=0x7f030010;
        public static final int activity_find_bag=0x7f030011;
        public static final int activity_find_capture=0x7f030012;
        public static final int activity_find_date=0x7f030013;
        public static final int activity_find_detail=0x7f030014;
        public static final int activity_find_explain=0x7f030015;
        public static final int activity_find_gridview=0x7f030016;
        public static final int activity_find_join=0x7f030017;
        public static final int activity_find_spinnerstyle=0x7f030018;
        public static final int activity_finish_riding=0x7f030019;
        public static final int activity_finish_riding_shared=0x7f03001a;
        public static final int activity_happyride=0x7f03001b;
        public static final int activity_history=0x7f03001c;
        public static final int activity_history_detail=0x7f03001d;
        public static final int activity_history_expandablelistview=0x7f03001e;
        public static final int activity_history_main_adapter=0x7f03001f;
        public static final int activity_history_riding_gridview=0x7f030020;
        public static final int activity_history_week_adapter=0x7f030021;
        public static final int activity_instr=0x7f030022;
        public static final int activity_launch=0x7f030023;
        public static final int activity_login=0x7f030024;
        public static final int activity_me=0x7f030025;
        public static final int activity_mine=0x7f030026;
        public static final int activity_mine_bikename=0x7f030027;
        public static final int activity_mine_bikename_item=0x7f030028;
        public static final int activity_photo_pick=0x7f030029;
        public static final int activity_photos_record=0x7f03002a;
        public static final int activity_register=0x7f03002b;
        public static final int activity_riding=0x7f03002c;
        public static final int activity_setting=0x7f03002d;
        public static final int activity_settingpassword=0x7f03002e;
        public static final int activity_share=0x7f03002f;
        public static final int activity_welcome_navigation=0x7f030030;
        public static final int activity_welcome_startimage=0x7f030031;
        public static final int activiy_forget_password=0x7f030032;
        public static final int dialog_bike1=0x7f030033;
        public static final int dialog_bike2=0x7f030034;
        public static final int dialog_email=0x7f030035;
        public static final int dialog_gender=0x7f030036;
        public static final int dialog_height=0x7f030037;
        public static final int dialog_height1=0x7f030038;
        public static final int dialog_modifypassword=0x7f030039;
        public static final int dialog_nickname=0x7f03003a;
        public static final int dialog_phoneno=0x7f03003b;
        public static final int dialog_weight=0x7f03003c;
        public static final int dialog_weight1=0x7f03003d;
        public static final int history_bar_2=0x7f03003e;
        public static final int history_detail_gridview_adapter_item=0x7f03003f;
        public static final int item=0x7f030040;
        public static final int offlinemap_activity=0x7f030041;
        public static final int offlinemap_child=0x7f030042;
        public static final int offlinemap_group=0x7f030043;
        public static final int photo_pick_adapter_item=0x7f030044;
        public static final int pull_to_refresh_header_horizontal=0x7f030045;
        public static final int pull_to_refresh_header_vertical=0x7f030046;
        public static final int sdcard=0x7f030047;
        public static final int view_gps=0x7f030048;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class raw {
        public static final int beep=0x7f050000;
        public static final int realm_properties=0x7f050001;
    }
    public static final class string {
        /** Login Strings
         */
        public static final int com_sina_weibo_sdk_login_with_weibo_account=0x7f070000;
        public static final int com_sina_weibo_sdk_login=0x7f070001;
        public static final int com_sina_weibo_sdk_logout=0x7f070002;
        public static final int pull_to_refresh_pull_label=0x7f070003;
        public static final int pull_to_refresh_refreshing_label=0x7f070005;
        public static final int pull_to_refresh_release_label=0x7f070004;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f070006;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f070008;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f070007;
        public static final int app_name=0x7f070009;
        public static final int hello_world=0x7f07000a;
        public static final int action_settings=0x7f07000b;
        public static final int login=0x7f07000c;
        public static final int register=0x7f07000d;
        public static final int forget_password=0x7f07000e;
        public static final int weibo_login=0x7f07000f;
        public static final int qq_login=0x7f070010;
        public static final int scan_text=0x7f070011;
    }
    public static final class style {
        /** Application theme.
            All customizations that are NOT specific to a particular API-level can go here.
         */
        public static final int AppBaseTheme=0x7f080000;
        /** Application theme.
         */
        public static final int AppTheme=0x7f080001;
        /** Default style of UI widgets. 
          */
        public static final int com_sina_weibo_sdk_loginview_default_style=0x7f080002;
        /** Silver style.
          */
        public static final int com_sina_weibo_sdk_loginview_silver_style=0x7f080003;
        /** No Title Theme.
         */
        public static final int TransparentTheme=0x7f080004;
        public static final int PhotoPickCheckTheme=0x7f080005;
        /** 自定义主界面下按钮的样式
         */
        public static final int main_tab_but_linear=0x7f080006;
    }
    public static final class styleable {
        /** Attributes that can be used with a PullToRefresh.
           @see #PullToRefresh_ptrAdapterViewBackground
           @see #PullToRefresh_ptrAnimationStyle
           @see #PullToRefresh_ptrDrawable
           @see #PullToRefresh_ptrDrawableBottom
           @see #PullToRefresh_ptrDrawableEnd
           @see #PullToRefresh_ptrDrawableStart
           @see #PullToRefresh_ptrDrawableTop
           @see #PullToRefresh_ptrHeaderBackground
           @see #PullToRefresh_ptrHeaderSubTextColor
           @see #PullToRefresh_ptrHeaderTextAppearance
           @see #PullToRefresh_ptrHeaderTextColor
           @see #PullToRefresh_ptrListViewExtrasEnabled
           @see #PullToRefresh_ptrMode
           @see #PullToRefresh_ptrOverScroll
           @see #PullToRefresh_ptrRefreshableViewBackground
           @see #PullToRefresh_ptrRotateDrawableWhilePulling
           @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
           @see #PullToRefresh_ptrShowIndicator
           @see #PullToRefresh_ptrSubHeaderTextAppearance
         */
        public static final int[] PullToRefresh={0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 
0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 
0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012 };
        /**  Background to use for the adapter view. Only really makes sense for
                     PullToRefreshListView and PullToRefreshGridView.

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
             @attr name com.android.happyride:ptrAdapterViewBackground
          */
        public static final int PullToRefresh_ptrAdapterViewBackground=16;
        /**  An optional argument to define the Animation Style used. 
             @attr name com.android.happyride:ptrAnimationStyle
          */
        public static final int PullToRefresh_ptrAnimationStyle=12;
        /**  @attr name com.android.happyride:ptrDrawable
          */
        public static final int PullToRefresh_ptrDrawable=6;
        /**  Reference to a Drawable that should be used in the Refreshable View as the
                     bottom Loading Drawable. If this isn't set, ptrDrawableStart will be used.
                     For the Header Drawable see ptrDrawableTop and ptrDrawable

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
             @attr name com.android.happyride:ptrDrawableBottom
          */
        public static final int PullToRefresh_ptrDrawableBottom=18;
        /**  Reference to a Drawable that should be used in the Refreshable View and set
                     to be displayed to the right (horizontal mode) or the bottom (vertical mode)
                     of your content.

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
             @attr name com.android.happyride:ptrDrawableEnd
          */
        public static final int PullToRefresh_ptrDrawableEnd=8;
        /**  Reference to a Drawable that should be used in the Refreshable View and set
                     to be displayed to the left (horizontal mode) or the top (vertical mode)
                     of your content.

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
             @attr name com.android.happyride:ptrDrawableStart
          */
        public static final int PullToRefresh_ptrDrawableStart=7;
        /**  Reference to a Drawable that should be used in the Refreshable View as the
                     top Loading Drawable. If this isn't set, ptrDrawableStart will be used.
                     For the Footer Drawable see ptrDrawableBottom and ptrDrawable

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
             @attr name com.android.happyride:ptrDrawableTop
          */
        public static final int PullToRefresh_ptrDrawableTop=17;
        /**  Defines the background colour to use for the Header and Footer Loading Views.
                     If the attribute is not set (which is default) or this set to Transparent,
                     no background will be used.

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
             @attr name com.android.happyride:ptrHeaderBackground
          */
        public static final int PullToRefresh_ptrHeaderBackground=1;
        /**  Defines the font background colour to use for the Header and Footer Loading Views for sub header
                     text.

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
             @attr name com.android.happyride:ptrHeaderSubTextColor
          */
        public static final int PullToRefresh_ptrHeaderSubTextColor=3;
        /**  A reference to a Style resource to use for the header.

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
             @attr name com.android.happyride:ptrHeaderTextAppearance
          */
        public static final int PullToRefresh_ptrHeaderTextAppearance=10;
        /**  Defines the font colour to use for the Header and Footer Loading Views.

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
             @attr name com.android.happyride:ptrHeaderTextColor
          */
        public static final int PullToRefresh_ptrHeaderTextColor=2;
        /**  @attr name com.android.happyride:ptrListViewExtrasEnabled
          */
        public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
        /**  Defines which mode(s) the View should be in by default. You can use this
                     to disallow the user from pull-refreshing in a certain direction. Eg, you
                     may want have it so that the user can only pull down to refresh.

             Must be one of the following constant values.

             <table>
             <colgroup align="left" />
             <colgroup align="left" />
             <colgroup align="left" />
             <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
             <tr><td><code>disabled</code></td><td>0x0</td><td></td></tr>
             <tr><td><code>pullFromStart</code></td><td>0x1</td><td></td></tr>
             <tr><td><code>pullFromEnd</code></td><td>0x2</td><td></td></tr>
             <tr><td><code>both</code></td><td>0x3</td><td></td></tr>
             <tr><td><code>manualOnly</code></td><td>0x4</td><td></td></tr>
             <tr><td><code>pullDownFromTop</code></td><td>0x5</td><td></td></tr>
             <tr><td><code>pullUpFromBottom</code></td><td>0x6</td><td></td></tr>
             </table> 
             @attr name com.android.happyride:ptrMode
          */
        public static final int PullToRefresh_ptrMode=4;
        /**  Whether the user can over-scroll the view to refresh it.

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
             @attr name com.android.happyride:ptrOverScroll
          */
        public static final int PullToRefresh_ptrOverScroll=9;
        /**  Background drawable to use for the Refreshable View.

             May be a reference to another resource, in the form
             "@[+][package:]type:name" or to a theme attribute in the form
             "?[package:][type:]name". 
             @attr name com.android.happyride:ptrRefreshableViewBackground
          */
        public static final int PullToRefresh_ptrRefreshableViewBackground=0;
        /**  @attr name com.android.happyride:ptrRotateDrawableWhilePulling
          */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
        /**  @attr name com.android.happyride:ptrScrollingWhileRefreshingEnabled
          */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
        /**  @attr name com.android.happyride:ptrShowIndicator
          */
        public static final int PullToRefresh_ptrShowIndicator=5;
        /**  @attr name com.android.happyride:ptrSubHeaderTextAppearance
          */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
    }
}
