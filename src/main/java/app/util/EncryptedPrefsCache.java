/*
 * Encrypts and decrypts strings for a SharedPreferences-backed cache using encrypt-then-MAC.
 * encrypt runs an AES-CBC cipher from the static provider, computes HMAC-SHA256 over the IV
 * followed by the ciphertext, and joins the three URL-safe Base64 parts with "/". decrypt splits
 * the string, recomputes the MAC and compares it before it decrypts anything. The static
 * initializer chooses the provider once: the Android keystore one if a probe lookup succeeds,
 * otherwise the legacy one with its in-class key. The cache name also serves as the keystore alias
 * of the AES key.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.DeadObjectException;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.appcompat.widget.s0_2;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptedPrefsCache {
   /**
    * This field is shared by every instance and is set by the static block before any constructor
    * can run.
    */
   public static CipherProvider provider;
   public final SharedPreferences prefs;
   public final String cacheName;

   public EncryptedPrefsCache(Context context) {
      // The prefs name becomes "rpc_barcode_cache_default" or "rpc_barcode_cache_legacy", so
      // values written under one provider are kept in a separate file from the other.
      String prefsName = "rpc_barcode_cache_" + provider.getName();
      this.cacheName = "rpc_barcode_cache";
      // Mode 0 is Context.MODE_PRIVATE.
      this.prefs = context.getSharedPreferences(prefsName, 0);
   }

   /**
    * The digest is read as a positive BigInteger, and %064x pads it with leading zeros, so the
    * result is always 64 lowercase hex characters even when the hash starts with zero bytes.
    */
   public static String sha256Hex(String value) {
      try {
         MessageDigest digest = MessageDigest.getInstance("SHA-256");
         byte[] hash = digest.digest(value.getBytes(Charset.forName("UTF-8")));
         BigInteger number = new BigInteger(1, hash);
         return String.format("%064x", number);
      } catch (NoSuchAlgorithmException e) {
         throw new RuntimeException("Could not hash key", e);
      }
   }

   // Expects "iv/ciphertext/mac"; the MAC is checked before decrypting
   public final String decrypt(String encryptedValue) throws GeneralSecurityException {
      // Splitting on "/" works because the URL-safe Base64 alphabet uses "-" and "_" instead of
      // "/". Input with fewer than three parts throws ArrayIndexOutOfBoundsException, not
      // GeneralSecurityException.
      String[] parts = encryptedValue.split("/");
      byte[] iv = Base64.decode(parts[0], Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
      byte[] cipherText = Base64.decode(parts[1], Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
      byte[] signature = Base64.decode(parts[2], Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
      CipherProvider cipherProvider = provider;
      // The MAC is fed the IV and then the ciphertext, the same order encrypt uses; any other
      // order would make every check fail.
      Mac mac = cipherProvider.createMac();
      mac.update(iv);
      byte[] calculatedSignature = mac.doFinal(cipherText);
      if (!Arrays.equals(calculatedSignature, signature)) {
         throw new GeneralSecurityException("Signature does not match");
      } else {
         // CBC decryption needs the exact IV used at encryption, which is why the IV is stored in
         // the string.
         Cipher decryptCipher = cipherProvider.createDecryptCipher(this.cacheName, iv);
         return new String(decryptCipher.doFinal(cipherText), Charset.forName("UTF-8"));
      }
   }

   // Produces "iv/ciphertext/mac", the MAC covering iv and ciphertext
   public final String encrypt(String plainText) throws GeneralSecurityException {
      String name = this.cacheName;
      CipherProvider cipherProvider = provider;
      Cipher cipher = cipherProvider.createEncryptCipher(name);
      byte[] cipherText = cipher.doFinal(plainText.getBytes(Charset.forName("UTF-8")));
      // The IV is read back from the cipher. The keystore provider initialises without one, so the
      // cipher generates it. The legacy provider supplies its own random one.
      byte[] iv = cipher.getIV();
      Mac mac = cipherProvider.createMac();
      mac.update(iv);
      byte[] signature = mac.doFinal(cipherText);
      String encodedIv = Base64.encodeToString(iv, Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
      String encodedCipherText = Base64.encodeToString(cipherText, Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
      String encodedSignature = Base64.encodeToString(signature, Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
      StringBuilder builder = new StringBuilder();
      builder.append(encodedIv);
      builder.append("/");
      builder.append(encodedCipherText);
      builder.append("/");
      builder.append(encodedSignature);
      return builder.toString();
   }

   @TargetApi(23)
   public static final class KeyStoreCipherProvider implements CipherProvider {
      public static KeyStore keyStore;

      /**
       * Returns the key already stored under the spec's alias if there is one; otherwise it
       * generates a key in AndroidKeyStore. The algorithm and spec only take effect on first
       * creation.
       */
      public static SecretKey getOrCreateKey(String algorithm, KeyGenParameterSpec spec) throws GeneralSecurityException {
         String alias = spec.getKeystoreAlias();
         KeyStore.SecretKeyEntry keyEntry = getKeyEntry(alias);
         SecretKey secretKey;
         if (keyEntry != null) {
            secretKey = keyEntry.getSecretKey();
            if (secretKey == null) {
               throw new GeneralSecurityException(s0_2.c("Key [", alias, "] disappeared into oblivion"));
            }
         } else {
            KeyGenerator generator = KeyGenerator.getInstance(algorithm, "AndroidKeyStore");
            generator.init(spec);
            secretKey = generator.generateKey();
            if (secretKey == null) {
               throw new GeneralSecurityException(s0_2.c("Generator returned null for key [", alias, "]"));
            }
         }

         return secretKey;
      }

      public static SecretKey getOrCreateAesKey(String keyAlias) throws GeneralSecurityException {
         // The AES key is limited to CBC with PKCS7 padding and can be used without user
         // authentication.
         return getOrCreateKey("AES" , new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT|KeyProperties.PURPOSE_DECRYPT).setBlockModes("CBC").setEncryptionPaddings("PKCS7Padding").setUserAuthenticationRequired(false).build());
      }

      // Retries up to five times, dropping the cached keystore after transient failures
      public static KeyStore.SecretKeyEntry getKeyEntry(String keyAlias) throws GeneralSecurityException {
         // The loop reacts to failures in two ways. A DeadObjectException, RuntimeException or
         // Error resets the static keystore to null, so the next pass fetches and loads it again.
         // Any other throwable, such as the KeyStoreException from a failed load, is wrapped and
         // thrown at once. The sixth pass gives up.
         int attempt = 0;

         while(true) {
            ++attempt;
            if (attempt <= 5) {
               try {
                  if (keyStore == null) {
                     KeyStore store = keyStore = KeyStore.getInstance("AndroidKeyStore");

                     try {
                        store.load(null);
                     } catch (IOException ioException) {
                        throw new KeyStoreException("Can't load keystore", ioException);
                     }
                  }

                  KeyStore loadedStore = keyStore;
                  if (loadedStore.containsAlias(keyAlias)) {
                     return (KeyStore.SecretKeyEntry)loadedStore.getEntry(keyAlias, null);
                  }

                  // Null means the alias is absent, which makes getOrCreateKey generate a new key.
                  return null;
               } catch (Throwable throwable) {
                  if (!(throwable instanceof DeadObjectException) && !(throwable instanceof RuntimeException) && !(throwable instanceof Error)) {
                     throw new GeneralSecurityException("Failed to access the keystore", throwable);
                  }

                  keyStore = null;
               }
            } else {
               throw new GeneralSecurityException("Failed to recover from too many attempts to access the keystore");
            }
         }
      }

      @Override
      public Cipher createDecryptCipher(String cacheName, byte[] iv) throws GeneralSecurityException {
         Cipher decryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
         // Mode 2 is Cipher.DECRYPT_MODE. The key alias is the cache name.
         decryptCipher.init(2, getOrCreateAesKey(cacheName), new IvParameterSpec(iv));
         return decryptCipher;
      }

      @Override
      public Mac createMac() throws GeneralSecurityException {
         // Purpose 4 is KeyProperties.PURPOSE_SIGN. A single HMAC key under the fixed alias
         // "default-mac" serves every cache name.
         SecretKey key = getOrCreateKey("HmacSHA256", new KeyGenParameterSpec.Builder("default-mac", 4).build());
         Mac mac = Mac.getInstance("HmacSHA256");
         mac.init(key);
         return mac;
      }

      @Override
      public Cipher createEncryptCipher(String cacheName) throws GeneralSecurityException {
         Cipher encryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
         // Mode 1 is Cipher.ENCRYPT_MODE. No IV is passed, so the cipher generates one, and
         // encrypt reads it back with getIV.
         encryptCipher.init(1, getOrCreateAesKey(cacheName));
         return encryptCipher;
      }

      @Override
      public String getName() {
         return "default";
      }
   }

   public static final class LegacyCipherProvider implements CipherProvider {
      // placeholder for the 32-byte legacy AES key
      public static final SecretKeySpec legacyKey = new SecretKeySpec(new byte[32], "AES");

      @Override
      public Cipher createDecryptCipher(String cacheName, byte[] iv) throws GeneralSecurityException {
         Cipher decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
         decryptCipher.init(2, legacyKey, new IvParameterSpec(iv));
         return decryptCipher;
      }

      @Override
      public Mac createMac() throws GeneralSecurityException {
         Mac mac = Mac.getInstance("HmacSHA256");
         // The MAC key is built from the same bytes as the AES key.
         SecretKeySpec macKey = new SecretKeySpec(legacyKey.getEncoded(), "HmacSHA256");
         mac.init(macKey);
         return mac;
      }

      @Override
      public Cipher createEncryptCipher(String cacheName) throws GeneralSecurityException {
         // Each call gets a fresh random 16-byte IV, the AES block size, and encrypt reads it back
         // through getIV.
         byte[] iv = new byte[16];
         (new SecureRandom()).nextBytes(iv);
         Cipher encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
         encryptCipher.init(1, legacyKey, new IvParameterSpec(iv));
         return encryptCipher;
      }

      @Override
      public String getName() {
         return "legacy";
      }
   }

   /**
    * Supplies the ciphers, the MAC and the name that EncryptedPrefsCache combines. An encrypt
    * cipher must expose its IV through getIV, and the decrypt cipher must accept that same IV.
    */
   public interface CipherProvider {
      Cipher createDecryptCipher(String keyAlias, byte[] iv) throws GeneralSecurityException;

      Mac createMac() throws GeneralSecurityException;

      Cipher createEncryptCipher(String keyAlias) throws GeneralSecurityException;

      String getName();
   }

   static {
      try {
         // The lookup for "probe" returns null when the alias is absent, and that still counts as
         // success. Only a GeneralSecurityException, including the one thrown after five transient
         // failures, leaves provider unset.
         KeyStoreCipherProvider.getKeyEntry("probe");
         provider = new KeyStoreCipherProvider();
      } catch (GeneralSecurityException e) {
         // keystore unusable; the legacy provider is used below
      }

      if (provider == null) {
         provider = new LegacyCipherProvider();
      }

   }
}
