/*
 * Symmetric encryption helper for stored strings. encrypt runs UTF-8 bytes through an AES cipher
 * with a fixed key and returns Base64 text. decrypt reverses that, and returns its input unchanged
 * when the input cannot be decoded or decrypted. Null passes through both as null.
 */
package com.telvenix.dci.sm.utility;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts strings, such as the passwords kept in connection files. The text is
 * AES-encrypted and stored as Base64.
 */
public class Encryptor
{
    private static final byte[] KEY = "DCI.Conn.Props.K".getBytes(StandardCharsets.US_ASCII);

    /**
     * A new cipher is built on each call, so no cipher state is shared between calls or threads.
     */
    private static Cipher getCipher(int aMode) throws GeneralSecurityException
    {
        Cipher lCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        lCipher.init(aMode, new SecretKeySpec(KEY, "AES"));
        return lCipher;
    }

    /**
     * Returns the encrypted form of the given text, or null for null.
     */
    public static String encrypt(String aText)
    {
        if (aText == null)
        {
            return null;
        }
        try
        {
            byte[] lData = getCipher(Cipher.ENCRYPT_MODE).doFinal(aText.getBytes(StandardCharsets.UTF_8));
            // Base64 turns the cipher bytes into text that can go in a properties file.
            return Base64.getEncoder().encodeToString(lData);
        }
        catch (GeneralSecurityException e)
        {
            // Cipher setup errors become unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the text that encrypt turned into the given value. A value that encrypt did not
     * make is given back unchanged.
     */
    public static String decrypt(String anEncrypted)
    {
        if (anEncrypted == null)
        {
            return null;
        }
        try
        {
            // Invalid Base64 throws IllegalArgumentException; data that encrypt did not make
            // usually fails with a padding error.
            byte[] lData = getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(anEncrypted));
            return new String(lData, StandardCharsets.UTF_8);
        }
        catch (GeneralSecurityException | IllegalArgumentException e)
        {
            // Both failures return the input, so a plain value such as a typed password comes back
            // unchanged.
            return anEncrypted;
        }
    }
}
