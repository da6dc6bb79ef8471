// Host stand-in for the Android keystore, not part of the app. Robolectric has no AndroidKeyStore;
// androidx.security's MasterKey and Tink's AndroidKeystoreKmsClient need one. This provider, named
// "AndroidKeyStore", offers a KeyStore and an AES KeyGenerator of that name, keeping the keys in
// memory for the life of the JVM. It is registered through stubs/keystore/java.security.
package stubs.keystore;

import java.security.Provider;

public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "In-memory stand-in for the Android keystore");
        put("KeyStore." + NAME, InMemoryKeyStore.class.getName());
        put("KeyGenerator.AES", AesKeyGenerator.class.getName());
    }
}
