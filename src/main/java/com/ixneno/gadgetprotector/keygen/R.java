package com.ixneno.gadgetprotector.keygen;

/** Application resources identifiers. */
public final class R {

  private R() {}
  /** Array resources identifiers. */
  public static final class array {
    public static int codes = 0x7f030000; // com.ixneno.gadgetprotector.keygen:array/codes
    public static int codes1 = 0x7f030001; // com.ixneno.gadgetprotector.keygen:array/codes1
    public static int codes2 = 0x7f030002; // com.ixneno.gadgetprotector.keygen:array/codes2
    public static int codes3 = 0x7f030003; // com.ixneno.gadgetprotector.keygen:array/codes3

    private array() {}
  }

  /** Color resources identifiers. */
  public static final class color {
    public static int app_icon_background = 0x7f06001d; // com.ixneno.gadgetprotector.keygen:color/app_icon_background
    public static int app_icon_gadget_background = 0x7f06001e; // com.ixneno.gadgetprotector.keygen:color/app_icon_gadget_background
    public static int app_icon_gadgetprotector_background = 0x7f06001f; // com.ixneno.gadgetprotector.keygen:color/app_icon_gadgetprotector_background
    public static int app_icon_keygen_background = 0x7f060020; // com.ixneno.gadgetprotector.keygen:color/app_icon_keygen_background
    public static int app_icon_keygenold_background = 0x7f060021; // com.ixneno.gadgetprotector.keygen:color/app_icon_keygenold_background
    public static int background = 0x7f060022; // com.ixneno.gadgetprotector.keygen:color/background
    public static int black = 0x7f060027; // com.ixneno.gadgetprotector.keygen:color/black
    public static int cardview_bg = 0x7f060030; // com.ixneno.gadgetprotector.keygen:color/cardview_bg
    public static int colorAccent = 0x7f060035; // com.ixneno.gadgetprotector.keygen:color/colorAccent
    public static int colorPrimary = 0x7f060036; // com.ixneno.gadgetprotector.keygen:color/colorPrimary
    public static int colorPrimaryDark = 0x7f060037; // com.ixneno.gadgetprotector.keygen:color/colorPrimaryDark
    public static int colorback = 0x7f060038; // com.ixneno.gadgetprotector.keygen:color/colorback
    public static int dark_yellow = 0x7f060044; // com.ixneno.gadgetprotector.keygen:color/dark_yellow
    public static int dutchWhite = 0x7f06006f; // com.ixneno.gadgetprotector.keygen:color/dutchWhite
    public static int extreme_grey = 0x7f060072; // com.ixneno.gadgetprotector.keygen:color/extreme_grey
    public static int green = 0x7f060075; // com.ixneno.gadgetprotector.keygen:color/green
    public static int grey = 0x7f060076; // com.ixneno.gadgetprotector.keygen:color/grey
    public static int horizontal_app_list_bg = 0x7f060079; // com.ixneno.gadgetprotector.keygen:color/horizontal_app_list_bg
    public static int ic_launcher_background = 0x7f06007a; // com.ixneno.gadgetprotector.keygen:color/ic_launcher_background
    public static int iridium = 0x7f06007b; // com.ixneno.gadgetprotector.keygen:color/iridium
    public static int logo_yellow_color = 0x7f06007c; // com.ixneno.gadgetprotector.keygen:color/logo_yellow_color
    public static int mid_grey = 0x7f0602b5; // com.ixneno.gadgetprotector.keygen:color/mid_grey
    public static int mtrl_textinput_default_box_stroke_color = 0x7f0602e8; // com.ixneno.gadgetprotector.keygen:color/mtrl_textinput_default_box_stroke_color
    public static int navigation_bg = 0x7f0602ed; // com.ixneno.gadgetprotector.keygen:color/navigation_bg
    public static int navigation_text_color = 0x7f0602ee; // com.ixneno.gadgetprotector.keygen:color/navigation_text_color
    public static int red = 0x7f0602f9; // com.ixneno.gadgetprotector.keygen:color/red
    public static int selective_yellow = 0x7f060300; // com.ixneno.gadgetprotector.keygen:color/selective_yellow
    public static int seletive_thunder = 0x7f060301; // com.ixneno.gadgetprotector.keygen:color/seletive_thunder
    public static int splash_bg = 0x7f060302; // com.ixneno.gadgetprotector.keygen:color/splash_bg
    public static int statusbar = 0x7f060303; // com.ixneno.gadgetprotector.keygen:color/statusbar
    public static int sunglow = 0x7f060304; // com.ixneno.gadgetprotector.keygen:color/sunglow
    public static int thunder_maroon_sgade = 0x7f06030b; // com.ixneno.gadgetprotector.keygen:color/thunder_maroon_sgade
    public static int title_text_color = 0x7f06030c; // com.ixneno.gadgetprotector.keygen:color/title_text_color
    public static int toolbar_bg = 0x7f06030d; // com.ixneno.gadgetprotector.keygen:color/toolbar_bg
    public static int toolbar_text = 0x7f06030e; // com.ixneno.gadgetprotector.keygen:color/toolbar_text
    public static int white = 0x7f060311; // com.ixneno.gadgetprotector.keygen:color/white

    private color() {}
  }

  /** Drawable resources identifiers. */
  public static final class drawable {
    public static int absolute_keygen = 0x7f080078; // com.ixneno.gadgetprotector.keygen:drawable/absolute_keygen
    public static int accessioresshopee = 0x7f080079; // com.ixneno.gadgetprotector.keygen:drawable/accessioresshopee
    public static int add_price = 0x7f08007a; // com.ixneno.gadgetprotector.keygen:drawable/add_price
    public static int app_background = 0x7f08007b; // com.ixneno.gadgetprotector.keygen:drawable/app_background
    public static int app_bg = 0x7f08007c; // com.ixneno.gadgetprotector.keygen:drawable/app_bg
    public static int app_history = 0x7f08007d; // com.ixneno.gadgetprotector.keygen:drawable/app_history
    public static int app_icon_logo = 0x7f08007e; // com.ixneno.gadgetprotector.keygen:drawable/app_icon_logo
    public static int app_logo = 0x7f08007f; // com.ixneno.gadgetprotector.keygen:drawable/app_logo
    public static int applogo_lock = 0x7f080080; // com.ixneno.gadgetprotector.keygen:drawable/applogo_lock
    public static int arrow = 0x7f080081; // com.ixneno.gadgetprotector.keygen:drawable/arrow
    public static int background = 0x7f080084; // com.ixneno.gadgetprotector.keygen:drawable/background
    public static int background_id = 0x7f080085; // com.ixneno.gadgetprotector.keygen:drawable/background_id
    public static int bag_icon = 0x7f080086; // com.ixneno.gadgetprotector.keygen:drawable/bag_icon
    public static int battery = 0x7f080087; // com.ixneno.gadgetprotector.keygen:drawable/battery
    public static int bell = 0x7f080088; // com.ixneno.gadgetprotector.keygen:drawable/bell
    public static int blue_background = 0x7f080089; // com.ixneno.gadgetprotector.keygen:drawable/blue_background
    public static int button_borders = 0x7f080092; // com.ixneno.gadgetprotector.keygen:drawable/button_borders
    public static int button_borders_rect = 0x7f080093; // com.ixneno.gadgetprotector.keygen:drawable/button_borders_rect
    public static int button_borders_rect_red = 0x7f080094; // com.ixneno.gadgetprotector.keygen:drawable/button_borders_rect_red
    public static int button_borders_rect_submit = 0x7f080095; // com.ixneno.gadgetprotector.keygen:drawable/button_borders_rect_submit
    public static int button_borders_red = 0x7f080096; // com.ixneno.gadgetprotector.keygen:drawable/button_borders_red
    public static int button_view = 0x7f080097; // com.ixneno.gadgetprotector.keygen:drawable/button_view
    public static int card_border = 0x7f080098; // com.ixneno.gadgetprotector.keygen:drawable/card_border
    public static int change_password = 0x7f080099; // com.ixneno.gadgetprotector.keygen:drawable/change_password
    public static int circle_back = 0x7f08009a; // com.ixneno.gadgetprotector.keygen:drawable/circle_back
    public static int circle_view = 0x7f08009b; // com.ixneno.gadgetprotector.keygen:drawable/circle_view
    public static int content_copy = 0x7f0800af; // com.ixneno.gadgetprotector.keygen:drawable/content_copy
    public static int cursor_color = 0x7f0800b3; // com.ixneno.gadgetprotector.keygen:drawable/cursor_color
    public static int custom_button_transparent = 0x7f0800b4; // com.ixneno.gadgetprotector.keygen:drawable/custom_button_transparent
    public static int custom_shape = 0x7f0800b5; // com.ixneno.gadgetprotector.keygen:drawable/custom_shape
    public static int default_add = 0x7f0800b6; // com.ixneno.gadgetprotector.keygen:drawable/default_add
    public static int delete = 0x7f0800b7; // com.ixneno.gadgetprotector.keygen:drawable/delete
    public static int device = 0x7f0800bd; // com.ixneno.gadgetprotector.keygen:drawable/device
    public static int divider_color = 0x7f0800be; // com.ixneno.gadgetprotector.keygen:drawable/divider_color
    public static int dot = 0x7f0800bf; // com.ixneno.gadgetprotector.keygen:drawable/dot
    public static int down_arrow = 0x7f0800c0; // com.ixneno.gadgetprotector.keygen:drawable/down_arrow
    public static int edittext_borders = 0x7f0800c1; // com.ixneno.gadgetprotector.keygen:drawable/edittext_borders
    public static int edittext_borders_gray = 0x7f0800c2; // com.ixneno.gadgetprotector.keygen:drawable/edittext_borders_gray
    public static int et_borders = 0x7f0800c3; // com.ixneno.gadgetprotector.keygen:drawable/et_borders
    public static int generate_code = 0x7f0800c4; // com.ixneno.gadgetprotector.keygen:drawable/generate_code
    public static int gradient_yellow = 0x7f0800c7; // com.ixneno.gadgetprotector.keygen:drawable/gradient_yellow
    public static int gradient_yellow_color = 0x7f0800c8; // com.ixneno.gadgetprotector.keygen:drawable/gradient_yellow_color
    public static int headphone = 0x7f0800c9; // com.ixneno.gadgetprotector.keygen:drawable/headphone
    public static int help = 0x7f0800ca; // com.ixneno.gadgetprotector.keygen:drawable/help
    public static int ic_add_image = 0x7f0800cb; // com.ixneno.gadgetprotector.keygen:drawable/ic_add_image
    public static int ic_arrow_back_black_24dp = 0x7f0800cd; // com.ixneno.gadgetprotector.keygen:drawable/ic_arrow_back_black_24dp
    public static int ic_arrow_back_white_24dp = 0x7f0800ce; // com.ixneno.gadgetprotector.keygen:drawable/ic_arrow_back_white_24dp
    public static int ic_arrow_drop_down = 0x7f0800cf; // com.ixneno.gadgetprotector.keygen:drawable/ic_arrow_drop_down
    public static int ic_arrow_drop_down_black = 0x7f0800d0; // com.ixneno.gadgetprotector.keygen:drawable/ic_arrow_drop_down_black
    public static int ic_baseline_refresh_24 = 0x7f0800d1; // com.ixneno.gadgetprotector.keygen:drawable/ic_baseline_refresh_24
    public static int ic_baseline_visibility_24 = 0x7f0800d2; // com.ixneno.gadgetprotector.keygen:drawable/ic_baseline_visibility_24
    public static int ic_baseline_visibility_off_24 = 0x7f0800d3; // com.ixneno.gadgetprotector.keygen:drawable/ic_baseline_visibility_off_24
    public static int ic_calender = 0x7f0800d4; // com.ixneno.gadgetprotector.keygen:drawable/ic_calender
    public static int ic_call_24dp = 0x7f0800d5; // com.ixneno.gadgetprotector.keygen:drawable/ic_call_24dp
    public static int ic_call_logs = 0x7f0800d6; // com.ixneno.gadgetprotector.keygen:drawable/ic_call_logs
    public static int ic_camera = 0x7f0800d7; // com.ixneno.gadgetprotector.keygen:drawable/ic_camera
    public static int ic_camera_alt_blue_24dp = 0x7f0800d8; // com.ixneno.gadgetprotector.keygen:drawable/ic_camera_alt_blue_24dp
    public static int ic_close_white_24dp = 0x7f0800db; // com.ixneno.gadgetprotector.keygen:drawable/ic_close_white_24dp
    public static int ic_code = 0x7f0800dc; // com.ixneno.gadgetprotector.keygen:drawable/ic_code
    public static int ic_contact = 0x7f0800dd; // com.ixneno.gadgetprotector.keygen:drawable/ic_contact
    public static int ic_date = 0x7f0800de; // com.ixneno.gadgetprotector.keygen:drawable/ic_date
    public static int ic_delete_black_24dp = 0x7f0800df; // com.ixneno.gadgetprotector.keygen:drawable/ic_delete_black_24dp
    public static int ic_delete_white_24dp = 0x7f0800e0; // com.ixneno.gadgetprotector.keygen:drawable/ic_delete_white_24dp
    public static int ic_edit = 0x7f0800e1; // com.ixneno.gadgetprotector.keygen:drawable/ic_edit
    public static int ic_email = 0x7f0800e2; // com.ixneno.gadgetprotector.keygen:drawable/ic_email
    public static int ic_email_24dp = 0x7f0800e3; // com.ixneno.gadgetprotector.keygen:drawable/ic_email_24dp
    public static int ic_eye = 0x7f0800e4; // com.ixneno.gadgetprotector.keygen:drawable/ic_eye
    public static int ic_file_upload_black_24dp = 0x7f0800e5; // com.ixneno.gadgetprotector.keygen:drawable/ic_file_upload_black_24dp
    public static int ic_filter_blue_24dp = 0x7f0800e6; // com.ixneno.gadgetprotector.keygen:drawable/ic_filter_blue_24dp
    public static int ic_filter_none_blue_24dp = 0x7f0800e7; // com.ixneno.gadgetprotector.keygen:drawable/ic_filter_none_blue_24dp
    public static int ic_identity = 0x7f0800e8; // com.ixneno.gadgetprotector.keygen:drawable/ic_identity
    public static int ic_image = 0x7f0800e9; // com.ixneno.gadgetprotector.keygen:drawable/ic_image
    public static int ic_keyboard_arrow_right = 0x7f0800ea; // com.ixneno.gadgetprotector.keygen:drawable/ic_keyboard_arrow_right
    public static int ic_launcher_background = 0x7f0800ec; // com.ixneno.gadgetprotector.keygen:drawable/ic_launcher_background
    public static int ic_launcher_foreground = 0x7f0800ed; // com.ixneno.gadgetprotector.keygen:drawable/ic_launcher_foreground
    public static int ic_list = 0x7f0800ee; // com.ixneno.gadgetprotector.keygen:drawable/ic_list
    public static int ic_location = 0x7f0800ef; // com.ixneno.gadgetprotector.keygen:drawable/ic_location
    public static int ic_location_on_24dp = 0x7f0800f0; // com.ixneno.gadgetprotector.keygen:drawable/ic_location_on_24dp
    public static int ic_notifications = 0x7f0800f8; // com.ixneno.gadgetprotector.keygen:drawable/ic_notifications
    public static int ic_notifications_active_black_24dp = 0x7f0800f9; // com.ixneno.gadgetprotector.keygen:drawable/ic_notifications_active_black_24dp
    public static int ic_person = 0x7f0800fa; // com.ixneno.gadgetprotector.keygen:drawable/ic_person
    public static int ic_phone = 0x7f0800fb; // com.ixneno.gadgetprotector.keygen:drawable/ic_phone
    public static int ic_qr_code = 0x7f0800fc; // com.ixneno.gadgetprotector.keygen:drawable/ic_qr_code
    public static int ic_refresh = 0x7f0800fd; // com.ixneno.gadgetprotector.keygen:drawable/ic_refresh
    public static int ic_search_black_24dp = 0x7f0800ff; // com.ixneno.gadgetprotector.keygen:drawable/ic_search_black_24dp
    public static int ic_search_white = 0x7f080100; // com.ixneno.gadgetprotector.keygen:drawable/ic_search_white
    public static int ic_share_blue_48dp = 0x7f080101; // com.ixneno.gadgetprotector.keygen:drawable/ic_share_blue_48dp
    public static int ic_upload = 0x7f080102; // com.ixneno.gadgetprotector.keygen:drawable/ic_upload
    public static int ic_working_blue_24dp = 0x7f080103; // com.ixneno.gadgetprotector.keygen:drawable/ic_working_blue_24dp
    public static int icon = 0x7f080104; // com.ixneno.gadgetprotector.keygen:drawable/icon
    public static int lock = 0x7f080105; // com.ixneno.gadgetprotector.keygen:drawable/lock
    public static int login_bag_logo = 0x7f080106; // com.ixneno.gadgetprotector.keygen:drawable/login_bag_logo
    public static int login_cardview = 0x7f080107; // com.ixneno.gadgetprotector.keygen:drawable/login_cardview
    public static int login_logo = 0x7f080108; // com.ixneno.gadgetprotector.keygen:drawable/login_logo
    public static int logout = 0x7f080109; // com.ixneno.gadgetprotector.keygen:drawable/logout
    public static int memorycard = 0x7f08011f; // com.ixneno.gadgetprotector.keygen:drawable/memorycard
    public static int mobi_shopee = 0x7f080120; // com.ixneno.gadgetprotector.keygen:drawable/mobi_shopee
    public static int mobibanner = 0x7f080121; // com.ixneno.gadgetprotector.keygen:drawable/mobibanner
    public static int mobile_cables = 0x7f080122; // com.ixneno.gadgetprotector.keygen:drawable/mobile_cables
    public static int mobile_holder = 0x7f080123; // com.ixneno.gadgetprotector.keygen:drawable/mobile_holder
    public static int mobileaccessorie = 0x7f080124; // com.ixneno.gadgetprotector.keygen:drawable/mobileaccessorie
    public static int mobileaccessories1 = 0x7f080125; // com.ixneno.gadgetprotector.keygen:drawable/mobileaccessories1
    public static int mobishopee = 0x7f080126; // com.ixneno.gadgetprotector.keygen:drawable/mobishopee
    public static int my_topup = 0x7f08014c; // com.ixneno.gadgetprotector.keygen:drawable/my_topup
    public static int otskeygen_logo = 0x7f08015a; // com.ixneno.gadgetprotector.keygen:drawable/otskeygen_logo
    public static int plug = 0x7f08015b; // com.ixneno.gadgetprotector.keygen:drawable/plug
    public static int profile = 0x7f08015c; // com.ixneno.gadgetprotector.keygen:drawable/profile
    public static int qr_code = 0x7f08015d; // com.ixneno.gadgetprotector.keygen:drawable/qr_code
    public static int resale = 0x7f08015e; // com.ixneno.gadgetprotector.keygen:drawable/resale
    public static int selected = 0x7f08015f; // com.ixneno.gadgetprotector.keygen:drawable/selected
    public static int send_advertisement = 0x7f080160; // com.ixneno.gadgetprotector.keygen:drawable/send_advertisement
    public static int share = 0x7f080161; // com.ixneno.gadgetprotector.keygen:drawable/share
    public static int share1 = 0x7f080162; // com.ixneno.gadgetprotector.keygen:drawable/share1
    public static int single_item_background = 0x7f080163; // com.ixneno.gadgetprotector.keygen:drawable/single_item_background
    public static int spinner_background = 0x7f080164; // com.ixneno.gadgetprotector.keygen:drawable/spinner_background
    public static int spinner_bg = 0x7f080165; // com.ixneno.gadgetprotector.keygen:drawable/spinner_bg
    public static int spinner_bg_rectangle = 0x7f080166; // com.ixneno.gadgetprotector.keygen:drawable/spinner_bg_rectangle
    public static int tab_indicator = 0x7f080167; // com.ixneno.gadgetprotector.keygen:drawable/tab_indicator
    public static int tab_indicator_white = 0x7f080168; // com.ixneno.gadgetprotector.keygen:drawable/tab_indicator_white
    public static int tab_layout = 0x7f080169; // com.ixneno.gadgetprotector.keygen:drawable/tab_layout
    public static int text_bg = 0x7f08016b; // com.ixneno.gadgetprotector.keygen:drawable/text_bg
    public static int textview_borders = 0x7f08016c; // com.ixneno.gadgetprotector.keygen:drawable/textview_borders
    public static int toolbar_background = 0x7f08016d; // com.ixneno.gadgetprotector.keygen:drawable/toolbar_background
    public static int toolbar_bg = 0x7f08016e; // com.ixneno.gadgetprotector.keygen:drawable/toolbar_bg
    public static int top_curve_background = 0x7f080171; // com.ixneno.gadgetprotector.keygen:drawable/top_curve_background
    public static int trash = 0x7f080172; // com.ixneno.gadgetprotector.keygen:drawable/trash
    public static int triangle = 0x7f080173; // com.ixneno.gadgetprotector.keygen:drawable/triangle
    public static int update = 0x7f080174; // com.ixneno.gadgetprotector.keygen:drawable/update
    public static int upload = 0x7f080175; // com.ixneno.gadgetprotector.keygen:drawable/upload
    public static int upload_banner = 0x7f080176; // com.ixneno.gadgetprotector.keygen:drawable/upload_banner
    public static int user = 0x7f080177; // com.ixneno.gadgetprotector.keygen:drawable/user

    private drawable() {}
  }

  /** Font resources identifiers. */
  public static final class font {
    public static int basic = 0x7f090000; // com.ixneno.gadgetprotector.keygen:font/basic
    public static int colonna = 0x7f090001; // com.ixneno.gadgetprotector.keygen:font/colonna
    public static int wellfleet = 0x7f090002; // com.ixneno.gadgetprotector.keygen:font/wellfleet

    private font() {}
  }

  /** ID resources identifiers. */
  public static final class id {
    public static int Activate = 0x7f0a0001; // com.ixneno.gadgetprotector.keygen:id/Activate
    public static int ActivationPart = 0x7f0a0002; // com.ixneno.gadgetprotector.keygen:id/ActivationPart
    public static int AntiTheft_Quantity = 0x7f0a0003; // com.ixneno.gadgetprotector.keygen:id/AntiTheft_Quantity
    public static int AppLock = 0x7f0a0004; // com.ixneno.gadgetprotector.keygen:id/AppLock
    public static int AppLockPart = 0x7f0a0005; // com.ixneno.gadgetprotector.keygen:id/AppLockPart
    public static int AppUnlock = 0x7f0a0006; // com.ixneno.gadgetprotector.keygen:id/AppUnlock
    public static int CurrentAppVersion = 0x7f0a000c; // com.ixneno.gadgetprotector.keygen:id/CurrentAppVersion
    public static int Deactivate = 0x7f0a000d; // com.ixneno.gadgetprotector.keygen:id/Deactivate
    public static int EMIAmount = 0x7f0a000e; // com.ixneno.gadgetprotector.keygen:id/EMIAmount
    public static int EMIMonth = 0x7f0a000f; // com.ixneno.gadgetprotector.keygen:id/EMIMonth
    public static int Edit_Text_LinearLayout = 0x7f0a0010; // com.ixneno.gadgetprotector.keygen:id/Edit_Text_LinearLayout
    public static int FL_Quantity = 0x7f0a0011; // com.ixneno.gadgetprotector.keygen:id/FL_Quantity
    public static int FullName = 0x7f0a0013; // com.ixneno.gadgetprotector.keygen:id/FullName
    public static int GetSimDetails = 0x7f0a0014; // com.ixneno.gadgetprotector.keygen:id/GetSimDetails
    public static int LoanMonth = 0x7f0a0016; // com.ixneno.gadgetprotector.keygen:id/LoanMonth
    public static int LocationTime = 0x7f0a0017; // com.ixneno.gadgetprotector.keygen:id/LocationTime
    public static int MainLayout = 0x7f0a0019; // com.ixneno.gadgetprotector.keygen:id/MainLayout
    public static int Parent_Relative_Layout = 0x7f0a001b; // com.ixneno.gadgetprotector.keygen:id/Parent_Relative_Layout
    public static int ProfileEdit = 0x7f0a001c; // com.ixneno.gadgetprotector.keygen:id/ProfileEdit
    public static int ProgressBar = 0x7f0a001d; // com.ixneno.gadgetprotector.keygen:id/ProgressBar
    public static int RateInterest = 0x7f0a001e; // com.ixneno.gadgetprotector.keygen:id/RateInterest
    public static int RemarkPart = 0x7f0a001f; // com.ixneno.gadgetprotector.keygen:id/RemarkPart
    public static int RestLoanAmount = 0x7f0a0020; // com.ixneno.gadgetprotector.keygen:id/RestLoanAmount
    public static int SV = 0x7f0a0025; // com.ixneno.gadgetprotector.keygen:id/SV
    public static int Send_to_All = 0x7f0a0027; // com.ixneno.gadgetprotector.keygen:id/Send_to_All
    public static int SignatureEdit = 0x7f0a0028; // com.ixneno.gadgetprotector.keygen:id/SignatureEdit
    public static int SignaturePart = 0x7f0a0029; // com.ixneno.gadgetprotector.keygen:id/SignaturePart
    public static int TotalEmiAmount = 0x7f0a002c; // com.ixneno.gadgetprotector.keygen:id/TotalEmiAmount
    public static int Total_Anti_Theft = 0x7f0a002d; // com.ixneno.gadgetprotector.keygen:id/Total_Anti_Theft
    public static int Total_Finance_Locker = 0x7f0a002e; // com.ixneno.gadgetprotector.keygen:id/Total_Finance_Locker
    public static int UserPicPart = 0x7f0a002f; // com.ixneno.gadgetprotector.keygen:id/UserPicPart
    public static int ViewEMIList = 0x7f0a0030; // com.ixneno.gadgetprotector.keygen:id/ViewEMIList
    public static int activate = 0x7f0a0068; // com.ixneno.gadgetprotector.keygen:id/activate
    public static int activation_status = 0x7f0a0069; // com.ixneno.gadgetprotector.keygen:id/activation_status
    public static int alert = 0x7f0a006e; // com.ixneno.gadgetprotector.keygen:id/alert
    public static int amount_mytopup = 0x7f0a0074; // com.ixneno.gadgetprotector.keygen:id/amount_mytopup
    public static int appDownloadLink = 0x7f0a0079; // com.ixneno.gadgetprotector.keygen:id/appDownloadLink
    public static int app_title = 0x7f0a007a; // com.ixneno.gadgetprotector.keygen:id/app_title
    public static int applicationAvailability = 0x7f0a007b; // com.ixneno.gadgetprotector.keygen:id/applicationAvailability
    public static int applock_status = 0x7f0a007c; // com.ixneno.gadgetprotector.keygen:id/applock_status
    public static int arrow = 0x7f0a007e; // com.ixneno.gadgetprotector.keygen:id/arrow
    public static int assigned_to = 0x7f0a0080; // com.ixneno.gadgetprotector.keygen:id/assigned_to
    public static int backArrow_app = 0x7f0a0086; // com.ixneno.gadgetprotector.keygen:id/backArrow_app
    public static int backArrow_changepass = 0x7f0a0087; // com.ixneno.gadgetprotector.keygen:id/backArrow_changepass
    public static int backArrow_help = 0x7f0a0088; // com.ixneno.gadgetprotector.keygen:id/backArrow_help
    public static int backArrow_mytopup = 0x7f0a0089; // com.ixneno.gadgetprotector.keygen:id/backArrow_mytopup
    public static int back_Codegenerate = 0x7f0a008a; // com.ixneno.gadgetprotector.keygen:id/back_Codegenerate
    public static int back_button = 0x7f0a008b; // com.ixneno.gadgetprotector.keygen:id/back_button
    public static int back_code = 0x7f0a008c; // com.ixneno.gadgetprotector.keygen:id/back_code
    public static int back_generate = 0x7f0a008d; // com.ixneno.gadgetprotector.keygen:id/back_generate
    public static int bottom_btn = 0x7f0a0095; // com.ixneno.gadgetprotector.keygen:id/bottom_btn
    public static int btn_cancel = 0x7f0a009a; // com.ixneno.gadgetprotector.keygen:id/btn_cancel
    public static int btn_save = 0x7f0a009b; // com.ixneno.gadgetprotector.keygen:id/btn_save
    public static int card_advertise = 0x7f0a00a0; // com.ixneno.gadgetprotector.keygen:id/card_advertise
    public static int card_apphistory = 0x7f0a00a1; // com.ixneno.gadgetprotector.keygen:id/card_apphistory
    public static int card_changepassword = 0x7f0a00a2; // com.ixneno.gadgetprotector.keygen:id/card_changepassword
    public static int card_fianance_QR = 0x7f0a00a3; // com.ixneno.gadgetprotector.keygen:id/card_fianance_QR
    public static int card_generatecode = 0x7f0a00a4; // com.ixneno.gadgetprotector.keygen:id/card_generatecode
    public static int card_help = 0x7f0a00a5; // com.ixneno.gadgetprotector.keygen:id/card_help
    public static int card_logout = 0x7f0a00a6; // com.ixneno.gadgetprotector.keygen:id/card_logout
    public static int card_mytopup = 0x7f0a00a7; // com.ixneno.gadgetprotector.keygen:id/card_mytopup
    public static int card_profile = 0x7f0a00a8; // com.ixneno.gadgetprotector.keygen:id/card_profile
    public static int card_qrCode = 0x7f0a00a9; // com.ixneno.gadgetprotector.keygen:id/card_qrCode
    public static int checkLatestVersion = 0x7f0a00b3; // com.ixneno.gadgetprotector.keygen:id/checkLatestVersion
    public static int clear = 0x7f0a00b8; // com.ixneno.gadgetprotector.keygen:id/clear
    public static int code = 0x7f0a00be; // com.ixneno.gadgetprotector.keygen:id/code
    public static int code1 = 0x7f0a00bf; // com.ixneno.gadgetprotector.keygen:id/code1
    public static int code_copy = 0x7f0a00c0; // com.ixneno.gadgetprotector.keygen:id/code_copy
    public static int content_rl = 0x7f0a00c8; // com.ixneno.gadgetprotector.keygen:id/content_rl
    public static int created_date = 0x7f0a00cf; // com.ixneno.gadgetprotector.keygen:id/created_date
    public static int date = 0x7f0a00dc; // com.ixneno.gadgetprotector.keygen:id/date
    public static int date_mytopup = 0x7f0a00dd; // com.ixneno.gadgetprotector.keygen:id/date_mytopup
    public static int days = 0x7f0a00df; // com.ixneno.gadgetprotector.keygen:id/days
    public static int del_btn = 0x7f0a00e4; // com.ixneno.gadgetprotector.keygen:id/del_btn
    public static int delete_four = 0x7f0a00e5; // com.ixneno.gadgetprotector.keygen:id/delete_four
    public static int delete_one = 0x7f0a00e6; // com.ixneno.gadgetprotector.keygen:id/delete_one
    public static int delete_three = 0x7f0a00e7; // com.ixneno.gadgetprotector.keygen:id/delete_three
    public static int delete_two = 0x7f0a00e8; // com.ixneno.gadgetprotector.keygen:id/delete_two
    public static int deviceprice = 0x7f0a00f0; // com.ixneno.gadgetprotector.keygen:id/deviceprice
    public static int divider = 0x7f0a00f9; // com.ixneno.gadgetprotector.keygen:id/divider
    public static int downPaymeny = 0x7f0a00fa; // com.ixneno.gadgetprotector.keygen:id/downPaymeny
    public static int download = 0x7f0a00fb; // com.ixneno.gadgetprotector.keygen:id/download
    public static int downpayment = 0x7f0a00fc; // com.ixneno.gadgetprotector.keygen:id/downpayment
    public static int editText_LoanAmount = 0x7f0a010b; // com.ixneno.gadgetprotector.keygen:id/editText_LoanAmount
    public static int editText_emiAmount = 0x7f0a010c; // com.ixneno.gadgetprotector.keygen:id/editText_emiAmount
    public static int editText_remark = 0x7f0a010d; // com.ixneno.gadgetprotector.keygen:id/editText_remark
    public static int edittext_mobNo = 0x7f0a010f; // com.ixneno.gadgetprotector.keygen:id/edittext_mobNo
    public static int edt_mpinPassword = 0x7f0a0110; // com.ixneno.gadgetprotector.keygen:id/edt_mpinPassword
    public static int edt_mpinReEnterPassword = 0x7f0a0111; // com.ixneno.gadgetprotector.keygen:id/edt_mpinReEnterPassword
    public static int edt_search = 0x7f0a0112; // com.ixneno.gadgetprotector.keygen:id/edt_search
    public static int email = 0x7f0a0114; // com.ixneno.gadgetprotector.keygen:id/email
    public static int emi_amount = 0x7f0a0116; // com.ixneno.gadgetprotector.keygen:id/emi_amount
    public static int emi_date = 0x7f0a0117; // com.ixneno.gadgetprotector.keygen:id/emi_date
    public static int emi_due_alert = 0x7f0a0118; // com.ixneno.gadgetprotector.keygen:id/emi_due_alert
    public static int emi_status = 0x7f0a0119; // com.ixneno.gadgetprotector.keygen:id/emi_status
    public static int empty_view = 0x7f0a011a; // com.ixneno.gadgetprotector.keygen:id/empty_view
    public static int et_newpassword = 0x7f0a011f; // com.ixneno.gadgetprotector.keygen:id/et_newpassword
    public static int et_oldpassword = 0x7f0a0120; // com.ixneno.gadgetprotector.keygen:id/et_oldpassword
    public static int et_password = 0x7f0a0121; // com.ixneno.gadgetprotector.keygen:id/et_password
    public static int et_reEnterpassword = 0x7f0a0122; // com.ixneno.gadgetprotector.keygen:id/et_reEnterpassword
    public static int et_title = 0x7f0a0123; // com.ixneno.gadgetprotector.keygen:id/et_title
    public static int et_userId = 0x7f0a0124; // com.ixneno.gadgetprotector.keygen:id/et_userId
    public static int fl_ver = 0x7f0a0133; // com.ixneno.gadgetprotector.keygen:id/fl_ver
    public static int fl_version = 0x7f0a0134; // com.ixneno.gadgetprotector.keygen:id/fl_version
    public static int image = 0x7f0a0150; // com.ixneno.gadgetprotector.keygen:id/image
    public static int image_four = 0x7f0a0151; // com.ixneno.gadgetprotector.keygen:id/image_four
    public static int image_one = 0x7f0a0152; // com.ixneno.gadgetprotector.keygen:id/image_one
    public static int image_three = 0x7f0a0153; // com.ixneno.gadgetprotector.keygen:id/image_three
    public static int image_two = 0x7f0a0154; // com.ixneno.gadgetprotector.keygen:id/image_two
    public static int imei = 0x7f0a0155; // com.ixneno.gadgetprotector.keygen:id/imei
    public static int imei1 = 0x7f0a0156; // com.ixneno.gadgetprotector.keygen:id/imei1
    public static int img2 = 0x7f0a0157; // com.ixneno.gadgetprotector.keygen:id/img2
    public static int img_advertise = 0x7f0a0158; // com.ixneno.gadgetprotector.keygen:id/img_advertise
    public static int img_apphistory = 0x7f0a0159; // com.ixneno.gadgetprotector.keygen:id/img_apphistory
    public static int img_changepassword = 0x7f0a015a; // com.ixneno.gadgetprotector.keygen:id/img_changepassword
    public static int img_fianance_QR = 0x7f0a015b; // com.ixneno.gadgetprotector.keygen:id/img_fianance_QR
    public static int img_generatecode = 0x7f0a015c; // com.ixneno.gadgetprotector.keygen:id/img_generatecode
    public static int img_help = 0x7f0a015d; // com.ixneno.gadgetprotector.keygen:id/img_help
    public static int img_logout = 0x7f0a015e; // com.ixneno.gadgetprotector.keygen:id/img_logout
    public static int img_mytopup = 0x7f0a015f; // com.ixneno.gadgetprotector.keygen:id/img_mytopup
    public static int img_profile = 0x7f0a0160; // com.ixneno.gadgetprotector.keygen:id/img_profile
    public static int img_qrCode = 0x7f0a0161; // com.ixneno.gadgetprotector.keygen:id/img_qrCode
    public static int img_search = 0x7f0a0162; // com.ixneno.gadgetprotector.keygen:id/img_search
    public static int installdate = 0x7f0a0167; // com.ixneno.gadgetprotector.keygen:id/installdate
    public static int interstrate = 0x7f0a0168; // com.ixneno.gadgetprotector.keygen:id/interstrate
    public static int it_mobNo = 0x7f0a016c; // com.ixneno.gadgetprotector.keygen:id/it_mobNo
    public static int iv_qrCode = 0x7f0a016f; // com.ixneno.gadgetprotector.keygen:id/iv_qrCode
    public static int lay = 0x7f0a0173; // com.ixneno.gadgetprotector.keygen:id/lay
    public static int linear = 0x7f0a017b; // com.ixneno.gadgetprotector.keygen:id/linear
    public static int link = 0x7f0a017c; // com.ixneno.gadgetprotector.keygen:id/link
    public static int ll_apps = 0x7f0a017f; // com.ixneno.gadgetprotector.keygen:id/ll_apps
    public static int ll_bottom = 0x7f0a0180; // com.ixneno.gadgetprotector.keygen:id/ll_bottom
    public static int ll_code = 0x7f0a0181; // com.ixneno.gadgetprotector.keygen:id/ll_code
    public static int ll_dateCreated = 0x7f0a0182; // com.ixneno.gadgetprotector.keygen:id/ll_dateCreated
    public static int ll_dateExpire = 0x7f0a0183; // com.ixneno.gadgetprotector.keygen:id/ll_dateExpire
    public static int ll_dateUsed = 0x7f0a0184; // com.ixneno.gadgetprotector.keygen:id/ll_dateUsed
    public static int ll_downloadlink = 0x7f0a0185; // com.ixneno.gadgetprotector.keygen:id/ll_downloadlink
    public static int ll_imei = 0x7f0a0186; // com.ixneno.gadgetprotector.keygen:id/ll_imei
    public static int ll_login = 0x7f0a0187; // com.ixneno.gadgetprotector.keygen:id/ll_login
    public static int ll_mobile = 0x7f0a0188; // com.ixneno.gadgetprotector.keygen:id/ll_mobile
    public static int ll_password = 0x7f0a0189; // com.ixneno.gadgetprotector.keygen:id/ll_password
    public static int ll_profile = 0x7f0a018a; // com.ixneno.gadgetprotector.keygen:id/ll_profile
    public static int ll_validity = 0x7f0a018b; // com.ixneno.gadgetprotector.keygen:id/ll_validity
    public static int loanEdit = 0x7f0a018c; // com.ixneno.gadgetprotector.keygen:id/loanEdit
    public static int location = 0x7f0a018d; // com.ixneno.gadgetprotector.keygen:id/location
    public static int locationPart = 0x7f0a018e; // com.ixneno.gadgetprotector.keygen:id/locationPart
    public static int lock = 0x7f0a018f; // com.ixneno.gadgetprotector.keygen:id/lock
    public static int login = 0x7f0a0190; // com.ixneno.gadgetprotector.keygen:id/login
    public static int map_location = 0x7f0a0192; // com.ixneno.gadgetprotector.keygen:id/map_location
    public static int mobile = 0x7f0a01af; // com.ixneno.gadgetprotector.keygen:id/mobile
    public static int mobile_num = 0x7f0a01b0; // com.ixneno.gadgetprotector.keygen:id/mobile_num
    public static int mpin_Submit = 0x7f0a01b8; // com.ixneno.gadgetprotector.keygen:id/mpin_Submit
    public static int my_avatar_imageview = 0x7f0a01d1; // com.ixneno.gadgetprotector.keygen:id/my_avatar_imageview
    public static int my_email = 0x7f0a01d2; // com.ixneno.gadgetprotector.keygen:id/my_email
    public static int my_mobile = 0x7f0a01d3; // com.ixneno.gadgetprotector.keygen:id/my_mobile
    public static int my_recycler_view = 0x7f0a01d4; // com.ixneno.gadgetprotector.keygen:id/my_recycler_view
    public static int my_status = 0x7f0a01d5; // com.ixneno.gadgetprotector.keygen:id/my_status
    public static int next = 0x7f0a01e0; // com.ixneno.gadgetprotector.keygen:id/next
    public static int noofemi = 0x7f0a01e4; // com.ixneno.gadgetprotector.keygen:id/noofemi
    public static int notificationBagIcon = 0x7f0a01e7; // com.ixneno.gadgetprotector.keygen:id/notificationBagIcon
    public static int notification_btn = 0x7f0a01e9; // com.ixneno.gadgetprotector.keygen:id/notification_btn
    public static int os = 0x7f0a01f0; // com.ixneno.gadgetprotector.keygen:id/os
    public static int passwordOnOff = 0x7f0a01fb; // com.ixneno.gadgetprotector.keygen:id/passwordOnOff
    public static int pay_date = 0x7f0a01ff; // com.ixneno.gadgetprotector.keygen:id/pay_date
    public static int pb = 0x7f0a0200; // com.ixneno.gadgetprotector.keygen:id/pb
    public static int phone_mode = 0x7f0a0203; // com.ixneno.gadgetprotector.keygen:id/phone_mode
    public static int privacy = 0x7f0a0209; // com.ixneno.gadgetprotector.keygen:id/privacy
    public static int productprice = 0x7f0a020a; // com.ixneno.gadgetprotector.keygen:id/productprice
    public static int profile_address = 0x7f0a020b; // com.ixneno.gadgetprotector.keygen:id/profile_address
    public static int profile_company = 0x7f0a020c; // com.ixneno.gadgetprotector.keygen:id/profile_company
    public static int profile_distributor = 0x7f0a020d; // com.ixneno.gadgetprotector.keygen:id/profile_distributor
    public static int profile_email = 0x7f0a020e; // com.ixneno.gadgetprotector.keygen:id/profile_email
    public static int profile_imageview = 0x7f0a020f; // com.ixneno.gadgetprotector.keygen:id/profile_imageview
    public static int profile_mobile = 0x7f0a0210; // com.ixneno.gadgetprotector.keygen:id/profile_mobile
    public static int profile_name = 0x7f0a0211; // com.ixneno.gadgetprotector.keygen:id/profile_name
    public static int profile_state = 0x7f0a0212; // com.ixneno.gadgetprotector.keygen:id/profile_state
    public static int progressBar = 0x7f0a0213; // com.ixneno.gadgetprotector.keygen:id/progressBar
    public static int progressBar_pro = 0x7f0a0214; // com.ixneno.gadgetprotector.keygen:id/progressBar_pro
    public static int progressbar = 0x7f0a0217; // com.ixneno.gadgetprotector.keygen:id/progressbar
    public static int purchase_date = 0x7f0a0218; // com.ixneno.gadgetprotector.keygen:id/purchase_date
    public static int qr_Code = 0x7f0a0219; // com.ixneno.gadgetprotector.keygen:id/qr_Code
    public static int recycler_view_mytopup = 0x7f0a021e; // com.ixneno.gadgetprotector.keygen:id/recycler_view_mytopup
    public static int refresh_btn = 0x7f0a021f; // com.ixneno.gadgetprotector.keygen:id/refresh_btn
    public static int relative = 0x7f0a0220; // com.ixneno.gadgetprotector.keygen:id/relative
    public static int remark = 0x7f0a0221; // com.ixneno.gadgetprotector.keygen:id/remark
    public static int remove_software = 0x7f0a0222; // com.ixneno.gadgetprotector.keygen:id/remove_software
    public static int reset = 0x7f0a0223; // com.ixneno.gadgetprotector.keygen:id/reset
    public static int restamt = 0x7f0a0224; // com.ixneno.gadgetprotector.keygen:id/restamt
    public static int rl2 = 0x7f0a022a; // com.ixneno.gadgetprotector.keygen:id/rl2
    public static int rl_advertise = 0x7f0a022b; // com.ixneno.gadgetprotector.keygen:id/rl_advertise
    public static int rl_apphistory = 0x7f0a022c; // com.ixneno.gadgetprotector.keygen:id/rl_apphistory
    public static int rl_balance = 0x7f0a022d; // com.ixneno.gadgetprotector.keygen:id/rl_balance
    public static int rl_changepassword = 0x7f0a022e; // com.ixneno.gadgetprotector.keygen:id/rl_changepassword
    public static int rl_fianance_QR = 0x7f0a022f; // com.ixneno.gadgetprotector.keygen:id/rl_fianance_QR
    public static int rl_generate = 0x7f0a0230; // com.ixneno.gadgetprotector.keygen:id/rl_generate
    public static int rl_generatecode = 0x7f0a0231; // com.ixneno.gadgetprotector.keygen:id/rl_generatecode
    public static int rl_help = 0x7f0a0232; // com.ixneno.gadgetprotector.keygen:id/rl_help
    public static int rl_logout = 0x7f0a0233; // com.ixneno.gadgetprotector.keygen:id/rl_logout
    public static int rl_mytopup = 0x7f0a0234; // com.ixneno.gadgetprotector.keygen:id/rl_mytopup
    public static int rl_profile = 0x7f0a0235; // com.ixneno.gadgetprotector.keygen:id/rl_profile
    public static int rl_qrCode = 0x7f0a0236; // com.ixneno.gadgetprotector.keygen:id/rl_qrCode
    public static int save = 0x7f0a0239; // com.ixneno.gadgetprotector.keygen:id/save
    public static int searchRelative = 0x7f0a0244; // com.ixneno.gadgetprotector.keygen:id/searchRelative
    public static int share_btn = 0x7f0a0260; // com.ixneno.gadgetprotector.keygen:id/share_btn
    public static int share_img = 0x7f0a0261; // com.ixneno.gadgetprotector.keygen:id/share_img
    public static int sigimageview = 0x7f0a0268; // com.ixneno.gadgetprotector.keygen:id/sigimageview
    public static int signatureImage = 0x7f0a0269; // com.ixneno.gadgetprotector.keygen:id/signatureImage
    public static int signaturebtn = 0x7f0a026a; // com.ixneno.gadgetprotector.keygen:id/signaturebtn
    public static int sim_details = 0x7f0a026b; // com.ixneno.gadgetprotector.keygen:id/sim_details
    public static int skip = 0x7f0a026d; // com.ixneno.gadgetprotector.keygen:id/skip
    public static int spinner = 0x7f0a0278; // com.ixneno.gadgetprotector.keygen:id/spinner
    public static int spinnerFL = 0x7f0a0279; // com.ixneno.gadgetprotector.keygen:id/spinnerFL
    public static int spinnerUses = 0x7f0a027a; // com.ixneno.gadgetprotector.keygen:id/spinnerUses
    public static int status = 0x7f0a028b; // com.ixneno.gadgetprotector.keygen:id/status
    public static int submit = 0x7f0a028f; // com.ixneno.gadgetprotector.keygen:id/submit
    public static int submitPass = 0x7f0a0290; // com.ixneno.gadgetprotector.keygen:id/submitPass
    public static int submit_generate = 0x7f0a0292; // com.ixneno.gadgetprotector.keygen:id/submit_generate
    public static int submit_pass = 0x7f0a0293; // com.ixneno.gadgetprotector.keygen:id/submit_pass
    public static int sv_share_agreement = 0x7f0a0295; // com.ixneno.gadgetprotector.keygen:id/sv_share_agreement
    public static int swipeToRefresh = 0x7f0a0296; // com.ixneno.gadgetprotector.keygen:id/swipeToRefresh
    public static int swiperefresh = 0x7f0a0297; // com.ixneno.gadgetprotector.keygen:id/swiperefresh
    public static int t = 0x7f0a0298; // com.ixneno.gadgetprotector.keygen:id/t
    public static int tabLayout = 0x7f0a0299; // com.ixneno.gadgetprotector.keygen:id/tabLayout
    public static int text_abstore = 0x7f0a02af; // com.ixneno.gadgetprotector.keygen:id/text_abstore
    public static int text_amount = 0x7f0a02b0; // com.ixneno.gadgetprotector.keygen:id/text_amount
    public static int text_code = 0x7f0a02b1; // com.ixneno.gadgetprotector.keygen:id/text_code
    public static int text_date = 0x7f0a02b2; // com.ixneno.gadgetprotector.keygen:id/text_date
    public static int text_dateCreated = 0x7f0a02b3; // com.ixneno.gadgetprotector.keygen:id/text_dateCreated
    public static int text_dateExpire = 0x7f0a02b4; // com.ixneno.gadgetprotector.keygen:id/text_dateExpire
    public static int text_dateused = 0x7f0a02b5; // com.ixneno.gadgetprotector.keygen:id/text_dateused
    public static int text_imei = 0x7f0a02b6; // com.ixneno.gadgetprotector.keygen:id/text_imei
    public static int text_mobile = 0x7f0a02ba; // com.ixneno.gadgetprotector.keygen:id/text_mobile
    public static int text_validity = 0x7f0a02bb; // com.ixneno.gadgetprotector.keygen:id/text_validity
    public static int text_view = 0x7f0a02bc; // com.ixneno.gadgetprotector.keygen:id/text_view
    public static int text_view_spinner = 0x7f0a02bd; // com.ixneno.gadgetprotector.keygen:id/text_view_spinner
    public static int textview_bal = 0x7f0a02c4; // com.ixneno.gadgetprotector.keygen:id/textview_bal
    public static int textview_balNo = 0x7f0a02c5; // com.ixneno.gadgetprotector.keygen:id/textview_balNo
    public static int textview_balNo_anti = 0x7f0a02c6; // com.ixneno.gadgetprotector.keygen:id/textview_balNo_anti
    public static int textview_bal_anti = 0x7f0a02c7; // com.ixneno.gadgetprotector.keygen:id/textview_bal_anti
    public static int title = 0x7f0a02c9; // com.ixneno.gadgetprotector.keygen:id/title
    public static int tool = 0x7f0a02cd; // com.ixneno.gadgetprotector.keygen:id/tool
    public static int toolbar = 0x7f0a02ce; // com.ixneno.gadgetprotector.keygen:id/toolbar
    public static int toolbar_relative_layout = 0x7f0a02cf; // com.ixneno.gadgetprotector.keygen:id/toolbar_relative_layout
    public static int toolbar_title = 0x7f0a02d0; // com.ixneno.gadgetprotector.keygen:id/toolbar_title
    public static int total_balance = 0x7f0a02d3; // com.ixneno.gadgetprotector.keygen:id/total_balance
    public static int total_count = 0x7f0a02d4; // com.ixneno.gadgetprotector.keygen:id/total_count
    public static int total_counttv = 0x7f0a02d5; // com.ixneno.gadgetprotector.keygen:id/total_counttv
    public static int totalemi = 0x7f0a02d6; // com.ixneno.gadgetprotector.keygen:id/totalemi
    public static int tv_aggreement = 0x7f0a02e0; // com.ixneno.gadgetprotector.keygen:id/tv_aggreement
    public static int tv_desc = 0x7f0a02e1; // com.ixneno.gadgetprotector.keygen:id/tv_desc
    public static int tv_link = 0x7f0a02e2; // com.ixneno.gadgetprotector.keygen:id/tv_link
    public static int tv_no_data = 0x7f0a02e3; // com.ixneno.gadgetprotector.keygen:id/tv_no_data
    public static int tv_qrCode = 0x7f0a02e4; // com.ixneno.gadgetprotector.keygen:id/tv_qrCode
    public static int txt_as = 0x7f0a02e5; // com.ixneno.gadgetprotector.keygen:id/txt_as
    public static int txt_as2 = 0x7f0a02e6; // com.ixneno.gadgetprotector.keygen:id/txt_as2
    public static int txt_code = 0x7f0a02e7; // com.ixneno.gadgetprotector.keygen:id/txt_code
    public static int txt_codeApps = 0x7f0a02e8; // com.ixneno.gadgetprotector.keygen:id/txt_codeApps
    public static int txt_dateCreated = 0x7f0a02e9; // com.ixneno.gadgetprotector.keygen:id/txt_dateCreated
    public static int txt_dateExpire = 0x7f0a02ea; // com.ixneno.gadgetprotector.keygen:id/txt_dateExpire
    public static int txt_dateUsed = 0x7f0a02eb; // com.ixneno.gadgetprotector.keygen:id/txt_dateUsed
    public static int txt_imei = 0x7f0a02ec; // com.ixneno.gadgetprotector.keygen:id/txt_imei
    public static int txt_mob = 0x7f0a02ed; // com.ixneno.gadgetprotector.keygen:id/txt_mob
    public static int txt_mobileApps = 0x7f0a02ee; // com.ixneno.gadgetprotector.keygen:id/txt_mobileApps
    public static int txt_validity = 0x7f0a02ef; // com.ixneno.gadgetprotector.keygen:id/txt_validity
    public static int unlock = 0x7f0a02f3; // com.ixneno.gadgetprotector.keygen:id/unlock
    public static int update_img = 0x7f0a02f5; // com.ixneno.gadgetprotector.keygen:id/update_img
    public static int update_remark = 0x7f0a02f6; // com.ixneno.gadgetprotector.keygen:id/update_remark
    public static int updatebtn = 0x7f0a02f7; // com.ixneno.gadgetprotector.keygen:id/updatebtn
    public static int uplaod = 0x7f0a02f8; // com.ixneno.gadgetprotector.keygen:id/uplaod
    public static int used_date = 0x7f0a02fa; // com.ixneno.gadgetprotector.keygen:id/used_date
    public static int viewPager = 0x7f0a02fc; // com.ixneno.gadgetprotector.keygen:id/viewPager
    public static int webView = 0x7f0a0305; // com.ixneno.gadgetprotector.keygen:id/webView

    private id() {}
  }

  /** Layout resources identifiers. */
  public static final class layout {
    public static int activity_advertise = 0x7f0d001c; // com.ixneno.gadgetprotector.keygen:layout/activity_advertise
    public static int activity_advertisement = 0x7f0d001d; // com.ixneno.gadgetprotector.keygen:layout/activity_advertisement
    public static int activity_apps_history = 0x7f0d001e; // com.ixneno.gadgetprotector.keygen:layout/activity_apps_history
    public static int activity_change_password = 0x7f0d001f; // com.ixneno.gadgetprotector.keygen:layout/activity_change_password
    public static int activity_check_for_update = 0x7f0d0020; // com.ixneno.gadgetprotector.keygen:layout/activity_check_for_update
    public static int activity_code = 0x7f0d0021; // com.ixneno.gadgetprotector.keygen:layout/activity_code
    public static int activity_cropper = 0x7f0d0022; // com.ixneno.gadgetprotector.keygen:layout/activity_cropper
    public static int activity_cust_info_collection = 0x7f0d0023; // com.ixneno.gadgetprotector.keygen:layout/activity_cust_info_collection
    public static int activity_customer_details = 0x7f0d0024; // com.ixneno.gadgetprotector.keygen:layout/activity_customer_details
    public static int activity_download = 0x7f0d0025; // com.ixneno.gadgetprotector.keygen:layout/activity_download
    public static int activity_emi_details = 0x7f0d0026; // com.ixneno.gadgetprotector.keygen:layout/activity_emi_details
    public static int activity_generate_code = 0x7f0d0027; // com.ixneno.gadgetprotector.keygen:layout/activity_generate_code
    public static int activity_help = 0x7f0d0028; // com.ixneno.gadgetprotector.keygen:layout/activity_help
    public static int activity_keygen_detail = 0x7f0d0029; // com.ixneno.gadgetprotector.keygen:layout/activity_keygen_detail
    public static int activity_lock_screen = 0x7f0d002a; // com.ixneno.gadgetprotector.keygen:layout/activity_lock_screen
    public static int activity_login_page = 0x7f0d002b; // com.ixneno.gadgetprotector.keygen:layout/activity_login_page
    public static int activity_logout = 0x7f0d002c; // com.ixneno.gadgetprotector.keygen:layout/activity_logout
    public static int activity_main = 0x7f0d002d; // com.ixneno.gadgetprotector.keygen:layout/activity_main
    public static int activity_my_topup_history = 0x7f0d002e; // com.ixneno.gadgetprotector.keygen:layout/activity_my_topup_history
    public static int activity_notification = 0x7f0d002f; // com.ixneno.gadgetprotector.keygen:layout/activity_notification
    public static int activity_privacy_policy = 0x7f0d0030; // com.ixneno.gadgetprotector.keygen:layout/activity_privacy_policy
    public static int activity_profile = 0x7f0d0031; // com.ixneno.gadgetprotector.keygen:layout/activity_profile
    public static int activity_qr_code = 0x7f0d0032; // com.ixneno.gadgetprotector.keygen:layout/activity_qr_code
    public static int activity_qr_upload = 0x7f0d0033; // com.ixneno.gadgetprotector.keygen:layout/activity_qr_upload
    public static int activity_retailer_fianance = 0x7f0d0034; // com.ixneno.gadgetprotector.keygen:layout/activity_retailer_fianance
    public static int activity_splash_screen = 0x7f0d0035; // com.ixneno.gadgetprotector.keygen:layout/activity_splash_screen
    public static int activity_take_cust_signature = 0x7f0d0036; // com.ixneno.gadgetprotector.keygen:layout/activity_take_cust_signature
    public static int dialog_loan_remark = 0x7f0d0049; // com.ixneno.gadgetprotector.keygen:layout/dialog_loan_remark
    public static int dialog_remark = 0x7f0d004a; // com.ixneno.gadgetprotector.keygen:layout/dialog_remark
    public static int dialog_update_remark = 0x7f0d004b; // com.ixneno.gadgetprotector.keygen:layout/dialog_update_remark
    public static int emai_details_list = 0x7f0d004c; // com.ixneno.gadgetprotector.keygen:layout/emai_details_list
    public static int emi_due_list = 0x7f0d004d; // com.ixneno.gadgetprotector.keygen:layout/emi_due_list
    public static int finance_list = 0x7f0d004e; // com.ixneno.gadgetprotector.keygen:layout/finance_list
    public static int fragment_add_for_finance = 0x7f0d004f; // com.ixneno.gadgetprotector.keygen:layout/fragment_add_for_finance
    public static int fragment_finance = 0x7f0d0050; // com.ixneno.gadgetprotector.keygen:layout/fragment_finance
    public static int item_row = 0x7f0d0051; // com.ixneno.gadgetprotector.keygen:layout/item_row
    public static int list_app_history = 0x7f0d0052; // com.ixneno.gadgetprotector.keygen:layout/list_app_history
    public static int list_mytopup = 0x7f0d0053; // com.ixneno.gadgetprotector.keygen:layout/list_mytopup
    public static int spinner_drop_down_view = 0x7f0d0090; // com.ixneno.gadgetprotector.keygen:layout/spinner_drop_down_view
    public static int spinner_list_item = 0x7f0d0091; // com.ixneno.gadgetprotector.keygen:layout/spinner_list_item

    private layout() {}
  }

  /** Menu resources identifiers. */
  public static final class menu {
    public static int keygen_detail_menu = 0x7f0f0001; // com.ixneno.gadgetprotector.keygen:menu/keygen_detail_menu

    private menu() {}
  }

  /** Mipmap resources identifiers. */
  public static final class mipmap {
    public static int app_icon_gadget = 0x7f100000; // com.ixneno.gadgetprotector.keygen:mipmap/app_icon_gadget
    public static int app_icon_gadget_foreground = 0x7f100001; // com.ixneno.gadgetprotector.keygen:mipmap/app_icon_gadget_foreground
    public static int app_icon_gadget_round = 0x7f100002; // com.ixneno.gadgetprotector.keygen:mipmap/app_icon_gadget_round

    private mipmap() {}
  }

  /** String resources identifiers. */
  public static final class string {
    public static int Activate = 0x7f120000; // com.ixneno.gadgetprotector.keygen:string/Activate
    public static int AppLock = 0x7f120001; // com.ixneno.gadgetprotector.keygen:string/AppLock
    public static int AppUnlock = 0x7f120002; // com.ixneno.gadgetprotector.keygen:string/AppUnlock
    public static int CallLogs = 0x7f120003; // com.ixneno.gadgetprotector.keygen:string/CallLogs
    public static int Cancel = 0x7f120004; // com.ixneno.gadgetprotector.keygen:string/Cancel
    public static int Confirmpass = 0x7f120005; // com.ixneno.gadgetprotector.keygen:string/Confirmpass
    public static int Deactivate = 0x7f120006; // com.ixneno.gadgetprotector.keygen:string/Deactivate
    public static int EMIAlert = 0x7f120007; // com.ixneno.gadgetprotector.keygen:string/EMIAlert
    public static int EMIAmount = 0x7f120008; // com.ixneno.gadgetprotector.keygen:string/EMIAmount
    public static int EMIAmountNotCalculated = 0x7f120009; // com.ixneno.gadgetprotector.keygen:string/EMIAmountNotCalculated
    public static int EMIAmountOptional = 0x7f12000a; // com.ixneno.gadgetprotector.keygen:string/EMIAmountOptional
    public static int EMIDueAlert = 0x7f12000b; // com.ixneno.gadgetprotector.keygen:string/EMIDueAlert
    public static int EMIDueAlertMsg = 0x7f12000c; // com.ixneno.gadgetprotector.keygen:string/EMIDueAlertMsg
    public static int EMIDueAlertTitle = 0x7f12000d; // com.ixneno.gadgetprotector.keygen:string/EMIDueAlertTitle
    public static int EnterLoanAmount = 0x7f12000e; // com.ixneno.gadgetprotector.keygen:string/EnterLoanAmount
    public static int GetLocation = 0x7f12000f; // com.ixneno.gadgetprotector.keygen:string/GetLocation
    public static int GetSimDetails = 0x7f120010; // com.ixneno.gadgetprotector.keygen:string/GetSimDetails
    public static int InstallMap = 0x7f120011; // com.ixneno.gadgetprotector.keygen:string/InstallMap
    public static int Loading = 0x7f120012; // com.ixneno.gadgetprotector.keygen:string/Loading
    public static int LoanAmount = 0x7f120013; // com.ixneno.gadgetprotector.keygen:string/LoanAmount
    public static int LoanDetails = 0x7f120014; // com.ixneno.gadgetprotector.keygen:string/LoanDetails
    public static int ON_string = 0x7f120015; // com.ixneno.gadgetprotector.keygen:string/ON_string
    public static int Off_string = 0x7f120016; // com.ixneno.gadgetprotector.keygen:string/Off_string
    public static int RateInterest = 0x7f120017; // com.ixneno.gadgetprotector.keygen:string/RateInterest
    public static int RemainingAmount = 0x7f120018; // com.ixneno.gadgetprotector.keygen:string/RemainingAmount
    public static int Remark = 0x7f120019; // com.ixneno.gadgetprotector.keygen:string/Remark
    public static int RemarkText = 0x7f12001a; // com.ixneno.gadgetprotector.keygen:string/RemarkText
    public static int Remark_title = 0x7f12001b; // com.ixneno.gadgetprotector.keygen:string/Remark_title
    public static int RemoveSoftware = 0x7f12001c; // com.ixneno.gadgetprotector.keygen:string/RemoveSoftware
    public static int SaveSuccessfully = 0x7f12001d; // com.ixneno.gadgetprotector.keygen:string/SaveSuccessfully
    public static int SelectMonth = 0x7f12001e; // com.ixneno.gadgetprotector.keygen:string/SelectMonth
    public static int SelectRate = 0x7f12001f; // com.ixneno.gadgetprotector.keygen:string/SelectRate
    public static int Share = 0x7f120020; // com.ixneno.gadgetprotector.keygen:string/Share
    public static int SomethingWrong = 0x7f120021; // com.ixneno.gadgetprotector.keygen:string/SomethingWrong
    public static int TakePhotoNotAvailable = 0x7f120022; // com.ixneno.gadgetprotector.keygen:string/TakePhotoNotAvailable
    public static int ViewCallLogs = 0x7f120023; // com.ixneno.gadgetprotector.keygen:string/ViewCallLogs
    public static int absolute_keygen = 0x7f12003f; // com.ixneno.gadgetprotector.keygen:string/absolute_keygen
    public static int accessories_shopee = 0x7f120040; // com.ixneno.gadgetprotector.keygen:string/accessories_shopee
    public static int activation_status = 0x7f120041; // com.ixneno.gadgetprotector.keygen:string/activation_status
    public static int address = 0x7f120042; // com.ixneno.gadgetprotector.keygen:string/address
    public static int advertisement = 0x7f120043; // com.ixneno.gadgetprotector.keygen:string/advertisement
    public static int amount = 0x7f120044; // com.ixneno.gadgetprotector.keygen:string/amount
    public static int anti_theft_balance = 0x7f120046; // com.ixneno.gadgetprotector.keygen:string/anti_theft_balance
    public static int app_history = 0x7f120047; // com.ixneno.gadgetprotector.keygen:string/app_history
    public static int app_lock_status = 0x7f120048; // com.ixneno.gadgetprotector.keygen:string/app_lock_status
    public static int app_name = 0x7f120049; // com.ixneno.gadgetprotector.keygen:string/app_name
    public static int apps_history = 0x7f12004b; // com.ixneno.gadgetprotector.keygen:string/apps_history
    public static int balance = 0x7f12004c; // com.ixneno.gadgetprotector.keygen:string/balance
    public static int change_password = 0x7f120053; // com.ixneno.gadgetprotector.keygen:string/change_password
    public static int change_password1 = 0x7f120054; // com.ixneno.gadgetprotector.keygen:string/change_password1
    public static int clear = 0x7f120058; // com.ixneno.gadgetprotector.keygen:string/clear
    public static int click_on_below_image_to_upload_your_profile_picutre = 0x7f12005a; // com.ixneno.gadgetprotector.keygen:string/click_on_below_image_to_upload_your_profile_picutre
    public static int company_name = 0x7f12006d; // com.ixneno.gadgetprotector.keygen:string/company_name
    public static int customer_details = 0x7f120076; // com.ixneno.gadgetprotector.keygen:string/customer_details
    public static int customer_imei_number = 0x7f120077; // com.ixneno.gadgetprotector.keygen:string/customer_imei_number
    public static int customer_registered_email_id = 0x7f120078; // com.ixneno.gadgetprotector.keygen:string/customer_registered_email_id
    public static int customer_registered_mobile_no = 0x7f120079; // com.ixneno.gadgetprotector.keygen:string/customer_registered_mobile_no
    public static int date = 0x7f12007a; // com.ixneno.gadgetprotector.keygen:string/date
    public static int deviceLocation = 0x7f12007b; // com.ixneno.gadgetprotector.keygen:string/deviceLocation
    public static int distributor_name = 0x7f12007c; // com.ixneno.gadgetprotector.keygen:string/distributor_name
    public static int email = 0x7f12007d; // com.ixneno.gadgetprotector.keygen:string/email
    public static int emi_amount = 0x7f12007e; // com.ixneno.gadgetprotector.keygen:string/emi_amount
    public static int emi_month = 0x7f12007f; // com.ixneno.gadgetprotector.keygen:string/emi_month
    public static int enter_code = 0x7f120080; // com.ixneno.gadgetprotector.keygen:string/enter_code
    public static int enter_imei_no = 0x7f120081; // com.ixneno.gadgetprotector.keygen:string/enter_imei_no
    public static int enter_mpin = 0x7f120082; // com.ixneno.gadgetprotector.keygen:string/enter_mpin
    public static int enterpass = 0x7f120083; // com.ixneno.gadgetprotector.keygen:string/enterpass
    public static int finance_locker_code = 0x7f120089; // com.ixneno.gadgetprotector.keygen:string/finance_locker_code
    public static int finance_version = 0x7f12008a; // com.ixneno.gadgetprotector.keygen:string/finance_version
    public static int fl_balance = 0x7f12008b; // com.ixneno.gadgetprotector.keygen:string/fl_balance
    public static int forgotPassword = 0x7f12008c; // com.ixneno.gadgetprotector.keygen:string/forgotPassword
    public static int full_name = 0x7f12008d; // com.ixneno.gadgetprotector.keygen:string/full_name
    public static int gadget_finance_locker = 0x7f12008e; // com.ixneno.gadgetprotector.keygen:string/gadget_finance_locker
    public static int gadget_protector_keygen = 0x7f12008f; // com.ixneno.gadgetprotector.keygen:string/gadget_protector_keygen
    public static int generate_code = 0x7f120090; // com.ixneno.gadgetprotector.keygen:string/generate_code
    public static int generate_password = 0x7f120091; // com.ixneno.gadgetprotector.keygen:string/generate_password
    public static int get_models = 0x7f120092; // com.ixneno.gadgetprotector.keygen:string/get_models
    public static int headphone_and_headsets = 0x7f120093; // com.ixneno.gadgetprotector.keygen:string/headphone_and_headsets
    public static int help = 0x7f120094; // com.ixneno.gadgetprotector.keygen:string/help
    public static int imei_no = 0x7f120097; // com.ixneno.gadgetprotector.keygen:string/imei_no
    public static int installed_date = 0x7f120098; // com.ixneno.gadgetprotector.keygen:string/installed_date
    public static int last_location = 0x7f12009a; // com.ixneno.gadgetprotector.keygen:string/last_location
    public static int loan_amount = 0x7f12009b; // com.ixneno.gadgetprotector.keygen:string/loan_amount
    public static int location = 0x7f12009c; // com.ixneno.gadgetprotector.keygen:string/location
    public static int lock = 0x7f12009d; // com.ixneno.gadgetprotector.keygen:string/lock
    public static int logout = 0x7f12009e; // com.ixneno.gadgetprotector.keygen:string/logout
    public static int memory_cards = 0x7f1200c4; // com.ixneno.gadgetprotector.keygen:string/memory_cards
    public static int mobi_shopee = 0x7f1200c5; // com.ixneno.gadgetprotector.keygen:string/mobi_shopee
    public static int mobile_cables = 0x7f1200c6; // com.ixneno.gadgetprotector.keygen:string/mobile_cables
    public static int mobile_chargers = 0x7f1200c7; // com.ixneno.gadgetprotector.keygen:string/mobile_chargers
    public static int mobile_details = 0x7f1200c8; // com.ixneno.gadgetprotector.keygen:string/mobile_details
    public static int mobile_holders = 0x7f1200c9; // com.ixneno.gadgetprotector.keygen:string/mobile_holders
    public static int mobile_no = 0x7f1200ca; // com.ixneno.gadgetprotector.keygen:string/mobile_no
    public static int mobile_number = 0x7f1200cb; // com.ixneno.gadgetprotector.keygen:string/mobile_number
    public static int my_topup_history = 0x7f12010a; // com.ixneno.gadgetprotector.keygen:string/my_topup_history
    public static int next = 0x7f12010b; // com.ixneno.gadgetprotector.keygen:string/next
    public static int no_data_found = 0x7f12010c; // com.ixneno.gadgetprotector.keygen:string/no_data_found
    public static int old_fl_finance = 0x7f12010d; // com.ixneno.gadgetprotector.keygen:string/old_fl_finance
    public static int old_password = 0x7f12010e; // com.ixneno.gadgetprotector.keygen:string/old_password
    public static int open = 0x7f12010f; // com.ixneno.gadgetprotector.keygen:string/open
    public static int operating_system = 0x7f120110; // com.ixneno.gadgetprotector.keygen:string/operating_system
    public static int or = 0x7f120111; // com.ixneno.gadgetprotector.keygen:string/or
    public static int passandconfirmdoesnotmatch = 0x7f120112; // com.ixneno.gadgetprotector.keygen:string/passandconfirmdoesnotmatch
    public static int password_for_user = 0x7f120113; // com.ixneno.gadgetprotector.keygen:string/password_for_user
    public static int passwordset = 0x7f120115; // com.ixneno.gadgetprotector.keygen:string/passwordset
    public static int phone_model = 0x7f12011a; // com.ixneno.gadgetprotector.keygen:string/phone_model
    public static int phone_status = 0x7f12011b; // com.ixneno.gadgetprotector.keygen:string/phone_status
    public static int pleaseenterpassword = 0x7f12011d; // com.ixneno.gadgetprotector.keygen:string/pleaseenterpassword
    public static int power_banks = 0x7f12011e; // com.ixneno.gadgetprotector.keygen:string/power_banks
    public static int product_price = 0x7f12011f; // com.ixneno.gadgetprotector.keygen:string/product_price
    public static int profile = 0x7f120120; // com.ixneno.gadgetprotector.keygen:string/profile
    public static int qr_code = 0x7f120121; // com.ixneno.gadgetprotector.keygen:string/qr_code
    public static int qr_fl_finance = 0x7f120122; // com.ixneno.gadgetprotector.keygen:string/qr_fl_finance
    public static int re_enter_m_pin = 0x7f120123; // com.ixneno.gadgetprotector.keygen:string/re_enter_m_pin
    public static int re_enter_password = 0x7f120124; // com.ixneno.gadgetprotector.keygen:string/re_enter_password
    public static int refresh = 0x7f120125; // com.ixneno.gadgetprotector.keygen:string/refresh
    public static int registered_code = 0x7f120126; // com.ixneno.gadgetprotector.keygen:string/registered_code
    public static int remove_software_from_customer_device = 0x7f120127; // com.ixneno.gadgetprotector.keygen:string/remove_software_from_customer_device
    public static int resale_mobile = 0x7f120128; // com.ixneno.gadgetprotector.keygen:string/resale_mobile
    public static int reset = 0x7f120129; // com.ixneno.gadgetprotector.keygen:string/reset
    public static int resolution = 0x7f12012a; // com.ixneno.gadgetprotector.keygen:string/resolution
    public static int retailer_finance = 0x7f12012b; // com.ixneno.gadgetprotector.keygen:string/retailer_finance
    public static int retailer_finance_QR = 0x7f12012c; // com.ixneno.gadgetprotector.keygen:string/retailer_finance_QR
    public static int retailer_name = 0x7f12012d; // com.ixneno.gadgetprotector.keygen:string/retailer_name
    public static int save = 0x7f12012e; // com.ixneno.gadgetprotector.keygen:string/save
    public static int screen_guards = 0x7f12012f; // com.ixneno.gadgetprotector.keygen:string/screen_guards
    public static int send_advertisement = 0x7f120134; // com.ixneno.gadgetprotector.keygen:string/send_advertisement
    public static int set_mpin_password_below = 0x7f120135; // com.ixneno.gadgetprotector.keygen:string/set_mpin_password_below
    public static int state = 0x7f120138; // com.ixneno.gadgetprotector.keygen:string/state
    public static int status = 0x7f120139; // com.ixneno.gadgetprotector.keygen:string/status
    public static int submit = 0x7f12013b; // com.ixneno.gadgetprotector.keygen:string/submit
    public static int todo = 0x7f12013c; // com.ixneno.gadgetprotector.keygen:string/todo
    public static int total_amount = 0x7f12013d; // com.ixneno.gadgetprotector.keygen:string/total_amount
    public static int total_emi_amount = 0x7f12013e; // com.ixneno.gadgetprotector.keygen:string/total_emi_amount
    public static int unlock = 0x7f12013f; // com.ixneno.gadgetprotector.keygen:string/unlock
    public static int user_details = 0x7f120140; // com.ixneno.gadgetprotector.keygen:string/user_details
    public static int wrongPassword = 0x7f120141; // com.ixneno.gadgetprotector.keygen:string/wrongPassword

    private string() {}
  }

  /** Style resources identifiers. */
  public static final class style {
    public static int AppTheme = 0x7f130009; // com.ixneno.gadgetprotector.keygen:style/AppTheme
    public static int AppThemeActionBar = 0x7f13000b; // com.ixneno.gadgetprotector.keygen:style/AppThemeActionBar
    public static int AppTheme_NoActionBar = 0x7f13000a; // com.ixneno.gadgetprotector.keygen:style/AppTheme_NoActionBar
    public static int TextInputLayout = 0x7f130205; // com.ixneno.gadgetprotector.keygen:style/TextInputLayout
    public static int ToolbarTheme = 0x7f1302dc; // com.ixneno.gadgetprotector.keygen:style/ToolbarTheme
    public static int switchstyle = 0x7f130453; // com.ixneno.gadgetprotector.keygen:style/switchstyle

    private style() {}
  }

  /** XML resources identifiers. */
  public static final class xml {
    public static int filepaths = 0x7f150000; // com.ixneno.gadgetprotector.keygen:xml/filepaths

    private xml() {}
  }
}
