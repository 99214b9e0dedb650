package com.dokar.sheets.core;

public final class R {
  private R() {
  }

  public static final class style {
    public static final int DialogWindowTheme = 2131951911;

    private style() {
    }
  }
}
