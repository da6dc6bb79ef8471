/*
 * Reads outgoing packets from the TUN device and, for each one, either answers it locally, hands
 * it to the DNS proxy, sends it through the core tunnel, forwards it directly outside the tunnel
 * or drops it. Header parsing fills one reused Packet, and the TrafficRouter gives the routing
 * verdict, except that torrent traffic is always sent direct. Like the downstream pump, it stops
 * when pumpRunning clears or routeRevision moves past its generation, and it writes its local
 * replies through the same TunWriter.
 */
package app.vpn;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.obsatix.vpn.data.VpnLogger;
import com.obsatix.vpn.vpn.ChameleonVpnService;

import app.bypass.FlowKey;
import app.bypass.RouteType;
import app.bypass.TorrentTrafficFilter;
import app.bypass.TrafficRouter;
import app.common.PacketReplies;
import app.core.CoreBlockedException;
import app.core.CoreTunnel;
import app.dns.DnsProxy;
import seq.SeqNumbers;
import app.tcp.DirectForwarder;
import net.ixvevel.Packet;

import java.io.FileInputStream;

import kotlin.NoWhenBranchMatchedException;

public final class UpstreamPump implements Runnable {
    public final ChameleonVpnService service;
    public final DirectForwarder directForwarder;
    public final long generation;
    public final CoreTunnel core;
    public final TrafficRouter policy;
    public final ParcelFileDescriptor tunDescriptor;
    public final TunWriter writer;

    public UpstreamPump(ParcelFileDescriptor tunDescriptor, ChameleonVpnService service, long generation, TunWriter writer, TrafficRouter policy, CoreTunnel core, DirectForwarder directForwarder) {
        this.tunDescriptor = tunDescriptor;
        this.service = service;
        this.generation = generation;
        this.writer = writer;
        this.policy = policy;
        this.core = core;
        this.directForwarder = directForwarder;
    }

    @Override
    public void run() {
        ParcelFileDescriptor tunDescriptor = this.tunDescriptor;
        ChameleonVpnService service = this.service;
        long generation = this.generation;
        TunWriter writer = this.writer;
        TrafficRouter policy = this.policy;
        CoreTunnel core = this.core;
        DirectForwarder directForwarder = this.directForwarder;
        FileInputStream input = new FileInputStream(tunDescriptor.getFileDescriptor());
        // One 32767-byte buffer is reused for every read; only the first read bytes of it hold the
        // current packet.
        byte[] buffer = new byte[32767];
        // parseHeaders overwrites this Packet on each pass, so none of its fields can be kept from
        // one packet to the next.
        Packet packet = new Packet();
        try {
            // the core's Kotlin methods do not declare this checked exception
            if (false) {
                throw (CoreBlockedException) null;
            }
            while (service.pumpRunning.get() && generation == service.routeRevision.get()) {
                int read = input.read(buffer);
                // read waits for data, so the revision is checked again after it returns and a
                // packet read after a reroute is dropped.
                if (generation != service.routeRevision.get()) {
                    return;
                }
                // A read of zero bytes is retried; -1 means end of stream and ends the pump
                // without calling onCarrierLost.
                if (read <= 0) {
                    if (read >= 0) {
                        continue;
                    }
                    return;
                }
                // Ordinal 0 means the headers were parsed. Ordinal 1 writes an IPv6 unreachable
                // reply back to the TUN when one can be built, and ordinal 2 drops the packet.
                int parseResult = SeqNumbers.parseHeaders(buffer, read, packet).ordinal();
                if (parseResult != 0) {
                    if (parseResult == 1) {
                        byte[] reply = PacketReplies.ipv6Unreachable(read, buffer, ChameleonVpnService.TUN_IPV6_ADDRESS);
                        if (reply.length != 0) {
                            writer.write(reply);
                        }
                    } else if (parseResult != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    continue;
                }
                DnsProxy dnsProxy = service.dnsProxy;
                if (dnsProxy != null && dnsProxy.handleOutboundQuery(packet, buffer)) {
                    continue;
                }
                // only the first fragment carries the transport header
                boolean firstFragment = packet.fragmentOffset == 0;
                // On a QUIC carrier, inner UDP packets to port 443 get the reply that rejectReply
                // builds with argument 3 and are never sent on; the log call is keyed
                // "inner-http3-reject".
                if (firstFragment && service.quicCarrier && packet.protocol == 17 && packet.destinationPort == 443) {
                    byte[] reply = PacketReplies.rejectReply(read, buffer, 3);
                    if (reply.length != 0) {
                        writer.write(reply);
                    }
                    VpnLogger.logOnce("ChameleonVpnService", "inner HTTP/3 UDP/443 rejected on QUIC carrier destination=" + ChameleonVpnService.Companion.intToIpv4(packet.destinationAddress) + ":443", null, "inner-http3-reject");
                    continue;
                }
                int protocol = packet.protocol;
                // Protocol 50 is ESP; such packets are reported to the service and then dropped.
                if (protocol == 50) {
                    service.onEspInTun();
                    continue;
                }
                // Later fragments and protocols other than TCP (6) and UDP (17) have no usable
                // ports, so they are routed by destination alone, and any verdict other than
                // TUNNEL drops them.
                if (!firstFragment || (protocol != 6 && protocol != 17)) {
                    if (policy.routeDestination(packet.destinationAddress, protocol) == RouteType.TUNNEL) {
                        core.send(buffer, read);
                    }
                    continue;
                }
                FlowKey flowKey = new FlowKey(protocol, packet.sourceAddress, packet.sourcePort, packet.destinationAddress, packet.destinationPort);
                // TCP SYN without ACK
                boolean syn = protocol == 6 && (packet.tcpFlags & 2) != 0 && (packet.tcpFlags & 0x10) == 0;
                boolean torrent = TorrentTrafficFilter.processIpv4Packet(buffer, read);
                // Ordinal 0 sends through the core and ordinal 1 forwards directly. Only a TCP SYN
                // passes its sequence number to routeFlow; every other packet passes null.
                int verdict = (torrent ? RouteType.DIRECT : policy.routeFlow(flowKey, syn, syn ? Long.valueOf(packet.sequenceNumber) : null)).ordinal();
                if (verdict != 0) {
                    if (verdict != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // Ordinal 0 means the forwarder took the packet. Ordinal 1 is handled as
                    // direct sockets being unavailable: ordinary flows are pinned to the tunnel
                    // and this packet is sent there, while torrent flows are dropped. Ordinal 2
                    // ends the pump through the generic error path below.
                    int forwardResult = directForwarder.handlePacket(packet, buffer).ordinal();
                    if (forwardResult != 0) {
                        if (forwardResult != 1) {
                            if (forwardResult != 2) {
                                throw new NoWhenBranchMatchedException();
                            }
                            throw new IllegalStateException("direct packet forwarder stopped");
                        }
                        if (!torrent && !TorrentTrafficFilter.isTorrentTraffic(flowKey)) {
                            policy.pinTunnel(flowKey);
                            VpnLogger.logOnce("ChameleonVpnService", "direct socket protection unavailable; tunnelling flow", null, "direct-protect-unavailable");
                            core.send(buffer, read);
                        } else {
                            VpnLogger.logOnce("ChameleonVpnService", "P2P protect() unavailable; dropping flow", null, "p2p-protect-unavailable");
                        }
                    }
                } else {
                    core.send(buffer, read);
                }
                // FIN or RST ends the flow
                if (packet.protocol == 6 && (packet.tcpFlags & 5) != 0) {
                    // The entry is removed only after this packet has been routed, so the closing
                    // packet still follows the flow's cached verdict.
                    policy.flowCache.remove(flowKey);
                }
            }
        } catch (CoreBlockedException e) {
            Log.w("ChameleonVpnService", "up pump: core reports blocked", e);
            service.onCarrierLost();
        } catch (Exception e) {
            if (service.pumpRunning.get()) {
                Log.e("ChameleonVpnService", "up pump error", e);
                service.onCarrierLost();
            }
        }
    }
}
