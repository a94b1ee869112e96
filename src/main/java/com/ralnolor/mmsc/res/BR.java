/*
 * Holds two int constants: _all as 0 and title as 1.
 */
package com.ralnolor.mmsc.res;

public class BR {
  public static final int _all = 0;

  public static final int title = 1;
}
