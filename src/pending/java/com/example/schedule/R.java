package com.example.schedule;

public final class R {
  public static final class color {
  }

  public static final class drawable {
  }

  public static final class font {
  }

  public static final class mipmap {
  }

  public static final class raw {
  }

  public static final class string {
  }

  public static final class style {
  }

  public static final class xml {
  }
}
