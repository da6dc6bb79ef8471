/*
 * Resume object for OrchestratorClient.registerDevice, with public fields for a client, a
 * registration, a reference and three counters.
 */
package com.obsatix.vpn.data;

public final class SyncContinuation extends a2.c_2 {
   public OrchestratorClient savedClient;
   public DeviceRegistration savedRegistration;
   public i2.B_2 savedRef;
   public int savedCounter;
   public int savedAttempt;
   public int savedStep;
   public Object resultValue;
   public int label;
   public final OrchestratorClient source;

   public SyncContinuation(OrchestratorClient source, a2.c_2 completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object l(Object result) {
      this.resultValue = result;
      // Sets the sign bit while keeping label's low bits, then calls the static registerDevice
      // with the source client, null and this object.
      this.label |= Integer.MIN_VALUE;
      return OrchestratorClient.registerDevice(this.source, null, this);
   }
}
