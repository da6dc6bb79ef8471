/*
 * Checked exception with a message, built with or without an underlying cause.
 */
package com.obsatix.vpn.data;

public final class DataSaveException extends Exception {
   public DataSaveException(String message, Throwable cause) {
      super(message, cause);
   }

   public DataSaveException(String message) {
      super(message);
   }
}
