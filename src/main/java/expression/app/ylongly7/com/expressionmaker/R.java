package expression.app.ylongly7.com.expressionmaker;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int common_empty=0x7f060000;
        public static final int common_orange=0x7f060001;
        public static final int common_orange_press=0x7f060002;
        public static final int common_white=0x7f060003;
        public static final int textgray=0x7f060004;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int act_base_titleheight=0x7f050001;
        public static final int act_base_undertitle_wave=0x7f050002;
        public static final int act_main_griditem_imv_size=0x7f050003;
        public static final int act_ques_toolbar_itemsize=0x7f050004;
        public static final int act_queslist_lvitem_imv_size=0x7f050005;
        public static final int activity_vertical_margin=0x7f050006;
        public static final int common_padding_small=0x7f050007;
        public static final int dlg_base_titleheight=0x7f050008;
    }
    public static final class drawable {
        public static final int act_base_titlebar_quit=0x7f020000;
        public static final int commonbtnbg1=0x7f020001;
        public static final int commonbtnbg2=0x7f020002;
        public static final int commonbtnbg_se=0x7f020003;
        public static final int editbg=0x7f020004;
        public static final int editbg_tile=0x7f020005;
        public static final int empty=0x7f020006;
        public static final int filelist_back=0x7f020007;
        public static final int filelist_current=0x7f020008;
        public static final int filelist_dir=0x7f020009;
        public static final int filelist_file=0x7f02000a;
        public static final int filelist_img=0x7f02000b;
        public static final int hand=0x7f02000c;
        public static final int initshow=0x7f02000d;
        public static final int listitempressed=0x7f02000e;
        public static final int listview_divider=0x7f02000f;
        public static final int listview_selector=0x7f020010;
        public static final int load1=0x7f020011;
        public static final int load2=0x7f020012;
        public static final int load3=0x7f020013;
        public static final int loadanmi=0x7f020014;
        public static final int popwindowbg=0x7f020015;
        public static final int scalebar=0x7f020016;
        public static final int scaleviewshowsize=0x7f020017;
        public static final int tool_erase=0x7f020018;
        public static final int tool_save=0x7f020019;
        public static final int tool_send=0x7f02001a;
        public static final int tool_text=0x7f02001b;
    }
    public static final class id {
        public static final int act_base_adview=0x7f0a0003;
        public static final int act_base_customlyt=0x7f0a0005;
        public static final int act_base_title=0x7f0a0000;
        public static final int act_base_title_imv=0x7f0a0001;
        public static final int act_base_title_tv=0x7f0a0002;
        public static final int act_base_viewcontainer=0x7f0a0004;
        public static final int act_choose_filelistview=0x7f0a0007;
        public static final int act_choose_img_2_lv=0x7f0a0008;
        public static final int act_choose_model_gv=0x7f0a0009;
        public static final int act_chooseimg_container=0x7f0a0006;
        public static final int act_edit_img=0x7f0a000a;
        public static final int act_main_btn_choose=0x7f0a000d;
        public static final int act_main_btn_model=0x7f0a000c;
        public static final int action_settings=0x7f0a0023;
        public static final int adapter_filelist_img=0x7f0a000e;
        public static final int adapter_filelist_tv=0x7f0a000f;
        public static final int imageView=0x7f0a000b;
        public static final int imageView3=0x7f0a0022;
        public static final int popwindow_erase_erasesizeview=0x7f0a0012;
        public static final int popwindow_text=0x7f0a0013;
        public static final int popwindow_text_erasesizeview=0x7f0a0014;
        public static final int relativeLayout=0x7f0a001e;
        public static final int textView=0x7f0a0010;
        public static final int textView2=0x7f0a0011;
        public static final int view_act_choosemodel_imv=0x7f0a0015;
        public static final int view_erase_hand=0x7f0a0021;
        public static final int view_erase_scalebar=0x7f0a0020;
        public static final int view_erase_showerasesize=0x7f0a001f;
        public static final int view_tool_imv_erase=0x7f0a0016;
        public static final int view_tool_imv_save=0x7f0a001c;
        public static final int view_tool_imv_send=0x7f0a001a;
        public static final int view_tool_imv_text=0x7f0a0018;
        public static final int view_tool_tv_erase=0x7f0a0017;
        public static final int view_tool_tv_save=0x7f0a001d;
        public static final int view_tool_tv_send=0x7f0a001b;
        public static final int view_tool_tv_text=0x7f0a0019;
    }
    public static final class layout {
        public static final int act_base=0x7f040000;
        public static final int activity_base=0x7f040001;
        public static final int activity_choose_img=0x7f040002;
        public static final int activity_choose_img_activity2=0x7f040003;
        public static final int activity_choose_img_model=0x7f040004;
        public static final int activity_edit_img=0x7f040005;
        public static final int activity_init=0x7f040006;
        public static final int activity_main=0x7f040007;
        public static final int adapter_imgtext=0x7f040008;
        public static final int popwindow_erase=0x7f040009;
        public static final int popwindow_text=0x7f04000a;
        public static final int view_acr_choosemodel_griditem=0x7f04000b;
        public static final int view_edit_toolbar=0x7f04000c;
        public static final int view_erase=0x7f04000d;
        public static final int waitview=0x7f04000e;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f030000;
    }
    public static final class menu {
        public static final int main=0x7f090000;
        public static final int menu_base=0x7f090001;
        public static final int menu_choose_img_activity2=0x7f090002;
        public static final int menu_choose_img_model=0x7f090003;
        public static final int menu_edit_img=0x7f090004;
        public static final int menu_init=0x7f090005;
        public static final int menu_temp=0x7f090006;
    }
    public static final class string {
        public static final int action_settings=0x7f070000;
        public static final int app_name=0x7f070001;
        public static final int appstarturl=0x7f070002;
        public static final int baidubannerid=0x7f070003;
        public static final int baiducpid=0x7f070004;
        public static final int baiduid=0x7f070005;
        public static final int baiduopid=0x7f070006;
        public static final int btn_actmain_newexp=0x7f070007;
        public static final int btn_actmain_rebuilt=0x7f070008;
        public static final int choose_model=0x7f070009;
        public static final int chooseapp=0x7f07000a;
        public static final int click_ad_support=0x7f07000b;
        public static final int error_emerge=0x7f07000c;
        public static final int getvalueurl=0x7f07000d;
        public static final int hello_world=0x7f07000e;
        public static final int moreappurl=0x7f07000f;
        public static final int pcs=0x7f070010;
        public static final int popwindow_text_hint=0x7f070011;
        public static final int save_success=0x7f070012;
        public static final int savedir=0x7f070013;
        public static final int sd_not_exist=0x7f070014;
        public static final int text_textsize=0x7f070015;
        public static final int tip_erase=0x7f070016;
        public static final int tip_text=0x7f070017;
        public static final int title_activity_base=0x7f070018;
        public static final int title_activity_choose_img=0x7f070019;
        public static final int title_activity_choose_img_activity2=0x7f07001a;
        public static final int title_activity_choose_img_model=0x7f07001b;
        public static final int title_activity_edit_img=0x7f07001c;
        public static final int title_activity_edit_img_erase=0x7f07001d;
        public static final int title_activity_edit_img_text=0x7f07001e;
        public static final int title_activity_main=0x7f07001f;
        public static final int view_filelist_back_to_pre=0x7f070020;
        public static final int view_pop_erase_erasesize=0x7f070021;
    }
    public static final class style {
        public static final int AppTheme=0x7f080000;
        public static final int commonbtn=0x7f080001;
        public static final int selectorDialog=0x7f080002;
    }
}
