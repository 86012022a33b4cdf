/*
 * Minimal contract for reading and writing named string properties.
 */
package com.telvenix.dci.sm.properties;

/**
 * Named string properties, such as the connection settings that the PD router holds.
 */
public interface IProperties
{
    String getString(String aName);

    void setString(String aName, String aValue);
}
