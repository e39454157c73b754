package com.zalravex.login;

public class BR {
  public static final int _all = 0;

  public static final int loginViewModel = 1;
}
