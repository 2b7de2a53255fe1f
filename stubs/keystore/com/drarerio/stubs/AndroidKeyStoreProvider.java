/*
 * Registers a JCA provider named AndroidKeyStore that keeps generated AES keys in a static map, so
 * MasterKey and EncryptedSharedPreferences can run under Robolectric.
 */
package com.drarerio.stubs;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for Android's keystore, a device service that Robolectric lacks: a JCA provider named
 * "AndroidKeyStore" that keeps AES keys in memory, with only what MasterKey and
 * EncryptedSharedPreferences call (KeyStore load, containsAlias, getKey; KeyGenerator "AES" from a
 * KeyGenParameterSpec). The host side registers it with {@link #install()}; the app never does.
 */
public final class AndroidKeyStoreProvider extends Provider {
  /**
   * Keys live only in this map for the JVM's lifetime, unlike Android's keystore, which keeps them
   * across process restarts.
   */
  private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

  public AndroidKeyStoreProvider() {
    super("AndroidKeyStore", "1.0", "In-memory stand-in for the Android keystore");
    put("KeyStore.AndroidKeyStore", Store.class.getName());
    put("KeyGenerator.AES", AesGenerator.class.getName());
  }

  /** Registers the provider once per JVM. */
  public static synchronized void install() {
    if (Security.getProvider("AndroidKeyStore") == null) {
      Security.addProvider(new AndroidKeyStoreProvider());
    }
  }

  /** The key store: aliases of the generated keys. */
  public static final class Store extends KeyStoreSpi {
    /**
     * Returns the key with its raw bytes, unlike Android, whose keystore keys give no encoded
     * material.
     */
    @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
    @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
    @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
    @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
    @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
    @Override public int engineSize() { return KEYS.size(); }
    @Override public void engineLoad(InputStream stream, char[] password) { }
    @Override public void engineLoad(KeyStore.LoadStoreParameter param) { }
    @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
    @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
    @Override public Certificate engineGetCertificate(String alias) { return null; }
    @Override public boolean engineIsCertificateEntry(String alias) { return false; }
    @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
    @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
    @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
      throw new UnsupportedOperationException();
    }
    @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
    @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
  }

  /** Generates an AES key under the spec's alias; the spec is read reflectively, whatever loaded it. */
  public static final class AesGenerator extends KeyGeneratorSpi {
    private String alias;
    private int bits = 256;
    private SecureRandom random = new SecureRandom();

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
      try {
        alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
        bits = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
      } catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException("Expected a KeyGenParameterSpec", e);
      }
      if (random != null) {
        this.random = random;
      }
    }

    @Override protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException("Needs a KeyGenParameterSpec"); }
    @Override protected void engineInit(int keySize, SecureRandom random) { throw new UnsupportedOperationException("Needs a KeyGenParameterSpec"); }

    @Override
    protected SecretKey engineGenerateKey() {
      byte[] bytes = new byte[(bits > 0 ? bits : 256) / 8];
      random.nextBytes(bytes);
      SecretKey key = new SecretKeySpec(bytes, "AES");
      KEYS.put(alias, key);
      return key;
    }
  }
}
