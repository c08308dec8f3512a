package com.Ixvoro.Games.news.my.name.pics;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
