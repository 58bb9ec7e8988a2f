// Stand-in for the outside framework's LogFactory, which no registry serves. Its logs hand on to
// java.util.logging.
package com.nexaweb.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogFactory {

  public static Log getLog(String name) {

    return new Log(Logger.getLogger(name));
  }

  public static class Log {

    private final Logger logger;

    Log(Logger logger) {

      this.logger = logger;
    }

    public void exception(String message, Throwable throwable) {

      logger.log(Level.SEVERE, message, throwable);
    }
  }
}
