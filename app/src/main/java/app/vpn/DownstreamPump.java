/*
 * Moves packets from the core tunnel back to the TUN device on one thread until the service stops
 * pumping or its routeRevision moves past this pump's generation. Each received packet goes first
 * to the service's DNS proxy, and whatever the proxy does not consume is written through the
 * TunWriter. A blocked core, or any other failure while pumping is still on, calls the service's
 * onCarrierLost.
 */
package app.vpn;

import android.util.Log;

import com.obsatix.vpn.vpn.ChameleonVpnService;

import app.core.CoreBlockedException;
import app.core.CoreExceptions;
import app.core.CoreTunnel;
import app.dns.DnsProxy;

import uniffi.chameleon.ChameleonException;

public final class DownstreamPump implements Runnable {
    public final CoreTunnel core;
    public final ChameleonVpnService service;
    public final long generation;
    public final TunWriter writer;

    public DownstreamPump(ChameleonVpnService service, long generation, CoreTunnel core, TunWriter writer) {
        this.service = service;
        this.generation = generation;
        this.core = core;
        this.writer = writer;
    }

    @Override
    public void run() {
        ChameleonVpnService service = this.service;
        long generation = this.generation;
        CoreTunnel core = this.core;
        TunWriter writer = this.writer;
        try {
            // Both conditions are checked again on every pass, so a change in routeRevision
            // retires this pump even though its fields still point at the same core and writer.
            while (service.pumpRunning.get() && generation == service.routeRevision.get()) {
                byte[] packet;
                try {
                    // the Kotlin binding may not declare this checked exception
                    if (false) {
                        // This branch never runs; it only makes the catch clause below legal in
                        // Java when recvPacket does not declare the exception.
                        throw (ChameleonException) null;
                    }
                    packet = core.handle.recvPacket();
                } catch (ChameleonException e) {
                    throw CoreExceptions.from(e);
                }
                // recvPacket can wait for data, so the revision is checked again after it returns,
                // and a packet that arrives after a reroute is dropped rather than written.
                if (generation != service.routeRevision.get()) {
                    return;
                }
                // An empty packet carries no data: the loop retries while pumping is on and exits
                // once it is off.
                if (packet.length == 0) {
                    if (service.pumpRunning.get()) {
                        continue;
                    }
                    return;
                }
                DnsProxy dnsProxy = service.dnsProxy;
                if (dnsProxy != null && dnsProxy.handleInboundResponse(packet)) {
                    continue;
                }
                writer.write(packet);
            }
        } catch (CoreBlockedException e) {
            Log.w("ChameleonVpnService", "down pump: core reports blocked", e);
            service.onCarrierLost();
        } catch (Exception e) {
            if (service.pumpRunning.get()) {
                Log.e("ChameleonVpnService", "down pump error", e);
                service.onCarrierLost();
            }
        }
    }
}
