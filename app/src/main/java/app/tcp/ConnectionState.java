package app.tcp;

/** Lifecycle states of a direct TCP connection. */
public enum ConnectionState { CONNECTING, SYN_RECEIVED, ESTABLISHED, CLOSED }
