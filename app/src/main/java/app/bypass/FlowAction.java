package app.bypass;

/**
 * Per-flow state of the torrent heuristics: allowed (torrent), pending (TCP data seen without a
 * handshake), blocked (one uTP-shaped packet seen).
 */
public abstract class FlowAction {
}
