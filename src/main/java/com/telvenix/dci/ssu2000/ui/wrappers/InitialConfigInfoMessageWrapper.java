package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

import java.util.StringTokenizer;

/**
 * This class provides the methods to access an InitialConfigInfoMessage.
 * 
 * 
 */
public class InitialConfigInfoMessageWrapper extends MessageWrapper implements ISSU2000, ICard, IAlarmStatusIndicatorWrapper {

    /**
     * Split by getRackNumber and getAIDNumber, so every other use of the AID depends on its token
     * layout.
     */
    @Override
    public String getAID() {

        return super.getString("AID");
    }

    @Override
    public String getName() {

        return super.getString("Description");

    }

    @Override
    public String getAlarm() {

        // The alarm is the NotificationCode field, not HighestAlarm; getHighestAlarm reads that
        // one separately.
        return super.getString("NotificationCode");

    }

    /**
     * Get the whole part number of the module, i.e. the hardware part number with surrounding white space and all '-' characters
     * removed.
     * 
     * 
     * @return String representation of the part number for the module.
     */
    public String getWholePartNumber() {
        return parsePartNumber(super.getString("HardwarePart"));
    }

    @Override
    public String getItemNumber() {
        // Item number is the raw hardware part with dashes kept; getWholePartNumber gives the
        // stripped form.
        return getHardwarePartNumber();
    }

    @Override
    public String getItemNumberAsInteger() {
        return getHardwarePartNumberAsInteger();
    }

    /**
     * Access the hardware part number from the wrapper.
     * 
     * @return Current hardware part number.
     */
    public String getHardwarePartNumber() {

        return super.getString("HardwarePart");
    }

    /**
     * <BR>
     * <DD>Get the hardware part number as an integer by parsing out any non-whole number characters</DD>
     * </BR>
     * 
     * @return String that contains the hardware number parsed to and integer
     */
    public String getHardwarePartNumberAsInteger() {
        return WrapperUtility.parseNumber(getHardwarePartNumber());
    }

    /**
     * Access the software part number from the wrapper.
     * 
     * @return Current software part number.
     */
    public String getSoftwarePartNumber() {

        return super.getString("SoftwarePart");
    }

    /**
     * Get the software part as integer by parsing out any non integer data.
     * 
     * @return String that represents the software part as an integer
     */
    public String getSoftwarePartAsInteger() {
        return WrapperUtility.parseNumber(getSoftwarePartNumber());
    }

    /**
     * <BR>
     * <DD>Get the software revision letter, if there is one.</DD>
     * </BR>
     * 
     * @return String that contains the software letter
     */
    @Override
    public String getSoftwareRevisionLetter() {
        // The letter comes from SoftwareRevision, not from SoftwarePart.
        return WrapperUtility.parseLetter(getSoftwareRevision());
    }

    /**
     * Access the status attribute of the module from the wrapper.
     * 
     * @return Current status of the wrapper.
     */
    @Override
    public String getStatus() {

        return super.getString("Status");
    }

    /**
     * Access the revision attribute of the module from the wrapper.
     * 
     * @return Current revision of the wrapper.
     */
    @Override
    public String getRevision() {

        return super.getString("Revision");
    }

    /**
     * Access the software revision attribute of the module from the wrapper.
     * 
     * @return Current software revision of the wrapper.
     */
    @Override
    public String getSoftwareRevision() {

        return super.getString("SoftwareRevision");
    }

    @Override
    public boolean isCurrentRack(int currentRackNumber) {

        // Any exception from getRackNumber propagates, so a malformed AID throws instead of
        // returning false.
        if (currentRackNumber == getRackNumber()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getRackNumber() {

        // The delimiter string is a set of characters, so 'S', ',' and 'A' each split; e.g. "S1A5"
        // gives tokens "1" and "5", so rack 1.
        StringTokenizer token = new StringTokenizer(getAID(), "S,A");

        // Throws NoSuchElementException if the AID yields no token and NumberFormatException if
        // the first token is not an integer.
        return Integer.parseInt(token.nextToken());
    }

    /**
     * @return the first two tokens of the AID concatenated
     */
    @Override
    public String getAIDNumber() {

        StringTokenizer token = new StringTokenizer(getAID(), "S,A");

        // Needs at least two tokens; "S1A5" gives "15".
        return new String(token.nextToken() + token.nextToken());
    }

    @Override
    public String getIndex() {

        StringBuffer returnString = new StringBuffer();

        // The rack appears twice: for "S1A5" the index is "1" + "15" = "115".
        returnString.append(getRackNumber());
        returnString.append(getAIDNumber());

        return returnString.toString();
    }

    /**
     * @param aPartNo
     * @return model number minus any surrounding white space and dash characters
     */
    private String parsePartNumber(String aPartNo) {
        // Consecutive dashes give no empty tokens, so " 12--34 " becomes "1234"; a blank or
        // all-dash value becomes "". aPartNo must not be null.
        StringTokenizer partTokens = new StringTokenizer(aPartNo.trim(), "-");
        String partNo = "";
        while (partTokens.hasMoreTokens()) {
            partNo += partTokens.nextToken();
        }
        return partNo;
    }

    /**
     * @param aPartNo
     * @return text before the first dot
     */
    @SuppressWarnings("unused")
    private String parseRevLetter(String aPartNo) {
        StringTokenizer revTokens = new StringTokenizer(aPartNo.trim(), ".");
        return revTokens.nextToken();
    }

    @Override
    public String getHighestAlarm() {
        return super.getString("HighestAlarm");
    }

    /**
     * getModuleName and getModuleStatus are aliases for getName and getStatus.
     */
    @Override
    public String getModuleName() {
        return getName();
    }

    @Override
    public String getModuleStatus() {
        return getStatus();
    }

}
