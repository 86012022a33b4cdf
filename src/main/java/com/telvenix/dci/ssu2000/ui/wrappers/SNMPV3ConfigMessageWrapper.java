/*
 * Holds the SNMPv3 form of the SNMP settings: the same flags, padded five-entry lists and
 * community arrays as SNMPConfigMessageWrapper, plus the engine ID and per-manager names and IP
 * addresses. Apart from the community read and write setters, each list setter reads the current
 * array, copies it into a new five-slot array when shorter, writes one index and stores it back
 * with setStringArray, so one call changes one entry. Of the indexed getters, getManagerIP alone
 * returns null for a missing array; the rest index directly and throw.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class SNMPV3ConfigMessageWrapper extends MessageWrapper implements IMessageWrapper
{
    /**
     * Each count is a floor for padding, not a limit: an array already holding six entries is
     * stored back at six.
     */
    private final static int USERNAME_COUNT = 5;
    private final static int AUTHALGO_COUNT = 5;
    private final static int AUTHKEY_COUNT = 5;
    private final static int PRIVKEY_COUNT = 5;
    private final static int USERLEVEL_COUNT = 5;
    private final static int MANAGERNAME_COUNT = 5;
    private final static int MANAGERIP_COUNT = 5;
    private final static int IP_ADDRESS_COUNT = 5;

    public String getSNMPStatus()
    {
        return super.getString("SNMP");
    }

    public void setSNMPStatus(String status)
    {
        super.setString("SNMP", status);
    }

    public String getSNMPV3Notification()
    {
        return super.getString("SNMPV3Notification");
    }

    public String getSNMPEnginID()
    {
        // Key EnginID is shared by this getter and setSNMPEnginID, so both must keep the same
        // spelling.
        return super.getString("EnginID");
    }

    public void setSNMPEnginID(String EnginID)
    {
        super.setString("EnginID", EnginID);
    }

    public void setSNMPV3Notification(String status)
    {
        super.setString("SNMPV3Notification", status);
    }

    public String getUserName(int index)
    {
        // Throws ArrayIndexOutOfBoundsException for an index at or past the stored length, for
        // example index 5 after a padded five-slot array.
        return super.getStringArray("SNMPV3UserName")[index];
    }

    public void setUserName(int index, String userName)
    {
        String[] currentUserName = super.getStringArray("SNMPV3UserName");
        // A shorter array is copied into a new five-slot array, and the new slots stay null.
        // Example: with length 2, index 3 gives [a, b, null, userName, null]. The key must already
        // hold an array, or reading length throws NullPointerException.
        if (currentUserName.length < USERNAME_COUNT)
        {
            String[] temp = new String[USERNAME_COUNT];
            System.arraycopy(currentUserName, 0, temp, 0, currentUserName.length);
            currentUserName = temp;
        }
        currentUserName[index] = userName;
        super.setStringArray("SNMPV3UserName", currentUserName);
    }

    public String getManagerName(int index)
    {
        return super.getStringArray("SNMPV3ManagerName")[index];
    }

    public void setManagerName(int index, String managerName)
    {
        String[] currentManagerName = super.getStringArray("SNMPV3ManagerName");
        // With an empty stored array, index 0 gives [managerName, null, null, null, null]; a null
        // array instead throws NullPointerException on length.
        if (currentManagerName.length < MANAGERNAME_COUNT)
        {
            String[] temp = new String[MANAGERNAME_COUNT];
            System.arraycopy(currentManagerName, 0, temp, 0, currentManagerName.length);
            currentManagerName = temp;
        }
        currentManagerName[index] = managerName;
        super.setStringArray("SNMPV3ManagerName", currentManagerName);
    }

    public String getManagerIP(int index)
    {
        // A missing manager IP array gives null here, unlike setManagerIP, which throws
        // NullPointerException for the same state.
        if (super.getStringArray("SNMPV3ManagerIP") != null)
        {
            return super.getStringArray("SNMPV3ManagerIP")[index];
        }
        return null;
    }

    public void setManagerIP(int index, String managerIP)
    {
        String[] currentManagerIP = super.getStringArray("SNMPV3ManagerIP");
        if (currentManagerIP.length < MANAGERIP_COUNT)
        {
            String[] temp = new String[MANAGERIP_COUNT];
            System.arraycopy(currentManagerIP, 0, temp, 0, currentManagerIP.length);
            currentManagerIP = temp;
        }
        // When the stored array had fewer than five entries the writable range is 0 to 4; index 5
        // then throws ArrayIndexOutOfBoundsException.
        currentManagerIP[index] = managerIP;
        super.setStringArray("SNMPV3ManagerIP", currentManagerIP);
    }

    public String getAuthAlgo(int index)
    {
        return super.getStringArray("SNMPV3AuthAlgo")[index];
    }

    public void setAuthAlgo(int index, String authAlgo)
    {
        String[] currentAlgo = super.getStringArray("SNMPV3AuthAlgo");
        // Same pattern as setUserName; with seven stored algorithms nothing is copied and index 6
        // is set in place before the array is stored back.
        if (currentAlgo.length < AUTHALGO_COUNT)
        {
            String[] temp = new String[AUTHALGO_COUNT];
            System.arraycopy(currentAlgo, 0, temp, 0, currentAlgo.length);
            currentAlgo = temp;
        }
        currentAlgo[index] = authAlgo;
        super.setStringArray("SNMPV3AuthAlgo", currentAlgo);
    }

    public String getAuthKey(int index)
    {
        return super.getStringArray("SNMPV3AuthKey")[index];
    }

    public void setAuthKey(int index, String authKey)
    {
        String[] currentKey = super.getStringArray("SNMPV3AuthKey");
        // Auth and privacy keys are padded independently, so setting auth key 3 leaves the privacy
        // key array at whatever length it had.
        if (currentKey.length < AUTHKEY_COUNT)
        {
            String[] temp = new String[AUTHKEY_COUNT];
            System.arraycopy(currentKey, 0, temp, 0, currentKey.length);
            currentKey = temp;
        }
        currentKey[index] = authKey;
        super.setStringArray("SNMPV3AuthKey", currentKey);
    }

    public String getPrivKey(int index)
    {
        return super.getStringArray("SNMPV3PrivKey")[index];
    }

    public void setPrivKey(int index, String privKey)
    {
        String[] currentKey = super.getStringArray("SNMPV3PrivKey");
        if (currentKey.length < PRIVKEY_COUNT)
        {
            String[] temp = new String[PRIVKEY_COUNT];
            System.arraycopy(currentKey, 0, temp, 0, currentKey.length);
            currentKey = temp;
        }
        currentKey[index] = privKey;
        super.setStringArray("SNMPV3PrivKey", currentKey);
    }

    public String getUserLevel(int index)
    {
        return super.getStringArray("SNMPV3UserLevel")[index];
    }

    public void setUserLevel(int index, String userLevel)
    {
        String[] currentUserLevel = super.getStringArray("SNMPV3UserLevel");
        if (currentUserLevel.length < USERLEVEL_COUNT)
        {
            String[] temp = new String[USERLEVEL_COUNT];
            System.arraycopy(currentUserLevel, 0, temp, 0, currentUserLevel.length);
            currentUserLevel = temp;
        }
        currentUserLevel[index] = userLevel;
        super.setStringArray("SNMPV3UserLevel", currentUserLevel);
    }

    public String getTrapOn()
    {
        return super.getString("TrapOn");
    }

    public void setTrapOn(String trap)
    {
        super.setString("TrapOn", trap);
    }

    public String getKeepAlive()
    {
        return super.getString("KeepAlive");
    }

    public void setKeepAlive(String keepAlive)
    {
        super.setString("KeepAlive", keepAlive);
    }

    public String getIPAddress(int index)
    {
        // No null check here, so unlike getManagerIP a missing IPAddress array throws
        // NullPointerException.
        return super.getStringArray("IPAddress")[index];
    }

    public void setIPAddress(int index, String address)
    {
        String[] currentAddresses = super.getStringArray("IPAddress");
        if (currentAddresses.length < IP_ADDRESS_COUNT)
        {
            String[] temp = new String[IP_ADDRESS_COUNT];
            System.arraycopy(currentAddresses, 0, temp, 0, currentAddresses.length);
            currentAddresses = temp;
        }
        currentAddresses[index] = address;
        super.setStringArray("IPAddress", currentAddresses);
    }

    public String getCommunityLevel(int index)
    {
        // Getter and count both read Level, so valid indices run from 0 to
        // getCommunityLevelCount() minus 1.
        return super.getStringArray("Level")[index];
    }

    public int getCommunityLevelCount()
    {
        // Reads only the Level array's length; Read and Write are indexed with the same row
        // numbers but their lengths are not checked.
        return super.getStringArray("Level").length;
    }

    public String getCommunityRead(int index)
    {
        return super.getStringArray("Read")[index];
    }

    public void setCommunityRead(int index, String read)
    {
        String[] currentLevels = super.getStringArray("Read");
        // No setStringArray follows, so the new value is seen later only if getStringArray handed
        // back the wrapper's own array; the array is not padded, so the index must already exist.
        currentLevels[index] = read;
    }

    public String getCommunityWrite(int index)
    {
        return super.getStringArray("Write")[index];
    }

    public void setCommunityWrite(int index, String write)
    {
        String[] currentLevels = super.getStringArray("Write");
        // Same in-place write as setCommunityRead, on the Write array.
        currentLevels[index] = write;
    }
}
