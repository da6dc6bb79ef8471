/*
 * Decides whether an IPv4 packet counts as BitTorrent-style traffic. processIpv4Packet parses the
 * IP header and first tries port ranges, which need no state. Otherwise it takes the lock on
 * flowStates, returns early for flows already allowed, extracts the transport payload and hands it
 * to handlePacket. handlePacket inspects TCP payloads for a handshake prefix and UDP payloads for
 * DHT or uTP shapes. It records per-flow decisions in flowStates and confirmed destination
 * endpoints in peerStates. Once a flow or destination is confirmed, its later packets pass without
 * inspection.
 */
package app.bypass;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class TorrentTrafficFilter {
    public static final TorrentTrafficFilter INSTANCE = new TorrentTrafficFilter();


    /**
     * Built-in destination port ranges; isTorrentPort checks these before the custom list, e.g.
     * 51413 matches as a single-port range.
     */
    public static final List torrentPortRanges = Arrays.asList(new PortRule[]{
            new PortRule(6881, 6889),
            new PortRule(6969, 6969),
            new PortRule(51413, 51413)
    });

    /**
     * Built-in ranges matched against a packet's source port, i.e. replies coming from these
     * ports.
     */
    public static final List trackerPortRanges = Arrays.asList(new PortRule[]{
            new PortRule(6881, 6889),
            new PortRule(6969, 6969)
    });

    /**
     * Volatile list references; each check reads the field once into a local, so a list swapped in
     * by assignment is seen either entirely or not at all.
     */
    public static volatile List customTorrentPortRanges = CollectionsKt.emptyList();

    public static volatile List customTrackerPortRanges = CollectionsKt.emptyList();


    /**
     * Kind 0 cache of per-flow decisions, access-ordered and capped at 4096 entries.
     */
    public static final FlowLruMap flowStates =
            new FlowLruMap(16, 0.75f, true, 0);

    /**
     * Kind 1 cache of confirmed destination endpoints; only the key's presence matters, the value
     * stored is always TRUE.
     */
    public static final FlowLruMap peerStates =
            new FlowLruMap(16, 0.75f, true, 1);

    /**
     * Returns true when the packet counts as torrent traffic. The caller must pass length no
     * larger than data.length, and anything shorter than a 20-byte IPv4 header returns false.
     */
    public static boolean processIpv4Packet(byte[] data, int length) {
        TorrentTrafficFilter filter = TorrentTrafficFilter.INSTANCE;

        if (length >= 20 && length <= data.length) {

            int firstByte = data[0] & 0xFF;
            int version = firstByte >>> 4;
            if (version != 4) {
                return false;
            }

            // IHL counts 32-bit words, so a first byte 0x45 gives 5*4 = 20 and 0x46 gives 24 bytes
            // of header with options.
            int ipHeaderLength = (firstByte & 0x0F) * 4;
            if (ipHeaderLength < 20 || length < ipHeaderLength) {
                return false;
            }

            // Only packets with a zero fragment offset carry the transport header
            int flagsAndOffsetHigh = data[6] & 0x1F;
            int flagsAndOffsetLow  = data[7] & 0xFF;
            // The 0x1F mask drops the three flag bits, so a packet with only DF set (byte 6 =
            // 0x40) still has offset 0 and continues.
            if (((flagsAndOffsetHigh << 8) | flagsAndOffsetLow) != 0) {
                return false;
            }

            // Only TCP (6) and UDP (17) are inspected; both start with 16-bit source and
            // destination ports.
            int protocol = data[9] & 0xFF;
            if (protocol != 6 && protocol != 17) {
                return false;
            }

            // Four bytes are needed past the IP header to read the two ports.
            if (length < ipHeaderLength + 4) {
                return false;
            }

            // Ports are big-endian; bytes 0x1A 0xE1 give 0x1AE1 = 6881.
            int shiftedSource = data[ipHeaderLength] & 0xFF;
            int shiftedLowS = shiftedSource << 8;
            int lowSource = data[ipHeaderLength + 1] & 0xFF;
            int sourcePort = shiftedLowS | lowSource;

            int destPortOffset = ipHeaderLength + 2;
            int shiftedDest = (data[destPortOffset] & 0xFF) << 8;
            int lowDest = data[destPortOffset + 1] & 0xFF;
            int destPort = shiftedDest | lowDest;

            // Port matches return before any state is read or written, so such packets never
            // create cache entries.
            if (filter.isTorrentPort(destPort)) {
                return true;
            }
            if (filter.isTrackerPort(sourcePort)) {
                return true;
            }

            // Offsets 12 and 16 lie inside the at-least-20-byte header already checked; addresses
            // stay signed ints and are only compared for equality.
            int sourceAddress = readBigEndianInt(data, 12);

            int destAddress = readBigEndianInt(data, 16);

            HeuristicFlowKey key = new HeuristicFlowKey(protocol, sourceAddress,
                    sourcePort, destAddress, destPort);

            // The lock serializes access to flowStates and, through handlePacket, to peerStates,
            // because access-ordered get mutates both maps.
            synchronized (flowStates) {

                FlowAction existing = (FlowAction) flowStates.get(key);

                // An allowed flow is accepted without looking at its payload; the put stores the
                // same state again and keeps the entry most recently used.
                if (existing instanceof AllowedFlowAction) {
                    AllowedFlowAction allowedState = (AllowedFlowAction) existing;
                    flowStates.put(key, allowedState);
                    return true;
                } else {

                    byte[] payload;

                    if (protocol == 6) {
                        // A segment too short for a minimal TCP header gets an empty payload
                        // rather than an out-of-range read.
                        if (length < ipHeaderLength + 20) {
                            payload = new byte[0];
                        } else {

                            int dataOffsetByte = data[ipHeaderLength + 12] & 0xFF;
                            // Data offset is the high nibble in 32-bit words: 0x50 gives 20 bytes
                            // and 0x80 gives 32 bytes with options; values under 20 or past length
                            // yield an empty payload.
                            int tcpHeaderLen = (dataOffsetByte >>> 4) * 4;

                            if (tcpHeaderLen >= 20 && length >= ipHeaderLength + tcpHeaderLen) {
                                payload = Arrays.copyOfRange(
                                        data, ipHeaderLength + tcpHeaderLen, length);
                            } else {
                                payload = new byte[0];
                            }
                        }

                    } else {
                        // UDP has a fixed 8-byte header, so the payload starts right after it.
                        int transportStart = ipHeaderLength + 8;

                        if (length < transportStart) {
                            payload = new byte[0];
                        } else {
                            payload = Arrays.copyOfRange(data, transportStart, length);
                        }
                    }

                    // Called while still holding the flowStates lock, which covers the map updates
                    // inside handlePacket.
                    return filter.handlePacket(key, protocol, sourcePort, destPort, payload);
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Port-only check on an already parsed FlowKey; it reads and writes no cache state and ignores
     * protocols other than TCP and UDP.
     */
    public static boolean isTorrentTraffic(FlowKey packet) {
        TorrentTrafficFilter filter = INSTANCE;
        int protocol = packet.protocol;

        if (protocol == 6 || protocol == 17) {
            boolean destMatch = filter.isTorrentPort(packet.destinationPort);
            if (!destMatch) {
                return filter.isTrackerPort(packet.sourcePort);
            }
            return true;
        }
        return false;
    }


    /**
     * Classifies a flow by its payload and updates both caches. Its map accesses are
     * unsynchronized here, so callers must hold the flowStates lock, as processIpv4Packet does.
     */
    public static boolean handlePacket(HeuristicFlowKey key,
                                       int protocol,
                                       int sourcePort,
                                       int destPort,
                                       byte[] payload) {
        TorrentTrafficFilter filter = TorrentTrafficFilter.INSTANCE;
        AllowedFlowAction allowed = AllowedFlowAction.INSTANCE;

        int destAddress = key.dst;
        int destPortInt = key.dport;

        // The peer key uses only the destination, so confirming one flow lets other flows to that
        // same address and port pass.
        PeerEndpoint peerKey = new PeerEndpoint(destAddress, destPortInt);

        final FlowLruMap flowQueue = flowStates;
        final FlowLruMap peerQueue = peerStates;

        if (protocol == 6) {
            // Only the first non-empty TCP payload of a flow is tested: a mismatch marks the flow
            // Pending, and later segments skip the test. Empty payloads such as bare handshake
            // segments leave the state unchanged.
            if (
                    payload.length != 0
                    && !(((FlowAction) flowQueue.get(key)) instanceof PendingFlowAction)) {

                // HANDSHAKE_PREFIX is 20 bytes, so a shorter payload can't match and goes straight
                // to Pending.
                if (payload.length >= filter.HANDSHAKE_PREFIX.length) {
                    boolean startsWithHandshake = true;

                    for (int index = 0, prefixLength = filter.HANDSHAKE_PREFIX.length; index < prefixLength; ++index) {
                        if (payload[index] != filter.HANDSHAKE_PREFIX[index]) {
                            startsWithHandshake = false;
                            break;
                        }
                    }

                    if (startsWithHandshake) {

                        setFlowState(key, allowed);
                        peerQueue.put(peerKey, Boolean.TRUE);

                        return true;
                    }
                }
                setFlowState(key, PendingFlowAction.INSTANCE);
            }

            // A TCP flow without a handshake still passes if its destination endpoint was
            // confirmed earlier by any flow.
            if (peerQueue.get(peerKey) != null) {
                setFlowState(key, allowed);
                return true;
            }
            return false;
        }

        // Bencoded DHT message that carries an "id" key near its start
        boolean isLikelyDhtMessage = false;
        // Requires at least 8 bytes and one of three dictionary prefixes. For "d1:ad2:id20:...",
        // the prefix "d1:a" matches and "2:id" is then found at offset 5.
        if (payload.length >= 8 && (filter.startsWith("d1:a", payload)
                || filter.startsWith("d1:q", payload)
                || filter.startsWith("d1:r", payload))) {
            // Only the first 256 bytes are searched, bounding the scan cost for large datagrams.
            byte[] head = Arrays.copyOf(payload, Math.min(payload.length, 256));
            byte[] pattern = "2:id".getBytes(Charsets.UTF_8);
            int foundAt = -1;
            if (pattern.length != 0 && head.length >= pattern.length) {
                // Offsets run from 0 through head.length minus 4, so every compared byte stays
                // inside head.
                int bound = head.length - pattern.length;
                for (int offset = 0; offset <= bound; ++offset) {
                    boolean matches = true;
                    for (int i = 0; i < pattern.length; ++i) {
                        if (head[offset + i] != pattern[i]) {
                            matches = false;
                            break;
                        }
                    }
                    if (matches) {
                        foundAt = offset;
                        break;
                    }
                }
            }
            isLikelyDhtMessage = foundAt >= 0;
        }

        if (isLikelyDhtMessage) {
            setFlowState(key, allowed);
            peerQueue.put(peerKey, Boolean.TRUE);
            return true;
        }

        // uTP header: type/version byte followed by the extension byte
        boolean looksLikeUtp = false;
        // The shape test needs a 20-byte header. The accepted first bytes have high nibble 0 to 4
        // and low nibble 1, and the extension byte must be 0, 1 or 2.
        if (payload.length >= 20) {
            int typeAndVersion = payload[0] & 0xFF;

            int extension = payload[1] & 0xFF;

            if ((typeAndVersion == 0x01 || typeAndVersion == 0x11 || typeAndVersion == 0x21
                    || typeAndVersion == 0x31 || typeAndVersion == 0x41) && extension >= 0 && extension < 3) {
                looksLikeUtp = true;
            }
        }

        if (looksLikeUtp) {

            // A uTP-shaped packet with a matching port is allowed immediately, whether or not
            // processIpv4Packet already checked the ports.
            if (filter.isTorrentPort(destPort) || filter.isTrackerPort(sourcePort)) {
                setFlowState(key, allowed);
                return true;
            }

            FlowAction currentState = (FlowAction) flowQueue.get(key);

            // Here Blocked acts as a seen-once mark. The first uTP-shaped packet of a flow sets it
            // and falls through to the peer check. The second finds it and promotes the flow to
            // allowed.
            if (currentState instanceof BlockedFlowAction) {
                setFlowState(key, allowed);
                return true;
            }

            setFlowState(key, BlockedFlowAction.INSTANCE);
        }

        // Any UDP packet not matched above still passes if its destination endpoint was confirmed
        // earlier.
        if (peerQueue.get(peerKey) != null) {
            setFlowState(key, allowed);
            return true;
        }

        // Unmatched UDP packets that aren't uTP-shaped leave flowStates untouched, so no entry is
        // created for them.
        return false;
    }

    /**
     * A plain put with no locking; it relies on the caller holding the flowStates lock.
     */
    public static void setFlowState(HeuristicFlowKey key, FlowAction action) {
        flowStates.put(key, action);
    }

    public static boolean startsWith(String prefix, byte[] data) {
        // Compares the UTF-8 bytes of prefix against the start of data, so "d1:q" checks the first
        // four payload bytes.
        byte[] prefixBytes = prefix.getBytes(Charsets.UTF_8);

        if (data.length < prefixBytes.length) {
            return false;
        }

        for (int i = 0, count = prefixBytes.length; i < count; ++i) {
            if (data[i] != prefixBytes[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Built-in ranges are checked before custom ones, and the first containing range wins. For
     * example 6885 matches the built-in 6881-6889, while 7000 matches only if a custom range
     * contains it.
     */
    public static boolean isTorrentPort(int port) {

        List<PortRule> torrentRanges = torrentPortRanges;
        if (torrentRanges == null || !torrentRanges.isEmpty()) {
            for (PortRule range : torrentRanges) {

                if (range.contains(port)) {
                    return true;
                }
            }
        }

        List<PortRule> customRanges = customTorrentPortRanges;
        if (customRanges == null || !customRanges.isEmpty()) {
            for (PortRule range : customRanges) {

                if (range.contains(port)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isTrackerPort(int sport) {
        // Ephemeral source ports are never treated as tracker ports
        if (sport >= 49152) return false;

        List<PortRule> ranges = trackerPortRanges;
        if (ranges == null || !ranges.isEmpty()) {
            PortRule range;
            Iterator<PortRule> it = ranges.iterator();
            while (it.hasNext()) {
                range = it.next();
                if (range.contains(sport)) {
                    return true;
                }
            }
        }

        List<PortRule> customRanges = customTrackerPortRanges;
        if (customRanges == null || !customRanges.isEmpty()) {
            PortRule range;
            Iterator<PortRule> it = customRanges.iterator();
            while (it.hasNext()) {
                range = it.next();
                if (range.contains(sport)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Parses "port" or "start-end" after trimming the whole entry, returning null for anything
     * invalid. " 6881-6889 " gives PortRule(6881, 6889) and "7000" gives PortRule(7000, 7000).
     * "0-10", "10-5" and "70000" give null.
     */
    public static PortRule parsePortRange(String entry) {

        String trimmed = StringsKt.trim((CharSequence) entry).toString();
        if (trimmed.length() == 0) {
            return null;
        }

        if (trimmed.indexOf('-') >= 0) {

            // Splitting at most once means "1-2-3" leaves "2-3" as the end text, which fails
            // toIntOrNull and returns null. The parts aren't trimmed individually, so "6881 -
            // 6889" is rejected too.
            List bounds = StringsKt.split(trimmed, new char[]{'-'}, false, 2);
            String startText = (String) CollectionsKt.getOrNull(bounds, 0);
            if (startText == null) return null;

            Integer startVal = StringsKt.toIntOrNull(startText);
            if (startVal == null) return null;
            int start = startVal;

            String endText = (String) CollectionsKt.getOrNull(bounds, 1);
            if (endText == null) return null;

            Integer endVal = StringsKt.toIntOrNull(endText);
            if (endVal == null) return null;
            int end = endVal;

            // Start must be at least 1, no larger than end, and end at most 65535, matching the
            // single-port check below.
            if (start <= 0 || start > end || end > 65535) return null;

            return new PortRule(start, end);

        } else {
            Integer port = StringsKt.toIntOrNull(trimmed);
            if (port == null) return null;

            if (1 <= port && port < 65536) {
                return new PortRule(port, port);
            } else {
                return null;
            }
        }
    }

    /**
     * Assembles four bytes most-significant first. Bytes C0 A8 00 01 give 0xC0A80001, which is
     * negative as an int because the top bit is set.
     */
    public static int readBigEndianInt(byte[] bytes, int offset) {
        int b1 = (bytes[offset] & 0xFF) << 24;
        int b2 = (bytes[offset + 1] & 0xFF) << 16;
        int b3 = (bytes[offset + 2] & 0xFF) << 8;
        return (b1 | b2 | b3) | (bytes[offset + 3] & 0xFF);
    }
    /**
     * 20 bytes long: the length byte followed by the 19 protocol-name bytes, compared against the
     * start of TCP payloads in handlePacket.
     */
    public static final byte[] HANDSHAKE_PREFIX;
    static {
        // Handshake header: length byte 19 followed by "BitTorrent protocol"
        byte[] legacyPrefix = new byte[]{(byte) 19};

        byte[] protocolName = "BitTorrent protocol".getBytes(Charsets.UTF_8);

        // copyOf pads the array with zeros to 20 bytes, and the arraycopy then fills positions 1
        // through 19 with the name.
        byte[] handshake = Arrays.copyOf(legacyPrefix, legacyPrefix.length + protocolName.length);

        System.arraycopy(protocolName, 0, handshake, 1, protocolName.length);

        HANDSHAKE_PREFIX = handshake;
    }
}
