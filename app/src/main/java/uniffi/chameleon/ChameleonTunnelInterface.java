package uniffi.chameleon;

/**
 * Tunnel operations implemented by ChameleonTunnel. Each one forwards to the native object through
 * a handle cloned for that call.
 */
public interface ChameleonTunnelInterface {
    // Qualified to avoid a self-reference error; $$INSTANCE is static, so this reads the nested class's instance.
    Companion Companion = ChameleonTunnelInterface.Companion.$$INSTANCE;

    AssignedTunnel assignedTun();

    void configure(SessionPlan plan);

    byte[] recvControl_WZ4Q5Ns(int timeoutMsMax);

    byte[] recvPacket();

    void sendControl(byte[] payload);

    void sendPacket(byte[] ipPacket);

    void setClientStaticKey(String privateB64);

    void setSocketProtect(CarrierSocketProtect protect);

    void shutdown();

    void start();

    TunnelStats stats();

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
