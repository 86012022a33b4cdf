package com.telvenix.dci.sm.comms.simcontext;

import java.util.StringTokenizer;

/**
 * The <code>SimSSUCardTL</code> is a utility class for parsing files for TL SSU emulation.
 * It parses a file into a HashMap, which we search for TEST entries.
 *
 * <p>Package: com.telvenix.dci.sm.comms.simcontext</p>
 *
 * @see AbstractGenTstElement
 */
public class SimSSUCardTL extends AbstractGenTstElement {

    /**
     * Number of ':' delimiters preceding the CTAG field of a command.
     */
    private static final int CTAG_POS = 3;

    /**
     * The name of the demo network element.
     */
    private String NEName;

    /**
     * The name we will report as the date of the message for the demo network element.
     */
    private String NEDate;

    /**
     * When simulating returns, chose what type of return:
     * <br> 0 - return a successful condition.
     * <br> 1 - return a failed condition.
     * <br> 3 - delay successful
     * <br> 4 - delay unsuccessful
     * Only 0 and 1 produce a response.
     */
    private byte returnType = 0;

    /**
     * Return type meaning success.
     */
    private final byte RETURN_SUCCESS = 0;

    /**
     * Return type meaning failure.
     */
    private final byte RETURN_FAIL = 1;

    /**
     * Return type meaning success with delay.
     */
    private final byte RETURN_DELAY_SUCCESS = 3;

    /**
     * Return type meaning failure with delay.
     */
    private final byte RETURN_DELAY_FAIL = 4;

    /**
     * Demo return success return.
     */
    private final String DEFAULT_SUCCESS = "COMPLD";

    /**
     * Default result used for Demo when returnType is 1.
     */
    private final String DEFAULT_FAIL = "DENY";

    /**
     * Save the last simulated command used.
     */
    private String lastSimulatedCommand = ";";

    /**
     * Default Constructor. Set up the HashMap respsonder for a demo.
     * @param aFileName String name of the file to parse
     * @param aFilePath String path where aFileName can be found
     * @param aDel String delimiter for string tokenizing
     */
    public SimSSUCardTL(String aFileName, String aFilePath, String aDel) {
        super(aFileName, aFilePath, aDel);
    }

    /**
     * Setup the Demo environment.
     * @param aName String aName of the NE card name.
     * @param aDate String the date of the card for reporting to APIs.
     */
    public void setupDemo(String aName, String aDate) {
        NEName = aName;
        NEDate = aDate;
    }

    /**
     * By passing these details successfull fail is set within the
     * emulator.
     * @param aLevel byte enum with the level we want to set the code to.
     */
    public void setSuccess(byte aLevel) {
        returnType = aLevel;
    }

    /**
     * Start simulate of a TL CTAG request match in the form of a string output.
     * @param aKey String TL command
     * @param aCTAG String CTAG for request
     * @return String TL command an the response of outputResult String with data constructed
     * around outputResult from the HashMap.
     */
    public synchronized String Match(String aKey, String aCTAG) {
        String lReturn = null;
        String lMatchResponse = null;
        // The lookup key has its CTAG field blanked, so one map entry serves every CTAG. The CTAG
        // only goes into the built response.
        lMatchResponse = getMatch(getMapKey(aKey, aCTAG));
        if (lMatchResponse != null) {
            // An unmatched key gives null, as does any returnType other than the two handled here.
            switch (returnType) {
                case RETURN_SUCCESS:
                    lReturn = buildSuccess(lMatchResponse, aCTAG, null);
                    break;
                case RETURN_FAIL:
                    lReturn = buildFail(aCTAG, null, null);
                    break;
                default:
                    break;
            }
        }
        return lReturn;
    }

    /**
     * Return the last simulated command used.
     * @return String last simulated command used.
     */
    protected String getSimulatedCommand() {
        return lastSimulatedCommand;
    }

    /**
     * Parse the map key and return a string which correctly embodies the input request.
     * The CTAG field is blanked so the same map entry matches any CTAG. The command
     * with the given CTAG is saved as the last simulated command.
     *
     * @param aKey String input command to map/search for a file.
     * @param aCTAG String CTAG corresponding to this transaction
     * @return String the key for the request
     */
    private String getMapKey(String aKey, String aCTAG) {
        // Side effect: lastSimulatedCommand keeps the real CTAG, e.g. "rtrv-alm:ssu1:all:123;".
        // This runs under the lock held by Match.
        lastSimulatedCommand = getPartialKey(aKey, aCTAG) + ";";
        return getPartialKey(aKey, null);

    }

    /**
     * Rebuild the command in lower case without its trailing ';', with the CTAG field
     * replaced by aCTAG (left empty when aCTAG is null).
     * @param aKey String input command to map/search for a file.
     * @param aCTAG String CTAG corresponding to this transaction.
     * @return String the parsed key for searching.
     */
    private String getPartialKey(String aKey, String aCTAG) {
        if (aCTAG == null) {
            aCTAG = "";
        }
        String lTruncKey;
        // Keys read with ';' as the file delimiter never end in ';', so stripping it lets commands
        // with or without it match.
        if (aKey.endsWith(";")) {
            lTruncKey = aKey.substring(0, aKey.length() - 1);
        } else {
            lTruncKey = aKey;
        }

        StringBuffer lMapKey = new StringBuffer();
        // Example: "RTRV-ALM:SSU1:ALL:123;" with a null CTAG gives "rtrv-alm:ssu1:all:". Fields
        // after the CTAG are kept, so "ACT-USER:SSU1:ADMIN:7::pw" gives
        // "act-user:ssu1:admin:::pw".
        StringTokenizer lTokens = new StringTokenizer(lTruncKey, ":", true);
        int lCountParams = 0;
        String lTempToken;

        while (lTokens.hasMoreTokens()) {
            lTempToken = lTokens.nextToken();
            if (lTempToken.equals(":")) {
                ++lCountParams;
                lMapKey.append(":");
                continue;
            }
            // lCountParams counts the colons seen so far, so this is the field after the third
            // ':'. Map file keys must leave that field empty to be found.
            if (lCountParams == CTAG_POS) {
                // This is a reference comparison. A null CTAG became the same "" literal above,
                // and appending an empty string would add nothing anyway.
                if (aCTAG != "") { lMapKey.append(aCTAG); }
                continue;
            }
            lMapKey.append(lTempToken);
        }
        return lMapKey.toString().toLowerCase();
    }

    /**
     * Create an in-progress TL String header for the given CTAG.
     *
     * @param outputResult String
     * @param aCTAG - String CTAG of the request
     * @param aResult RESULT of the TL command
     * @return String the TL command returned from the switch
     */
    private String buildContinued(String outputResult, String aCTAG, String aResult) {
        StringBuffer lBuf = new StringBuffer("\r\n\n");

        lBuf.append("   " + NEName);
        if (NEDate != null) {
            lBuf.append(" " + NEDate);
        }
        lBuf.append("/r/n");
        lBuf.append("IP " + aCTAG + "\r\n");
        lBuf.append("<");

        return lBuf.toString();
    }

    /**
     * Create Success TL String with the basic contents of an Success <code>buildSuccess()</code>.
     * @param outputResult String
     * @param aCTAG - String CTAG of the request
     * @param aResult RESULT of the TL command
     * @return String the TL command returned from the switch
     */
    private String buildSuccess(String outputResult, String aCTAG, String aResult) {
        // With NEName "SSU1", the default date, CTAG "12" and response "X", this gives "\r\n\n
        // SSU1 00-11-14 17-29-48\r\nM  12 COMPLD\r\nX;". Before setupDemo, NEName is null and
        // prints as "null".
        StringBuffer lBuf = new StringBuffer("\r\n\n");

        lBuf.append("   " + NEName);
        if (NEDate != null) {
            lBuf.append(" " + NEDate);
        }
        if (aResult == null) { aResult = DEFAULT_SUCCESS; }
        lBuf.append("\r\n");
        lBuf.append("M  " + aCTAG + " " + aResult + "\r\n");
        lBuf.append(outputResult);
        lBuf.append(";");

        return lBuf.toString();
    }

    /**
     * Create fail TL String for the given CTAG, with the error code given by errType.
     *
     * @param aCTAG String CTAG of the request
     * @param aResult String RESULT of the TL command
     * @param errType String is put into the DENIED command to denote the type of failure
     * @return String the TL command returned from the switch
     */
    private String buildFail(String aCTAG, String aResult, String errType) {
        StringBuffer lBuf = new StringBuffer("\r\n\n");

        lBuf.append("   " + NEName);
        if (NEDate != null) {
            lBuf.append(" " + NEDate);
        }
        // With the defaults, the reply carries "M  <ctag> DENY" followed by a line "   ICNV".
        if (errType == null) { errType = "ICNV"; }
        if (aResult == null) { aResult = DEFAULT_FAIL; }
        lBuf.append("\r\n");
        lBuf.append("M  " + aCTAG + " " + aResult + "\r\n");
        lBuf.append("   ");
        lBuf.append(errType);
        lBuf.append("\r\n");
        lBuf.append(";");

        return lBuf.toString();
    }
}
