// Stand-in for the outside framework's ParserException, which no registry serves.
package com.nexaweb.xml;

public class ParserException extends Exception {

  public ParserException(Throwable cause) {

    super(cause);
  }
}
