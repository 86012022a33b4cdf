package com.telvenix.dci.sm.utility;

import com.telvenix.dci.sm.logging.DCILog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

/**
 * UI Specific FileUtility class
 * This class will append the startup
 * path to the supplied filename so that
 * the system can properly locate the
 * supplied file.
 */
public class FileUtility
{
    // Key to the base path for this app
    private static final String BASE_PATH_KEY = "user.dir";

    // Jar file name
    private static final String JAR_FILE_NAME = "TimeCraft.jar";

    // The URL String separator.
    private static final String URL_SEP = "/";

    // The URL extension separator
    private static final String URL_EXT = ".";

    // The URL separator
    private static final String URL_FILE_SEP = "!/";

    // The jar file prefix for a string
    private static final String JAR_PREFIX = "jar:file:";

    // The file prefix for a string
    private static final String FILE_PREFIX = "file:";

    // The working directory the jar file is looked up in for this run
    static String basePath = System.getProperty(BASE_PATH_KEY);

    /**
     * Return the url for the input path that is
     * a jar file reference if this can be matched
     * to a known jar file.
     *
     *
     * @param aString String The input string to test for getting a URL
     * @return URL
     *@throws IOException
     */
    public static URL getURL(String aString) throws IOException
    {
        URL lURL = null;
        InputStream lStream = null;

        // The resource is first looked for inside the jar in the working directory. For example,
        // "images/logo.gif" becomes jar:file:<user.dir>/TimeCraft.jar!/images/logo.gif.
        lURL = getURLfromString(JAR_PREFIX + basePath + URL_SEP + JAR_FILE_NAME + URL_FILE_SEP, aString);

        if(lURL != null)
        {
            // A jar entry that cannot be opened is not an error; the lookup falls through to the
            // plain file URL.
            try
            {
                lStream = lURL.openStream();
                lStream.close();
            }
            catch(Exception e)
            {
                /* No operation. */
            }
        }

        if(lStream != null)
        {
            // Then we return since this worked.
            return lURL;
        }

        // The jar lookup failed, so use the 'File' URL
        lURL = getURLfromString(FILE_PREFIX, aString);

        // A null URL from getURLfromString also ends here, because the resulting
        // NullPointerException is caught. The IOException names the path as given.
        try
        {
            lStream = lURL.openStream();
            lStream.close();
        }
        catch(Exception e)
        {
            // Then none of our paths are really real, so raise our exception so the client knows we
            // could not find the resource as specified.
            throw new IOException("FileUtility IOException: " + aString);
        }

        return lURL;
    }

    /**
     * Return the inputstream for the input path which is
     * a jar file reference if this can be matched
     * to a known jar file
     *
     *
     * @param aString String The input string to test to see if it is a jar file.
     * @return InputStream
     * @throws IOException
     */
    public static InputStream getInputStream(String aString) throws IOException
    {
        URL lURL = null;
        boolean lIsLoadable = false;
        InputStream lStream = null;

        lURL = getURL(aString);

        // The URL is opened again here, and the returned stream belongs to the caller to close.
        return lURL.openStream();
    }

    /**
     * Build a URL from the input path and the token prefix.
     *
     *
     * @param aPrefix String The pre-string to append to the URL
     * @param aPath   String The path to convert
     * @return URL The url converted
     */
    private static URL getURLfromString(String aPrefix, String aPath)
    {
        URL lURL = null;
        StringBuffer lBuffer = new StringBuffer();
        // The path is split on both '.' and the platform separator, and the last token is taken as
        // the extension. With '/' as the separator, "images/logo.gif" gives "images/logo.gif",
        // while "a.b.txt" gives "a/b.txt".
        StringTokenizer lTokenizer = new StringTokenizer(aPath, URL_EXT + File.separator);
        int lTokenCount = lTokenizer.countTokens();

        lBuffer.append(aPrefix);
        // An empty path, or one made only of dots and separators, has no token, so nextToken()
        // throws NoSuchElementException.
        lBuffer.append(lTokenizer.nextToken());

        if(lTokenCount > 1)
        {
            // The loop stops two tokens short because the first token is already appended and the
            // last is kept for the extension.
            for(int i = 0; i < (lTokenCount - 2); i++)
            {
                lBuffer.append(URL_SEP);
                lBuffer.append(lTokenizer.nextToken());
            }

            lBuffer.append(URL_EXT + lTokenizer.nextToken());
        }

        // A malformed URL is only logged at debug level and yields null, so callers must check the
        // result.
        try
        {
            lURL = new URL(lBuffer.toString());
        }
        catch(MalformedURLException mre)
        {
            DCILog.debug("FileUtility Exception (OK): \n" + mre + "\n" + mre.getMessage());
        }
        catch(Exception e)
        {
            DCILog.debug("FileUtility Exception (OK): \n" + e + "\n" + e.getMessage());
        }

        return lURL;
    }
}
