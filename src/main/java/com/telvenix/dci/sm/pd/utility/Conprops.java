/*
 * Properties that hold the password in plain text in memory and encrypted on disk. load decrypts
 * the Password entry after the normal load. store writes through a separate Properties copy with
 * the password encrypted, so the in-memory value never changes. Both rely on Encryptor.
 */
package com.telvenix.dci.sm.pd.utility;

import com.telvenix.dci.sm.utility.Encryptor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The properties of a connection, kept in connections/<name>.conprops, and of the application's
 * own settings files. The Password entry is kept encrypted in the file and plain in memory.
 */
@SuppressWarnings("serial")
public class Conprops extends Properties
{
    private static final String PASSWORD = "Password";

    public synchronized void load(InputStream anInput) throws IOException
    {
        // The file is read first; only then is the Password entry replaced by its decrypted form.
        super.load(anInput);
        String lPassword = getProperty(PASSWORD);
        if (lPassword != null)
        {
            // Encryptor.decrypt hands back any value it cannot decrypt unchanged, so a plain-text
            // password in the file loads as it is.
            setProperty(PASSWORD, Encryptor.decrypt(lPassword));
        }
    }

    public void store(OutputStream anOutput, String aComment) throws IOException
    {
        // Writing from a copy leaves this object's password in plain text after the store.
        Properties lStored = new Properties();
        lStored.putAll(this);
        String lPassword = getProperty(PASSWORD);
        if (lPassword != null)
        {
            lStored.setProperty(PASSWORD, Encryptor.encrypt(lPassword));
        }
        lStored.store(anOutput, aComment);
    }
}
