/*
 * Integer ids for data-binding variables, which the mapper turns back into names.
 */
package com.ralnolor.mmsc.main;

public class BR {
  public static final int _all = 0;

  public static final int title = 1;
}
