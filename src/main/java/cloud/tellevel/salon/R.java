package cloud.tellevel.salon;

public final class R {

    private R() {}

    public static final class array {
        public static int accessories = 0x7f030000;
        public static int backgrounds = 0x7f030001;
        public static int client_names = 0x7f030002;
        public static int hair_colors = 0x7f030003;
        public static int hair_colors_wish = 0x7f030004;
        public static int hair_styles = 0x7f030005;
        public static int levels = 0x7f030006;
        public static int makeup_looks = 0x7f030007;
        public static int makeup_wish = 0x7f030008;
        public static int nail_colors = 0x7f030009;
        public static int nail_wish = 0x7f03000a;
        public static int outfit_colors = 0x7f03000b;
        public static int outfits = 0x7f03000c;
        public static int rooms = 0x7f03000d;
        public static int skin_tones = 0x7f03000e;
        public static int tabs = 0x7f03000f;
        public static int tools_hair = 0x7f030010;
        public static int tools_makeup = 0x7f030011;
        public static int tools_nails = 0x7f030012;

        private array() {}
    }

    public static final class color {
        public static int bg = 0x7f060021;
        public static int bg_deep = 0x7f060022;
        public static int danger = 0x7f060031;
        public static int gold = 0x7f060060;
        public static int ic_launcher_background = 0x7f060063;
        public static int lavender = 0x7f060064;
        public static int mint = 0x7f0602bc;
        public static int on_gold = 0x7f0602f6;
        public static int on_rose = 0x7f0602f7;
        public static int option_bg = 0x7f0602f8;
        public static int option_stroke = 0x7f0602f9;
        public static int option_text = 0x7f0602fa;
        public static int photo_paper = 0x7f0602fb;
        public static int rose = 0x7f060306;
        public static int rose_deep = 0x7f060307;
        public static int rose_soft = 0x7f060308;
        public static int stroke = 0x7f06030d;
        public static int stroke_soft = 0x7f06030e;
        public static int surface = 0x7f06030f;
        public static int surface_high = 0x7f060310;
        public static int surface_soft = 0x7f060311;
        public static int tab_bg = 0x7f060318;
        public static int tab_stroke = 0x7f060319;
        public static int tab_text = 0x7f06031a;
        public static int text = 0x7f06031b;
        public static int text_dim = 0x7f06031c;
        public static int text_secondary = 0x7f06031d;
        public static int transparent = 0x7f060320;

        private color() {}
    }

    public static final class dimen {
        public static int body = 0x7f070052;
        public static int brand_title = 0x7f070053;
        public static int button_height = 0x7f070054;
        public static int label = 0x7f0700a0;
        public static int option_height = 0x7f07031f;
        public static int option_width = 0x7f070320;
        public static int preview_radius = 0x7f070321;
        public static int screen_pad = 0x7f070322;
        public static int section_title = 0x7f070323;
        public static int swatch_size = 0x7f070324;
        public static int tab_height = 0x7f070325;
        public static int topbar_height = 0x7f07032e;
        public static int touch_min = 0x7f07032f;

        private dimen() {}
    }

    public static final class drawable {
        public static int bg_chip = 0x7f080079;
        public static int bg_dialog = 0x7f08007a;
        public static int bg_glow = 0x7f08007b;
        public static int bg_screen = 0x7f08007c;
        public static int ic_arrow_back = 0x7f08008a;
        public static int ic_launcher_foreground = 0x7f080095;

        private drawable() {}
    }

    public static final class id {
        public static int bottomBar = 0x7f090057;
        public static int btnDone = 0x7f090059;
        public static int btnFree = 0x7f09005a;
        public static int btnGameHome = 0x7f09005b;
        public static int btnHome = 0x7f09005c;
        public static int btnHow = 0x7f09005d;
        public static int btnRandom = 0x7f09005e;
        public static int btnReset = 0x7f09005f;
        public static int btnSave = 0x7f090060;
        public static int btnSaved = 0x7f090061;
        public static int btnShift = 0x7f090062;
        public static int dollView = 0x7f090094;
        public static int gameDollView = 0x7f0900bc;
        public static int gameOptionsContainer = 0x7f0900bd;
        public static int gamePaletteContainer = 0x7f0900be;
        public static int gamePaletteLabel = 0x7f0900bf;
        public static int gamePreviewCard = 0x7f0900c0;
        public static int levelProgress = 0x7f0900e1;
        public static int optionsContainer = 0x7f090140;
        public static int optionsScroll = 0x7f090141;
        public static int paletteContainer = 0x7f090145;
        public static int paletteLabel = 0x7f090146;
        public static int previewCard = 0x7f090155;
        public static int progressCard = 0x7f090156;
        public static int resultCoins = 0x7f09015d;
        public static int resultCriteria = 0x7f09015e;
        public static int resultHome = 0x7f09015f;
        public static int resultMatch = 0x7f090160;
        public static int resultNext = 0x7f090161;
        public static int resultPhotoCaption = 0x7f090162;
        public static int resultPhotoCard = 0x7f090163;
        public static int resultPhotoDoll = 0x7f090164;
        public static int resultSave = 0x7f090165;
        public static int resultStars = 0x7f090166;
        public static int resultTitle = 0x7f090167;
        public static int roomsContainer = 0x7f09016d;
        public static int sectionTitle = 0x7f090184;
        public static int switchVoice = 0x7f0901a8;
        public static int tabsContainer = 0x7f0901aa;
        public static int toolsContainer = 0x7f0901cd;
        public static int txtClient = 0x7f0901dc;
        public static int txtCoins = 0x7f0901dd;
        public static int txtGameCoins = 0x7f0901de;
        public static int txtLevel = 0x7f0901df;
        public static int txtProgress = 0x7f0901e0;
        public static int txtServed = 0x7f0901e1;
        public static int txtWish = 0x7f0901e2;
        public static int wishCard = 0x7f0901ef;

        private id() {}
    }

    public static final class layout {
        public static int activity_home = 0x7f0c001c;
        public static int activity_main = 0x7f0c001d;
        public static int activity_salon_game = 0x7f0c001e;
        public static int dialog_result = 0x7f0c002f;
        public static int view_option = 0x7f0c006f;
        public static int view_swatch = 0x7f0c0070;
        public static int view_tab = 0x7f0c0071;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_round = 0x7f0e0001;

        private mipmap() {}
    }

    public static final class string {
        public static int accessory_bow = 0x7f10001b;
        public static int accessory_earrings = 0x7f10001c;
        public static int accessory_glasses = 0x7f10001d;
        public static int accessory_necklace = 0x7f10001e;
        public static int accessory_none = 0x7f10001f;
        public static int accessory_tiara = 0x7f100020;
        public static int already_saved = 0x7f100021;
        public static int app_name = 0x7f100023;
        public static int arrival_announce = 0x7f100025;
        public static int back_home = 0x7f100026;
        public static int background_garden = 0x7f100027;
        public static int background_pink = 0x7f100028;
        public static int background_stage = 0x7f100029;
        public static int background_sunset = 0x7f10002a;
        public static int client_label = 0x7f10003c;
        public static int close = 0x7f10003d;
        public static int criterion_hair = 0x7f10003e;
        public static int criterion_hair_color = 0x7f10003f;
        public static int criterion_makeup = 0x7f100040;
        public static int criterion_nails = 0x7f100041;
        public static int delete_all = 0x7f100042;
        public static int done = 0x7f100043;
        public static int game_coins = 0x7f100049;
        public static int game_doll_description = 0x7f10004a;
        public static int game_level = 0x7f10004b;
        public static int hair_bob = 0x7f10004c;
        public static int hair_bun = 0x7f10004d;
        public static int hair_color_black = 0x7f10004e;
        public static int hair_color_blonde = 0x7f10004f;
        public static int hair_color_brown = 0x7f100050;
        public static int hair_color_pink = 0x7f100051;
        public static int hair_color_violet = 0x7f100052;
        public static int hair_curls = 0x7f100053;
        public static int hair_long = 0x7f100054;
        public static int hair_ponytail = 0x7f100055;
        public static int home_coins = 0x7f100057;
        public static int home_free = 0x7f100058;
        public static int home_how = 0x7f100059;
        public static int home_level = 0x7f10005a;
        public static int home_max_level = 0x7f10005b;
        public static int home_primary = 0x7f10005c;
        public static int home_progress = 0x7f10005d;
        public static int home_served = 0x7f10005e;
        public static int home_subtitle = 0x7f10005f;
        public static int home_voice = 0x7f100060;
        public static int home_voice_description = 0x7f100061;
        public static int how_to_play_text = 0x7f100062;
        public static int how_to_play_title = 0x7f100063;
        public static int kicker = 0x7f100066;
        public static int level_up_announce = 0x7f100067;
        public static int look_chip = 0x7f100068;
        public static int look_description = 0x7f100069;
        public static int makeup_bold = 0x7f10007a;
        public static int makeup_glam = 0x7f10007b;
        public static int makeup_nude = 0x7f10007c;
        public static int makeup_rosy = 0x7f10007d;
        public static int my_looks = 0x7f1000d2;
        public static int my_looks_count = 0x7f1000d3;
        public static int nail_black = 0x7f1000d4;
        public static int nail_lilac = 0x7f1000d5;
        public static int nail_nude = 0x7f1000d6;
        public static int nail_pink = 0x7f1000d7;
        public static int nail_red = 0x7f1000d8;
        public static int next_client = 0x7f1000d9;
        public static int order_wish = 0x7f1000da;
        public static int outfit_color_blue = 0x7f1000db;
        public static int outfit_color_lilac = 0x7f1000dc;
        public static int outfit_color_mint = 0x7f1000dd;
        public static int outfit_color_peach = 0x7f1000de;
        public static int outfit_color_rose = 0x7f1000df;
        public static int outfit_dress = 0x7f1000e0;
        public static int outfit_princess = 0x7f1000e1;
        public static int outfit_suit = 0x7f1000e2;
        public static int outfit_sundress = 0x7f1000e3;
        public static int palette_hair = 0x7f1000e4;
        public static int palette_nails = 0x7f1000e5;
        public static int palette_option = 0x7f1000e6;
        public static int palette_outfit = 0x7f1000e7;
        public static int palette_selected = 0x7f1000e8;
        public static int palette_skin = 0x7f1000e9;
        public static int random = 0x7f1000ef;
        public static int random_toast = 0x7f1000f0;
        public static int reset = 0x7f1000f1;
        public static int reset_toast = 0x7f1000f2;
        public static int result_announce = 0x7f1000f3;
        public static int result_coins = 0x7f1000f4;
        public static int result_match = 0x7f1000f5;
        public static int result_matched = 0x7f1000f6;
        public static int result_missed = 0x7f1000f7;
        public static int result_photo_caption = 0x7f1000f8;
        public static int result_stars = 0x7f1000f9;
        public static int result_title = 0x7f1000fa;
        public static int room_announce = 0x7f1000fb;
        public static int room_hair = 0x7f1000fc;
        public static int room_makeup = 0x7f1000fd;
        public static int room_nails = 0x7f1000fe;
        public static int save = 0x7f1000ff;
        public static int save_look = 0x7f100100;
        public static int saved_applied = 0x7f100101;
        public static int saved_cleared = 0x7f100102;
        public static int saved_empty = 0x7f100103;
        public static int saved_item = 0x7f100104;
        public static int saved_title = 0x7f100105;
        public static int saved_toast = 0x7f100106;
        public static int section_background = 0x7f10010b;
        public static int section_details = 0x7f10010c;
        public static int section_hair = 0x7f10010d;
        public static int section_makeup = 0x7f10010e;
        public static int section_nails = 0x7f10010f;
        public static int section_outfit = 0x7f100110;
        public static int selected_suffix = 0x7f100111;
        public static int skin_bronze = 0x7f100114;
        public static int skin_deep = 0x7f100115;
        public static int skin_light = 0x7f100116;
        public static int skin_tan = 0x7f100117;
        public static int skin_warm = 0x7f100118;
        public static int star_empty = 0x7f100119;
        public static int star_filled = 0x7f10011a;
        public static int tab_background = 0x7f10011c;
        public static int tab_description = 0x7f10011d;
        public static int tab_details = 0x7f10011e;
        public static int tab_hair = 0x7f10011f;
        public static int tab_makeup = 0x7f100120;
        public static int tab_nails = 0x7f100121;
        public static int tab_outfit = 0x7f100122;
        public static int title = 0x7f100123;
        public static int title_free = 0x7f100124;
        public static int to_home = 0x7f100125;
        public static int tool_announce = 0x7f100126;
        public static int tool_bath = 0x7f100127;
        public static int tool_brushes = 0x7f100128;
        public static int tool_comb = 0x7f100129;
        public static int tool_dryer = 0x7f10012a;
        public static int tool_file = 0x7f10012b;
        public static int tool_lipstick = 0x7f10012c;
        public static int tool_polish = 0x7f10012d;
        public static int tool_scissors = 0x7f10012e;
        public static int tool_selected = 0x7f10012f;
        public static int tool_sponge = 0x7f100130;
        public static int tools_title = 0x7f100131;
        public static int voice_off = 0x7f100132;
        public static int voice_on = 0x7f100133;
        public static int wish_description = 0x7f100134;
        public static int wish_label = 0x7f100135;

        private string() {}
    }

    public static final class style {
        public static int ShapeAppearance_Salon_Dialog = 0x7f110180;
        public static int Text_Chip = 0x7f110194;
        public static int Text_Kicker = 0x7f110195;
        public static int Text_Meta = 0x7f110196;
        public static int Text_Section = 0x7f110197;
        public static int Text_Title = 0x7f110198;
        public static int ThemeOverlay_Salon_Dialog = 0x7f1102ed;
        public static int Theme_Salon = 0x7f11027a;
        public static int Widget_Salon_Option = 0x7f11046d;
        public static int Widget_Salon_Outlined = 0x7f11046e;
        public static int Widget_Salon_Primary = 0x7f11046f;
        public static int Widget_Salon_Tab = 0x7f110470;
        public static int Widget_Salon_TextButton = 0x7f110471;

        private style() {}
    }
}
