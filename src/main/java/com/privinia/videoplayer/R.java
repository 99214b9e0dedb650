package com.privinia.videoplayer;

public final class R {
  private R() {
  }
}
