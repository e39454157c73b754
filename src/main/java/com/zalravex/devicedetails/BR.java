/*
 * Integer ids of data-binding variables; 0 (_all) stands for every property.
 */
package com.zalravex.devicedetails;

public class BR {
  public static final int _all = 0;

  public static final int deviceDetailViewModel = 1;

  public static final int deviceDetailsViewModel = 2;

  public static final int vm = 3;
}
