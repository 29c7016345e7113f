// Stand-in for the printf-style formatting library: hands on to String.format.
package com.braju.format;

public class Format {

  public static String sprintf(String format, Object[] args) {
    return String.format(format, args);
  }

}
