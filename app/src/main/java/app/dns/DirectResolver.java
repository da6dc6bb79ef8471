package app.dns;

/** Resolves one DNS query outside the tunnel and returns the answer's wire bytes. */
public interface DirectResolver {
    byte[] resolve(byte[] query) throws Exception;
}
