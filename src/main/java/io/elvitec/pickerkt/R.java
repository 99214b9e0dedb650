package io.elvitec.pickerkt;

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
    public static final int ic_launcher_background = 2131165364;

    public static final int ic_launcher_foreground = 2131165365;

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

    public static final int collection_download = 2131886134;

    public static final int collection_wildcard = 2131886135;

    public static final int common_unknown = 2131886154;

    private string() {
    }
  }

  public static final class style {
    public static final int Theme_PickerKtSamples = 2131952291;

    private style() {
    }
  }
}
