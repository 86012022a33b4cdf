/*
 * Reads and writes SNMP settings held by the inherited wrapper: scalar flags through getString and
 * setString, and five-entry lists of user names, algorithms, keys, levels and addresses through
 * string arrays. The user, algorithm, key, level and address setters each read the current array,
 * pad it to five slots when shorter, write one index and store the array back with setStringArray.
 * The community read and write setters instead change the fetched array in place without storing
 * it again. getIPAddress, getCommunityLevel and getCommunityRead return null when the key gives no
 * array.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class SNMPConfigMessageWrapper extends MessageWrapper implements IMessageWrapper
{
    /**
     * Minimum slot counts for the padded lists; an array already at or above the count keeps its
     * length, so these are floors, not caps.
     */
    private final static int USERNAME_COUNT = 5;
    private final static int AUTHALGO_COUNT = 5;
    private final static int AUTHKEY_COUNT = 5;
    private final static int PRIVKEY_COUNT = 5;
    private final static int USERLEVEL_COUNT = 5;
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

    public void setSNMPV3Notification(String status)
    {
        super.setString("SNMPV3Notification", status);
    }

    public String getUserName(int index)
    {
        // No null check, so a missing array throws NullPointerException and an index past its end
        // throws ArrayIndexOutOfBoundsException.
        return super.getStringArray("SNMPV3UserName")[index];
    }

    public void setUserName(int index, String userName)
    {
        String[] currentUserName = super.getStringArray("SNMPV3UserName");
        // A shorter array is copied into a new five-slot array, and the new slots stay null.
        // Example: with length 3, index 4 gives [a, b, c, null, userName]. The key must already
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

    public String getAuthAlgo(int index)
    {
        return super.getStringArray("SNMPV3AuthAlgo")[index];
    }

    public void setAuthAlgo(int index, String authAlgo)
    {
        String[] currentAlgo = super.getStringArray("SNMPV3AuthAlgo");
        // Same padding as setUserName; an array already holding seven entries is not copied, so
        // index 6 is writable but index 7 still throws.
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
        // Returns null rather than throwing when the key holds no array; an index past the end
        // still throws.
        if (super.getStringArray("IPAddress") != null)
        {
            return super.getStringArray("IPAddress")[index];
        }
        return null;
    }

    public void setIPAddress(int index, String address)
    {
        String[] currentAddresses = super.getStringArray("IPAddress");
        // Unlike getIPAddress there is no null check: setting an address before the key holds an
        // array throws NullPointerException.
        if (currentAddresses.length < IP_ADDRESS_COUNT)
        {
            String[] temp = new String[IP_ADDRESS_COUNT];
            System.arraycopy(currentAddresses, 0, temp, 0, currentAddresses.length);
            currentAddresses = temp;
        }
        // After padding only indices 0 to 4 exist: with three stored addresses, index 4 lands in a
        // fresh slot while index 5 throws ArrayIndexOutOfBoundsException.
        currentAddresses[index] = address;
        super.setStringArray("IPAddress", currentAddresses);
    }

    public String getCommunityLevel(int index)
    {
        if (super.getStringArray("Level") != null)
        {
            return super.getStringArray("Level")[index];
        }
        return null;
    }

    public int getCommunityLevelCount()
    {
        // No null guard, unlike getCommunityLevel, so a missing Level array throws
        // NullPointerException here. The count covers Level only; Read and Write are indexed
        // alongside it without a length check.
        return super.getStringArray("Level").length;
    }

    public String getCommunityRead(int index)
    {
        if (super.getStringArray("Read") != null)
        {
            return super.getStringArray("Read")[index];
        }
        return null;
    }

    public void setCommunityRead(int index, String read)
    {
        // The new value is seen later only if the array getStringArray returned is the one the
        // wrapper holds, since nothing is stored back. Nothing pads it, so the index must be
        // inside its current length.
        String[] currentLevels = super.getStringArray("Read");
        currentLevels[index] = read;
    }

    public String getCommunityWrite(int index)
    {
        return super.getStringArray("Write")[index];
    }

    public void setCommunityWrite(int index, String write)
    {
        // Same in-place write as setCommunityRead, with no null check on Write.
        String[] currentLevels = super.getStringArray("Write");
        currentLevels[index] = write;
    }
}
