package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int abc_fade_in = 2130771968;
        public static int abc_fade_out = 2130771969;
        public static int abc_grow_fade_in_from_bottom = 2130771970;
        public static int abc_popup_enter = 2130771971;
        public static int abc_popup_exit = 2130771972;
        public static int abc_shrink_fade_out_from_bottom = 2130771973;
        public static int abc_slide_in_bottom = 2130771974;
        public static int abc_slide_in_top = 2130771975;
        public static int abc_slide_out_bottom = 2130771976;
        public static int abc_slide_out_top = 2130771977;
        public static int error_frame_in = 2130771992;
        public static int error_x_in = 2130771993;
        public static int modal_in = 2130771995;
        public static int modal_out = 2130771996;
        public static int slide_in_bottom = 2130771997;
        public static int slide_out_bottom = 2130771998;
        public static int success_bow_roate = 2130771999;
        public static int success_mask_layout = 2130772000;

        private anim() {
        }
    }

    public static final class attr {
        public static int wheelview_dividerColor = 2130903646;
        public static int wheelview_gravity = 2130903647;
        public static int wheelview_lineSpacingMultiplier = 2130903648;
        public static int wheelview_textColorCenter = 2130903649;
        public static int wheelview_textColorOut = 2130903650;
        public static int wheelview_textSize = 2130903651;

        private attr() {
        }
    }

    public static final class bool {
        public static int pickerview_customTextSize = 2130968581;

        private bool() {
        }
    }

    public static final class color {
        public static int bgColor_overlay = 2131034145;
        public static int black = 2131034146;
        public static int black_trans_creation = 2131034147;
        public static int button_default = 2131034160;
        public static int button_pressed = 2131034163;
        public static int colorAccent = 2131034169;
        public static int colorBlack = 2131034170;
        public static int colorPrimary = 2131034171;
        public static int colorPrimaryDark = 2131034172;
        public static int colorWhite = 2131034173;
        public static int coloruniqe = 2131034174;
        public static int ic_launcher_background = 2131034201;
        public static int pickerview_bg_topbar = 2131034235;
        public static int pickerview_timebtn_nor = 2131034236;
        public static int pickerview_timebtn_pre = 2131034237;
        public static int pickerview_topbar_title = 2131034238;
        public static int pickerview_wheelview_textcolor_center = 2131034239;
        public static int pickerview_wheelview_textcolor_divider = 2131034240;
        public static int pickerview_wheelview_textcolor_out = 2131034241;
        public static int white = 2131034274;

        private color() {
        }
    }

    public static final class dimen {
        public static int _10sdp = 2131099658;
        public static int _150sdp = 2131099703;
        public static int _20sdp = 2131099769;
        public static int _30sdp = 2131099880;
        public static int _42sdp = 2131100013;
        public static int _5sdp = 2131100202;
        public static int _60sdp = 2131100204;
        public static int pickerview_textsize = 2131100435;
        public static int pickerview_topbar_btn_textsize = 2131100436;
        public static int pickerview_topbar_height = 2131100437;
        public static int pickerview_topbar_paddingleft = 2131100438;
        public static int pickerview_topbar_paddingright = 2131100439;
        public static int pickerview_topbar_title_textsize = 2131100440;
        public static int text_15 = 2131100442;
        public static int text_151 = 2131100443;
        public static int value_10 = 2131100452;
        public static int value_15 = 2131100453;
        public static int value_2 = 2131100454;
        public static int value_5 = 2131100455;
        public static int value_8 = 2131100456;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int acdcsplash = 2131165263;
        public static int adbd = 2131165264;
        public static int all_color = 2131165268;
        public static int alram_ic = 2131165269;
        public static int back_btn = 2131165270;
        public static int bg = 2131165271;
        public static int bg1 = 2131165272;
        public static int btn_moreapp = 2131165278;
        public static int btn_shareapp = 2131165283;
        public static int btn_start = 2131165284;
        public static int button_background = 2131165285;
        public static int contact = 2131165305;
        public static int ddall = 2131165306;
        public static int ddfav = 2131165307;
        public static int download = 2131165310;
        public static int fav_button_bg = 2131165313;
        public static int fav_color = 2131165314;
        public static int firstbanner = 2131165315;
        public static int hot_gradient = 2131165320;
        public static int ic_favorite_black_24dp = 2131165321;
        public static int ic_installbutton = 2131165322;
        public static int ic_local_mall_black_24dp = 2131165324;
        public static int ic_more_vert = 2131165325;
        public static int ic_trending_up_black_24dp = 2131165326;
        public static int menublue = 2131165327;
        public static int message_ic = 2131165328;
        public static int moreapp_gradient = 2131165329;
        public static int music = 2131165330;
        public static int next = 2131165331;
        public static int notification_ic = 2131165339;
        public static int pause_ic_big = 2131165347;
        public static int play_ic_big = 2131165348;
        public static int ringshare = 2131165350;
        public static int selector_pickerview_btn = 2131165351;
        public static int settings = 2131165352;
        public static int ss1 = 2131165353;
        public static int ss2 = 2131165354;
        public static int ss3 = 2131165355;
        public static int ss4 = 2131165356;
        public static int ss5 = 2131165357;
        public static int ss6 = 2131165358;
        public static int ss7 = 2131165359;
        public static int ss8 = 2131165360;
        public static int star_ic_selected = 2131165361;
        public static int star_ic_unfill = 2131165362;
        public static int trending_gradient = 2131165368;

        private drawable() {
        }
    }

    public static final class id {
        public static int ad_advertiser = 2131230786;
        public static int ad_app_icon = 2131230787;
        public static int ad_body = 2131230788;
        public static int ad_call_to_action = 2131230789;
        public static int ad_headline = 2131230790;
        public static int ad_media = 2131230791;
        public static int ad_price = 2131230792;
        public static int ad_stars = 2131230793;
        public static int ad_store = 2131230794;
        public static int amPm = 2131230802;
        public static int banner_ad = 2131230813;
        public static int btnAudioProgress = 2131230830;
        public static int btnBack = 2131230831;
        public static int btnCancel = 2131230832;
        public static int btnFav = 2131230833;
        public static int btnFeedback = 2131230834;
        public static int btnMenu = 2131230835;
        public static int btnNext = 2131230836;
        public static int btnOption1 = 2131230837;
        public static int btnOption2 = 2131230838;
        public static int btnOption3 = 2131230839;
        public static int btnOption4 = 2131230840;
        public static int btnPlay = 2131230841;
        public static int btnPlayPause = 2131230842;
        public static int btnPrev = 2131230843;
        public static int btnRateUs = 2131230844;
        public static int btnShare = 2131230845;
        public static int btnSubmit = 2131230846;
        public static int btnTimer = 2131230847;
        public static int btnfav = 2131230848;
        public static int btnsave = 2131230849;
        public static int btnshare = 2131230850;
        public static int card1 = 2131230855;
        public static int card2 = 2131230856;
        public static int card3 = 2131230857;
        public static int card4 = 2131230858;
        public static int card5 = 2131230859;
        public static int card6 = 2131230860;
        public static int center = 2131230862;
        public static int content_container = 2131230877;
        public static int controllers = 2131230880;
        public static int day = 2131230888;
        public static int dd = 2131230889;
        public static int ddall = 2131230890;
        public static int ddfav = 2131230891;
        public static int dr = 2131230905;
        public static int gallery = 2131230928;
        public static int hour = 2131230943;
        public static int imgDev = 2131230951;
        public static int layoutBody = 2131230962;
        public static int layoutButtons = 2131230963;
        public static int layoutPlay = 2131230964;
        public static int left = 2131230965;
        public static int ll2 = 2131230973;
        public static int llMore = 2131230974;
        public static int ll_1 = 2131230975;
        public static int ll_2 = 2131230976;
        public static int ll_3 = 2131230977;
        public static int main_card_view_init_setting1 = 2131230979;
        public static int min = 2131230986;
        public static int month = 2131230987;
        public static int more = 2131230988;
        public static int mycreation = 2131230991;
        public static int native_ad = 2131230992;
        public static int options1 = 2131231010;
        public static int options2 = 2131231011;
        public static int options3 = 2131231012;
        public static int optionspicker = 2131231013;
        public static int outmost_container = 2131231014;
        public static int privacy = 2131231026;
        public static int rate = 2131231032;
        public static int right = 2131231036;
        public static int rrr = 2131231039;
        public static int rvList = 2131231040;
        public static int scene_root = 2131231042;
        public static int sec = 2131231057;
        public static int seekBar = 2131231058;
        public static int setting = 2131231060;
        public static int share = 2131231061;
        public static int start = 2131231083;
        public static int text1 = 2131231109;
        public static int text2 = 2131231110;
        public static int text3 = 2131231111;
        public static int text4 = 2131231112;
        public static int text5 = 2131231113;
        public static int text6 = 2131231114;
        public static int timepicker = 2131231118;
        public static int toolbar = 2131231124;
        public static int toolbarline = 2131231125;
        public static int ttall = 2131231131;
        public static int ttfav = 2131231132;
        public static int tvCountdown = 2131231133;
        public static int tvName = 2131231134;
        public static int tvName2 = 2131231135;
        public static int tvTime = 2131231136;
        public static int tvTitle = 2131231137;
        public static int txtVerName = 2131231138;
        public static int uadview = 2131231139;
        public static int view1 = 2131231145;
        public static int view2 = 2131231146;
        public static int year = 2131231165;

        private id() {
        }
    }

    public static final class layout {
        public static int krishna_activity_splash = 2131427362;
        public static int krishna_activity_splash_change = 2131427363;
        public static int krishnasound_about = 2131427364;
        public static int krishnasound_activity_rt_details = 2131427365;
        public static int krishnasound_include_pickerview_topbar = 2131427366;
        public static int krishnasound_layout_basepickerview = 2131427367;
        public static int krishnasound_list_item = 2131427368;
        public static int krishnasound_main_activity = 2131427369;
        public static int krishnasound_pickerview_options = 2131427370;
        public static int krishnasound_pickerview_time = 2131427371;
        public static int krishnasound_setting = 2131427372;
        public static int load_nativelayout = 2131427373;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_navigation = 2131492864;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;
        public static int icon10 = 2131558403;
        public static int icon11 = 2131558404;
        public static int icon12 = 2131558405;
        public static int icon13 = 2131558406;
        public static int icon14 = 2131558407;
        public static int icon15 = 2131558408;
        public static int icon9 = 2131558409;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int krishna_ringtone1 = 2131623936;
        public static int krishna_ringtone10 = 2131623937;
        public static int krishna_ringtone11 = 2131623938;
        public static int krishna_ringtone12 = 2131623939;
        public static int krishna_ringtone13 = 2131623940;
        public static int krishna_ringtone14 = 2131623941;
        public static int krishna_ringtone15 = 2131623942;
        public static int krishna_ringtone16 = 2131623943;
        public static int krishna_ringtone17 = 2131623944;
        public static int krishna_ringtone18 = 2131623945;
        public static int krishna_ringtone19 = 2131623946;
        public static int krishna_ringtone2 = 2131623947;
        public static int krishna_ringtone20 = 2131623948;
        public static int krishna_ringtone21 = 2131623949;
        public static int krishna_ringtone22 = 2131623950;
        public static int krishna_ringtone23 = 2131623951;
        public static int krishna_ringtone24 = 2131623952;
        public static int krishna_ringtone25 = 2131623953;
        public static int krishna_ringtone26 = 2131623954;
        public static int krishna_ringtone27 = 2131623955;
        public static int krishna_ringtone28 = 2131623956;
        public static int krishna_ringtone29 = 2131623957;
        public static int krishna_ringtone3 = 2131623958;
        public static int krishna_ringtone30 = 2131623959;
        public static int krishna_ringtone31 = 2131623960;
        public static int krishna_ringtone32 = 2131623961;
        public static int krishna_ringtone4 = 2131623962;
        public static int krishna_ringtone5 = 2131623963;
        public static int krishna_ringtone6 = 2131623964;
        public static int krishna_ringtone7 = 2131623965;
        public static int krishna_ringtone8 = 2131623966;
        public static int krishna_ringtone9 = 2131623967;

        private raw() {
        }
    }

    public static final class string {
        public static int ADMOB_NATIVE = 2131689472;
        public static int Sound_1 = 2131689474;
        public static int Sound_10 = 2131689475;
        public static int Sound_11 = 2131689476;
        public static int Sound_12 = 2131689477;
        public static int Sound_13 = 2131689478;
        public static int Sound_14 = 2131689479;
        public static int Sound_15 = 2131689480;
        public static int Sound_16 = 2131689481;
        public static int Sound_17 = 2131689482;
        public static int Sound_18 = 2131689483;
        public static int Sound_19 = 2131689484;
        public static int Sound_2 = 2131689485;
        public static int Sound_20 = 2131689486;
        public static int Sound_21 = 2131689487;
        public static int Sound_22 = 2131689488;
        public static int Sound_23 = 2131689489;
        public static int Sound_24 = 2131689490;
        public static int Sound_25 = 2131689491;
        public static int Sound_26 = 2131689492;
        public static int Sound_27 = 2131689493;
        public static int Sound_28 = 2131689494;
        public static int Sound_29 = 2131689495;
        public static int Sound_3 = 2131689496;
        public static int Sound_30 = 2131689497;
        public static int Sound_31 = 2131689498;
        public static int Sound_32 = 2131689499;
        public static int Sound_4 = 2131689500;
        public static int Sound_5 = 2131689501;
        public static int Sound_6 = 2131689502;
        public static int Sound_7 = 2131689503;
        public static int Sound_8 = 2131689504;
        public static int Sound_9 = 2131689505;
        public static int aboutApp = 2131689533;
        public static int alert_ok_button = 2131689534;
        public static int app_link = 2131689536;
        public static int app_name = 2131689537;
        public static int assign_rt_msg = 2131689538;
        public static int banner_fb = 2131689539;
        public static int bannerads = 2131689540;
        public static int change_alarm_msg = 2131689541;
        public static int change_notification_msg = 2131689542;
        public static int change_rt_msg = 2131689543;
        public static int durationformatlong = 2131689566;
        public static int durationformatshort = 2131689567;
        public static int interstitial_fb = 2131689571;
        public static int interstitial_full_screen = 2131689572;
        public static int menu_1 = 2131689573;
        public static int menu_2 = 2131689574;
        public static int menu_3 = 2131689575;
        public static int menu_4 = 2131689576;
        public static int messageringtones = 2131689577;
        public static int more = 2131689578;
        public static int native_fb = 2131689580;
        public static int option_menu_1 = 2131689594;
        public static int option_menu_2 = 2131689595;
        public static int option_menu_3 = 2131689596;
        public static int option_menu_4 = 2131689597;
        public static int pickerview_ampm = 2131689598;
        public static int pickerview_cancel = 2131689599;
        public static int pickerview_day = 2131689600;
        public static int pickerview_hours = 2131689601;
        public static int pickerview_minutes = 2131689602;
        public static int pickerview_month = 2131689603;
        public static int pickerview_seconds = 2131689604;
        public static int pickerview_submit = 2131689605;
        public static int pickerview_year = 2131689606;
        public static int set_ringtone = 2131689615;
        public static int share_with = 2131689616;
        public static int shareapp = 2131689617;
        public static int start = 2131689618;
        public static int write_setting_text = 2131689621;

        private string() {
        }
    }

    public static final class style {
        public static int AdAttribution = 2131755008;
        public static int AppTheme = 2131755014;
        public static int ToolbarColoredBackArrow = 2131755290;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] wheelview = {R.attr.wheelview_dividerColor, R.attr.wheelview_gravity, R.attr.wheelview_lineSpacingMultiplier, R.attr.wheelview_textColorCenter, R.attr.wheelview_textColorOut, R.attr.wheelview_textSize};
        public static int wheelview_wheelview_dividerColor = 0;
        public static int wheelview_wheelview_gravity = 1;
        public static int wheelview_wheelview_lineSpacingMultiplier = 2;
        public static int wheelview_wheelview_textColorCenter = 3;
        public static int wheelview_wheelview_textColorOut = 4;
        public static int wheelview_wheelview_textSize = 5;

        private styleable() {
        }
    }

    public static final class xml {
        public static int file_provider_paths = 2131886080;

        private xml() {
        }
    }
}
