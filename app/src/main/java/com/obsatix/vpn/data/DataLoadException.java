/*
 * Checked exception that wraps a message together with the Throwable that caused it.
 */
package com.obsatix.vpn.data;

public final class DataLoadException extends Exception {
   public DataLoadException(String message, Throwable cause) {
      super(message, cause);
   }
}
