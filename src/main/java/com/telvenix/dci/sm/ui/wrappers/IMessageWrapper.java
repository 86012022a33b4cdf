package com.telvenix.dci.sm.ui.wrappers;

import com.telvenix.dci.sm.messaging.IStringMessage;

import java.awt.Container;

/**
 * This Interface vends request/property access intended by new style message wrappers.
 *
 *
 */
public interface IMessageWrapper {
    /**
     * Separates a property name from an element index in a Swing component's name. For example,
     * "Speed|2" writes element 2 of the array property "Speed". StringTokenizer treats the bar as
     * a plain character.
     */
    public final static String ARRAY_DELIMITER = "|";
    /**
     * Splits a radio button's name into a property name and a value. For example, "Mode:Auto" sets
     * Mode to "Auto" when the button is selected.
     */
    public final static String VALUE_DELIMITER = ":";
    /**
     * Method getString gets a String out of this Message.
     *
     * @param aName
     *            String
     * @return String the value
     */
    public String getString(String aName);

    /**
     * Method getStringArray gets a String[] out of this MessageWrapper.  If the
     * property is a single String, this will return a String array with one element.
     *
     * @param aName
     *            String
     * @return String[] the value
     */
    public String[] getStringArray(String aName);

    /**
     * Method getStringArrayOfArray gets a String[][] out of this MessageWrapper.  If
     * the property if a single String or String[], this will return a String[][] with
     * one element in the row and column direction.
     *
     * @param aName
     *            String
     * @return String[][] the value
     */
    public String[][] getStringArrayofArray(String aName);

    /**
     * Method setString sets a String in this MessageWrapper's BaseMessage field.
     *
     * @param aName
     *            String the property name
     * @param aValue
     *            String the property value
     */
    public void setString(String aName, String aValue);

    /**
     * Method setStringArray sets a String[] in this MessageWrapper's BaseMessage
     * field.
     *
     * @param aName
     *            String the property name
     * @param anArrayValue
     *            String[] the property value, a String[]
     */
    public void setStringArray(String aName, String[] anArrayValue);

    /**
     * Method setStringArrayOfArray sets a String[][] in this MessageWrapper's
     * BaseMessage field.
     *
     * @param aName
     *            String the property name
     * @param anArrayValue
     *            String[][] the property value, a String[][]
     */
    public void setStringArrayofArray(String aName, String[][] anArrayValue);

    /**
     * Method setWrapperMessage takes the message wrapped by the given wrapper
     * as the contents of this wrapper.
     *
     * @param newMsg
     *            the wrapper whose message is to be used
     */
    public void setWrapperMessage( IMessageWrapper newMsg );

    /**
     * Method getModuleName returns the module name associated with this MessageWrapper.
     *
     * @return String the module name
     */
    public String getModuleName();

    /**
     * Method setWrapperMessage sets the StringMessage wrapped by this wrapper.
     *
     * @param newMsg
     *            the StringMessage to wrap
     */
    public void setWrapperMessage( IStringMessage newMsg );

    /**
     * Returns Aid.
     *
     * @return String the value
     */
    public String getAID();

    /**
     * Method getWrapperMessage returns the wrapped StringMessage.
     *
     * @return IStringMessage the wrapped message
     */
    public IStringMessage getWrapperMessage();

    /**
     * Method getMessageID returns the ID of the wrapped message.
     *
     * @return String the message ID
     */
    public String getMessageID();

    /**
     * Method isValidMessage returns whether or not this message is taking to an
     * internal message or not.
     *
     * @return TRUE if the message is valid.
     */
    public boolean isValidMessage();
    /**
     * The method is to update the values in the MessageWrapper class
     * from the enteries in all Menus having JComboBoxes.
     * This will be called from the actionPerformed of the Action
     * performed by the JComboBox.
     *
     * @param v - the Container representing the top level panel
     */
    public void updateMessage(Container v);
    /**
     * Declared here so code holding only the interface can copy a wrapper. MessageWrapper's
     * version also replaces the wrapped message with that message's clone, so the copy does not
     * hold the same message reference.
     */
    public Object clone();
}
