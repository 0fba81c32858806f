package com.syrovia.xzmnq;

/** Application-level resources. */
public final class R {

  private R() {}

  /** App launcher icons. */
  public static final class mipmap {

    public static final int ic_launcher = 2131689472;

    private mipmap() {}
  }

  /** String resources. */
  public static final class string {

    public static final int app_name = 2131886162;

    private string() {}
  }
}
