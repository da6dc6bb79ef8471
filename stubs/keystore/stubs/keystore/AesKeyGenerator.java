// Host stand-in for the Android keystore, not part of the app: generates an AES key for the alias
// and size a KeyGenParameterSpec names and stores it in InMemoryKeyStore, as the Android keystore
// does. The spec is read by reflection, since Robolectric loads it in its own class loader.
package stubs.keystore;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AesKeyGenerator extends KeyGeneratorSpi {
    private String alias;
    private int keySize = 256;
    private SecureRandom random = new SecureRandom();

    @Override
    protected void engineInit(SecureRandom random) {
        throw new UnsupportedOperationException("an AndroidKeyStore key needs a KeyGenParameterSpec");
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        try {
            alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
            int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
            if (size > 0) {
                keySize = size;
            }
        } catch (ReflectiveOperationException e) {
            throw new InvalidAlgorithmParameterException("not a KeyGenParameterSpec: " + params);
        }
        if (random != null) {
            this.random = random;
        }
    }

    @Override
    protected void engineInit(int keysize, SecureRandom random) {
        throw new UnsupportedOperationException("an AndroidKeyStore key needs a KeyGenParameterSpec");
    }

    @Override
    protected SecretKey engineGenerateKey() {
        byte[] bytes = new byte[keySize / 8];
        random.nextBytes(bytes);
        SecretKey key = new SecretKeySpec(bytes, "AES");
        InMemoryKeyStore.KEYS.put(alias, key);
        InMemoryKeyStore.CREATED.put(alias, new java.util.Date());
        return key;
    }
}
