package com.telvenix.dci.sm.comms.simcontext;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.logging.DCILog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * AbstractGenTstElement A basic implementation for file based Match command
 * emulation.
 */
public abstract class AbstractGenTstElement implements IDCI {

    /**
     * Map for TL Command - Response File based lookups.
     */
    protected Map requestsAndResponses = new HashMap();

    /**
     * string delimiter for map parsing.
     */
    protected String tstDel;

    /**
     * Default constructor. Populates a HashMap from the parameter aFileName, whose
     * commands and responses are separated by aDel. Lines starting at '#' are skipped.
     * @param aFileName String name of the file to parse
     * @param aFilePath String path where aFileName can be found
     * @param aDel String delimiter for string tokenizing
     */
    public AbstractGenTstElement(final String aFileName, final String aFilePath,
            final String aDel) {
        super();
        tstDel = aDel;

        // A missing or unreadable file is only logged. The map stays empty, so every getMatch
        // returns null.
        try {
            readMap(aFilePath + aFileName);
        } catch (IOException e) {
            DCILog.debug("ERROR::AbstractGenTstElement::constructor - " + aFilePath
                    + aFileName + "  :Map file read failed");
        }
    }

    /**
     * Loads the Map requestsAndResponses with parsed text from aFileName.
     * @param aFileName String name of the file to parse
     * @throws IOException
     */
    private void readMap(final String aFileName) throws IOException {
        char aChar;
        // This starts at 0, so the first pass appends a NUL character before anything is read. The
        // trim in parseMap strips it from the first key.
        int charCode = 0;
        StringBuffer lFileContents = new StringBuffer();
        BufferedReader fileIn = new BufferedReader(new FileReader(aFileName));
        StringTokenizer tokens;

        while (charCode != -1) {
            aChar = (char) charCode;
            // A '#' anywhere in a line drops it and the rest of that line, line break included.
            if (aChar == '#') {
                fileIn.readLine();
            } else {
                lFileContents.append(aChar);
            }
            charCode = fileIn.read();
        }
        fileIn.close();
        // Every character of tstDel is a delimiter, and runs of delimiters give no empty tokens.
        // Neither request nor response text may contain one.
        tokens = new StringTokenizer(lFileContents.toString(), tstDel);
        parseMap(tokens);
    }

    /**
     * Tokens come in pairs: the first is the request, the second its response.
     * Each request (trimmed, lower case) is put into the Map requestsAndResponses
     * together with its response, minus the response's first two characters.
     * @param aTokenString tokens alternating between request and response.
     */
    private void parseMap(final StringTokenizer aTokenString) {
        while (aTokenString.hasMoreTokens()) {
            // getMatch lower-cases the same way, so lookups ignore case. A later duplicate request
            // replaces the earlier one.
            final String lKey = aTokenString.nextToken().trim().toLowerCase();
            // With an odd token count, the last request has no response and is dropped.
            if (aTokenString.hasMoreTokens()) {
                // A response shorter than two characters throws here. With ';' as delimiter, the
                // token "\r\n   OK" is stored as "   OK".
                final String lData = aTokenString.nextToken().substring(2);
                this.requestsAndResponses.put(lKey, lData);
            }
        }
    }

    /**
     * Size of the map in tests.
     * @return int Size of the map in tests.
     */
    protected int getSize() {
        return this.requestsAndResponses.size();
    }

    /**
     * Map contents for tests.
     * @return Map Map contents for tests.
     */
    public Map getMap() {
        // This is the live map, not a copy, so changes made through it affect lookups.
        return this.requestsAndResponses;
    }

    /**
     * Create a copy of the internal map.
     * @param aNewMap Map not used
     * @return Map the copy of the emulator map
     */
    public Map copyMap(final Map aNewMap) {
        // aNewMap is ignored. The result is a fresh shallow copy.
        Map lMap = new HashMap();
        lMap.putAll(requestsAndResponses);
        return lMap;
    }

    /**
     * getMatch
     * @param aMatch - string entry related to the TL to be looked up
     * @return String that matches the TL entry in the Map
     */
    protected String getMatch(final String aMatch) {
        final String lMatch = aMatch.toLowerCase();
        if (this.requestsAndResponses.containsKey(lMatch)) {
            return (String) this.requestsAndResponses.get(lMatch);
        }
        return null;
    }

    /**
     * @param aKey String TL command partial
     * @param aCTAG String CTAG for the request
     * @return String RESPONSE from the TL command
     */
    public abstract String Match(String aKey, String aCTAG);


}
