package my.velleza.gtraccy.lotusgaon;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int left = 2130771968;
        public static int right = 2130771969;

        private anim() {
        }
    }

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903040;
        public static int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static int preloaded_fonts = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int dark = 2131099707;
        public static int dark1 = 2131099708;
        public static int overlayBackground = 2131100413;
        public static int purple_200 = 2131100422;
        public static int purple_500 = 2131100423;
        public static int purple_700 = 2131100424;
        public static int red = 2131100425;
        public static int teal_200 = 2131100438;
        public static int teal_700 = 2131100439;
        public static int transparent = 2131100442;
        public static int white = 2131100445;

        private color() {
        }
    }

    public static final class drawable {
        public static int ar = 2131230840;
        public static int attendance = 2131230841;
        public static int bac = 2131230844;
        public static int backg = 2131230845;
        public static int backhy = 2131230846;
        public static int baseline_access_time_24 = 2131230847;
        public static int baseline_alt_route_24 = 2131230848;
        public static int baseline_arrow_back_ios_24 = 2131230849;
        public static int baseline_contact_support_24 = 2131230850;
        public static int baseline_edit_24 = 2131230851;
        public static int baseline_home_24 = 2131230852;
        public static int baseline_home_24hite = 2131230853;
        public static int baseline_keyboard_arrow_right_24 = 2131230854;
        public static int baseline_map_24 = 2131230855;
        public static int baseline_notifications_active_24 = 2131230856;
        public static int baseline_notifications_none_24 = 2131230857;
        public static int baseline_phone_iphone_24 = 2131230858;
        public static int baseline_power_settings_new_24 = 2131230859;
        public static int baseline_satellite_alt_24 = 2131230860;
        public static int baseline_share_location_24 = 2131230861;
        public static int baseline_supervised_user_circle_24 = 2131230862;
        public static int basss = 2131230863;
        public static int bell = 2131230864;
        public static int bell1 = 2131230865;
        public static int bus = 2131230876;
        public static int busrt = 2131230877;
        public static int busstopnew = 2131230878;
        public static int busstops = 2131230879;
        public static int callbtntext = 2131230880;
        public static int circular_background = 2131230881;
        public static int ddd = 2131230901;
        public static int eight = 2131230907;
        public static int end = 2131230908;
        public static int exam = 2131230909;
        public static int female = 2131230910;
        public static int fif = 2131230911;
        public static int fir = 2131230912;
        public static int five = 2131230913;
        public static int four = 2131230914;
        public static int fourth = 2131230915;
        public static int gifschool = 2131230916;
        public static int gulabi = 2131230919;
        public static int hara = 2131230920;
        public static int hello = 2131230921;
        public static int hi = 2131230922;
        public static int home = 2131230923;
        public static int homework = 2131230924;
        public static int ic_back_arrow = 2131230926;
        public static int ic_launcher_background = 2131230936;
        public static int ic_launcher_foreground = 2131230937;
        public static int icocancel = 2131230946;
        public static int icoye = 2131230947;
        public static int images = 2131230948;
        public static int info = 2131230950;
        public static int itg = 2131230951;
        public static int logopng = 2131230952;
        public static int male = 2131230964;
        public static int marker_east = 2131230965;
        public static int marker_north = 2131230966;
        public static int marker_northeast = 2131230967;
        public static int marker_northwest = 2131230968;
        public static int marker_south = 2131230969;
        public static int marker_southeast = 2131230970;
        public static int marker_southwest = 2131230971;
        public static int marker_west = 2131230972;
        public static int markersouth = 2131230973;
        public static int neela = 2131231022;
        public static int newschool = 2131231023;
        public static int notice1 = 2131231024;
        public static int notice2 = 2131231025;
        public static int one = 2131231039;
        public static int peela = 2131231040;
        public static int pick = 2131231041;
        public static int road = 2131231042;
        public static int round_corner = 2131231043;
        public static int roundcorner2 = 2131231044;
        public static int sats = 2131231045;
        public static int schoolbusicon = 2131231046;
        public static int schoolicon = 2131231047;
        public static int sec = 2131231048;
        public static int seven = 2131231049;
        public static int shpe = 2131231050;
        public static int six = 2131231051;
        public static int social = 2131231052;
        public static int sort1 = 2131231053;
        public static int start = 2131231054;
        public static int stud = 2131231055;
        public static int supari = 2131231056;
        public static int tddd = 2131231057;
        public static int tex = 2131231059;
        public static int texbox = 2131231060;
        public static int thir = 2131231061;
        public static int three = 2131231062;
        public static int truck = 2131231065;
        public static int two = 2131231066;
        public static int welcome = 2131231067;

        private drawable() {
        }
    }

    public static final class font {
        public static int poppins = 2131296256;
        public static int poppins_medium = 2131296257;

        private font() {
        }
    }

    public static final class id {
        public static int activities = 2131361862;
        public static int activity_approvedclaim_boardtext = 2131361863;
        public static int attendance = 2131361881;
        public static int backSupport = 2131361888;
        public static int backmap = 2131361889;
        public static int backstudent = 2131361890;
        public static int bckhistory = 2131361893;
        public static int board = 2131361899;
        public static int btnsheet_spinner = 2131361905;
        public static int card1 = 2131361910;
        public static int cardView = 2131361911;
        public static int daterange = 2131361951;
        public static int detailText = 2131361963;
        public static int dialog_button = 2131361964;
        public static int dialog_icon = 2131361965;
        public static int dialog_message = 2131361966;
        public static int dialog_title = 2131361967;
        public static int drawer_layout = 2131361984;
        public static int examRoutine = 2131362001;
        public static int five = 2131362015;
        public static int four = 2131362020;
        public static int gifImageView = 2131362026;
        public static int history = 2131362038;
        public static int homeLayout = 2131362041;
        public static int homeaddress = 2131362042;
        public static int icon_right = 2131362050;
        public static int imageView11 = 2131362055;
        public static int imageView12 = 2131362056;
        public static int imageView9 = 2131362057;
        public static int layouttrack = 2131362072;
        public static int location_text = 2131362082;
        public static int loginbtn = 2131362083;
        public static int logout_layout = 2131362084;
        public static int main = 2131362087;
        public static int mapView2 = 2131362088;
        public static int map_view = 2131362089;
        public static int nav_Advance = 2131362149;
        public static int nav_Leave = 2131362150;
        public static int nav_camera = 2131362151;
        public static int nav_gallery = 2131362152;
        public static int nav_profile = 2131362153;
        public static int nav_send = 2131362154;
        public static int nav_support = 2131362155;
        public static int nav_view = 2131362156;
        public static int num_txt = 2131362175;
        public static int number = 2131362176;
        public static int one = 2131362180;
        public static int otp = 2131362195;
        public static int pick = 2131362210;
        public static int rl100 = 2131362229;
        public static int route_text = 2131362231;
        public static int second = 2131362254;
        public static int snippet = 2131362272;
        public static int spinnerforlive = 2131362277;
        public static int studentlist = 2131362296;
        public static int tap_to_see_more = 2131362314;
        public static int text = 2131362316;
        public static int textView = 2131362323;
        public static int textView11 = 2131362324;
        public static int textView12 = 2131362325;
        public static int textView2 = 2131362326;
        public static int textView38 = 2131362327;
        public static int textView4 = 2131362328;
        public static int textView5 = 2131362329;
        public static int textname = 2131362339;
        public static int three = 2131362340;
        public static int time = 2131362341;
        public static int timelayout = 2131362342;
        public static int title = 2131362343;
        public static int toolbarLayout = 2131362347;
        public static int top_overlay_layout = 2131362350;
        public static int tpverify = 2131362352;
        public static int trending_toolbar = 2131362363;
        public static int tv_km_travelled = 2131362365;
        public static int view1 = 2131362373;
        public static int view2 = 2131362374;
        public static int view3 = 2131362375;
        public static int view4 = 2131362376;
        public static int view_profile = 2131362378;
        public static int email = 2131362379;
        public static int fragment_container = 2131362380;
        public static int ha = 2131362381;
        public static int ha2 = 2131362382;
        public static int ha3 = 2131362383;
        public static int ha4 = 2131362384;
        public static int toolbar = 2131362385;
        public static int username = 2131362386;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_history = 2131558428;
        public static int activity_home = 2131558429;
        public static int activity_login = 2131558430;
        public static int activity_main = 2131558431;
        public static int activity_mapscreen = 2131558432;
        public static int activity_splashscreen = 2131558433;
        public static int activity_student = 2131558434;
        public static int activity_support = 2131558435;
        public static int custom_dialog = 2131558436;
        public static int custom_dialogotp = 2131558437;
        public static int custom_marker_layout = 2131558438;
        public static int custommarker = 2131558439;
        public static int custommarkerforcluster = 2131558440;
        public static int dialog_progress = 2131558456;
        public static int list_item_route = 2131558460;
        public static int navigationd = 2131558461;

        private layout() {
        }
    }

    public static final class menu {
        public static int activity_main2_drawer = 2131689472;
        public static int main = 2131689473;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int elock = 2131886087;
        public static int graph = 2131886089;
        public static int loadingbar = 2131886093;
        public static int lottie_progressbar = 2131886094;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131951644;
        public static int navigation_drawer_close = 2131951835;
        public static int navigation_drawer_open = 2131951836;
        public static int string_text = 2131951858;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2132017163;
        public static int AppTheme_AppBarOverlay = 2132017164;
        public static int AppTheme_NoActionBar = 2132017165;
        public static int AppTheme_PopupOverlay = 2132017166;
        public static int Theme_Lotusvalley_Noida = 2132017713;
        public static int ToolbarTheme = 2132017905;
        public static int parent = 2132018290;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int network_security_config = 2132148226;

        private xml() {
        }
    }
}
