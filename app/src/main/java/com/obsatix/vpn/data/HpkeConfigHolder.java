package com.obsatix.vpn.data;

public abstract class HpkeConfigHolder {
   public static volatile HpkeRecipient cached;
   public static final HpkeRecipient DEFAULT = new HpkeRecipient("hpke:16d4f3666fb736cc", "FtTzZm+3NsyKUe5yNb3wrVOcqCtnUAqtr7o1c22Igmw=");

   // Returns the cached recipient while it is valid, else the built-in one.
   public static HpkeRecipient get() {
      // cached is read once, so a concurrent update cannot change the value between the validity
      // check and the return.
      HpkeRecipient current = cached;
      if(current != null) {
         if(!current.isValid()) {
            current = null;
         }

         if(current != null) {
            return current;
         }
      }

      // Used when nothing is cached or the cached recipient is no longer valid.
      current = DEFAULT;
      return current;
   }
}
