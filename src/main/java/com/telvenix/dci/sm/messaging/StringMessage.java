/*
 * Map-backed string message. Plain strings, arrays and arrays of arrays go in three separate
 * insertion-ordered maps, so one name can hold a value of each kind independently. Reads of
 * missing strings are turned into empty strings; reads of missing arrays return null. The text
 * dump lists the three maps in turn, and toString reuses it.
 */
package com.telvenix.dci.sm.messaging;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The string message: named strings, string arrays and arrays of string arrays.
 */
public class StringMessage implements IStringMessage
{
    private String messageID;
    /**
     * Keys keep the order in which they were first set, and getSet and the dump follow it.
     */
    private final Map<String, String> strings = new LinkedHashMap<String, String>();
    private final Map<String, String[]> arrays = new LinkedHashMap<String, String[]>();
    private final Map<String, String[][]> arraysOfArrays = new LinkedHashMap<String, String[][]>();

    public StringMessage(String aMessageID)
    {
        messageID = aMessageID;
    }

    public String getMessageID()
    {
        return messageID;
    }

    public void setMessageID(String aMessageID)
    {
        messageID = aMessageID;
    }

    /** A name never set, or set to null, reads as an empty string: callers test values with equals("") and read until the first empty key. */
    public String getString(String aName)
    {
        String lValue = strings.get(aName);
        // For example, after setString("AID", null) the value read back is "", the same as for a
        // name never set.
        return lValue == null ? "" : lValue;
    }

    public void setString(String aName, String aValue)
    {
        strings.put(aName, aValue);
    }

    public String[] getStringArray(String aName)
    {
        // No empty-value rule here: a missing name gives null.
        return arrays.get(aName);
    }

    public void setStringArray(String aName, String[] aValue)
    {
        arrays.put(aName, aValue);
    }

    public String[][] getStringArrayofArray(String aName)
    {
        return arraysOfArrays.get(aName);
    }

    public void setStringArrayofArray(String aName, String[][] aValue)
    {
        arraysOfArrays.put(aName, aValue);
    }

    public Set getSet()
    {
        // The names of the plain strings only; array names are not included.
        return strings.keySet();
    }

    public String getObjectAsString()
    {
        // Gives, for example, "Message ID: X", then "  AID = 1", then "  List = [a, b]", each on
        // its own line.
        StringBuilder lText = new StringBuilder("Message ID: " + messageID);
        for (Map.Entry<String, String> lEntry : strings.entrySet())
        {
            lText.append("\n  ").append(lEntry.getKey()).append(" = ").append(lEntry.getValue());
        }
        for (Map.Entry<String, String[]> lEntry : arrays.entrySet())
        {
            lText.append("\n  ").append(lEntry.getKey()).append(" = ")
                    .append(Arrays.toString(lEntry.getValue()));
        }
        for (Map.Entry<String, String[][]> lEntry : arraysOfArrays.entrySet())
        {
            lText.append("\n  ").append(lEntry.getKey()).append(" = ")
                    .append(Arrays.deepToString(lEntry.getValue()));
        }
        return lText.toString();
    }

    public Object clone()
    {
        StringMessage lCopy = new StringMessage(messageID);
        // The copy gets its own maps, so putting or replacing an entry in the copy leaves this
        // message's maps unchanged.
        lCopy.strings.putAll(strings);
        lCopy.arrays.putAll(arrays);
        lCopy.arraysOfArrays.putAll(arraysOfArrays);
        return lCopy;
    }

    public String toString()
    {
        // Makes string concatenation and logging show the full contents.
        return getObjectAsString();
    }
}
