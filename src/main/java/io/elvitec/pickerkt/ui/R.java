package io.elvitec.pickerkt.ui;

public final class R {
  private R() {
  }

  public static final class color {
    public static final int black = 2131034146;

    public static final int purple_200 = 2131034894;

    public static final int purple_500 = 2131034895;

    public static final int purple_700 = 2131034896;

    public static final int teal_200 = 2131034909;

    public static final int teal_700 = 2131034910;

    public static final int white = 2131034915;

    private color() {
    }
  }

  public static final class drawable {
    public static final int ic_alert_circle_outline = 2131165343;

    public static final int ic_file_excel_box = 2131165354;

    public static final int ic_file_gif_box = 2131165355;

    public static final int ic_file_jpg_box = 2131165356;

    public static final int ic_file_outline = 2131165357;

    public static final int ic_file_png_box = 2131165358;

    public static final int ic_file_powerpoint_box = 2131165359;

    public static final int ic_file_word_box = 2131165360;

    public static final int ic_help_rhombus_outline = 2131165361;

    public static final int ic_image_outline = 2131165362;

    public static final int ic_launcher_background = 2131165364;

    public static final int ic_launcher_foreground = 2131165365;

    public static final int ic_music_note_outline = 2131165373;

    public static final int ic_select_inverse = 2131165376;

    public static final int ic_select_remove = 2131165377;

    public static final int ic_svg = 2131165378;

    public static final int ic_text_box_outline = 2131165379;

    public static final int ic_video_outline = 2131165380;

    private drawable() {
    }
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131689472;

    public static final int ic_launcher_round = 2131689474;

    private mipmap() {
    }
  }

  public static final class string {
    public static final int app_name = 2131886108;

    public static final int content_preview_action_info = 2131886156;

    public static final int nav_destination_all_folders = 2131886853;

    public static final int nav_destination_audio = 2131886854;

    public static final int nav_destination_documents = 2131886855;

    public static final int nav_destination_download = 2131886856;

    public static final int nav_destination_images = 2131886857;

    public static final int nav_destination_videos = 2131886858;

    public static final int nav_group_folders_ondevice = 2131886859;

    public static final int nav_group_general = 2131886860;

    public static final int nav_group_library = 2131886861;

    public static final int selection_action_invert_selection = 2131886892;

    public static final int selection_action_remove_selection = 2131886893;

    public static final int selection_action_select_all_visible = 2131886894;

    public static final int selection_button_confirm = 2131886895;

    public static final int selection_count_select = 2131886896;

    public static final int selection_count_select_with_max = 2131886897;

    public static final int selection_page_title = 2131886898;

    private string() {
    }
  }

  public static final class style {
    public static final int Theme_PickerKtSamples = 2131952291;

    private style() {
    }
  }
}
