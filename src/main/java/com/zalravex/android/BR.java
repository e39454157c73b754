/*
 * Integer ids of layout variables, matched by each binding's setVariable.
 */
package com.zalravex.android;

public class BR {
  public static final int _all = 0;

  public static final int outdoorLocationViewModel = 1;

  public static final int viewModel = 2;
}
