/*
 * Contract for string-based messages. The three kinds of value are stored under separate names,
 * and getString never returns null.
 */
package com.telvenix.dci.sm.messaging;

import com.telvenix.dci.sm.properties.IProperties;

import java.util.Set;

/**
 * A message of named strings, string arrays and arrays of string arrays. A string name that was
 * never set reads as an empty string; an array name that was never set gives null.
 */
public interface IStringMessage extends IMessage, IProperties
{
    String getString(String aName);

    void setString(String aName, String aValue);

    /**
     * Unlike getString, unset array names give null, so callers must check for it.
     */
    String[] getStringArray(String aName);

    void setStringArray(String aName, String[] aValue);

    String[][] getStringArrayofArray(String aName);

    void setStringArrayofArray(String aName, String[][] aValue);

    /**
     * The names of the plain string entries, in the order they were first set.
     */
    Set getSet();

    /**
     * A copy with its own entries, so that changing the copy leaves this message as it is.
     */
    Object clone();
}
