package com.telvenix.dci.sm.ui.wrappers;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.messaging.IStringMessage;

import java.awt.Component;
import java.awt.Container;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;

/**
 * This is the base class for all wrapper message classes.
 *
 *
 */
@SuppressWarnings("serial")
public class MessageWrapper implements IMessageWrapper , IDCI ,Cloneable{
   /**
    * May be null. Only getAID, getModuleName, isValidMessage and
    * setWrapperMessage(IMessageWrapper) check for that. Every other accessor and setter throws
    * NullPointerException when no message is set.
    */
   private IStringMessage currentMessage;

    /**
     * This method is used to pass another message wrapper as the contents of this message
     * wrapper.
     *
     * @param aWrapper
     *            the message wrapper to use as the contents of this message wrapper
     */
    public void setWrapperMessage(IMessageWrapper aWrapper) {
        // A null wrapper is ignored and the current message is kept. Otherwise the reference
        // itself is taken, so with a MessageWrapper source both wrappers act on one message
        // object.
        if (aWrapper != null) {
            currentMessage = aWrapper.getWrapperMessage();
        }
    }

    /**
     * Returns Aid.
     * @return String the value
     */
    public String getAID() {
                // Gives an empty string, not null, when no message is set.
                String lResult = "";
                if (currentMessage != null) {
                    lResult = getString ( "AID" );
                }
                return lResult;
    }

    /** Method getModuleName returns the module name associated with this MessageWrapper.
    *
    * @return String the module name
    */
    public String getModuleName()
    {
        String lResult = "";
        if (currentMessage != null) {
            lResult = getString ("ModuleName");
        }
        return lResult;
    }

    /**
     * Method setWrapperMessage sets the StringMessage wrapped by this wrapper.
     *
     * @param newMsg
     *            the StringMessage to wrap
     */
    public void setWrapperMessage(IStringMessage newMsg)
    {

        // Unlike the wrapper overload, this accepts null and so clears the message.
        currentMessage = newMsg;
    }


    /**
     * This method will update the currentmessage.
     *
     * @param aMessage
     */
    public void update(IStringMessage aMessage)
    {
        // Has the same effect as setWrapperMessage(IStringMessage).
        currentMessage = aMessage;
    }


    /**
     * Method getString gets a String out of this Message.
     * @return String the value
     */
    public String getString ( String toGet )
    {
       return currentMessage.getString ( toGet );
    }

    /**
     * Method getStringArray gets a String[] out of this MessageWrapper.
     * If the property is a single String, this will return a String array
     * with one element.
     *
     * @return String[] the value
     */
    public String[] getStringArray( String toGet )
    {
        return currentMessage.getStringArray ( toGet );
    }

    /**
     * Method getStringArrayOfArray gets a String[][] out of this MessageWrapper.
     * If the property if a single String or String[], this will return a
     * String[][] with one element in the row and column direction.
     *
     * @return String[][] the value
     */
    public String[][] getStringArrayofArray( String aName )
    {
        return currentMessage.getStringArrayofArray ( aName );
    }

    /**
     * Method getWrapperMessage returns the wrapped StringMessage.
     * @return IStringMessage the wrapped message
     */
    public IStringMessage getWrapperMessage () {
        return currentMessage;
    }

    /**
     * Method getMessageID returns the ID of the wrapped message.
     * @return String the message ID
     */
    public String getMessageID() {
        return currentMessage.getMessageID();
    }

    /** Method isValidMessage returns whether or not this message is taking to an
     * internal message or not.
     * @return TRUE if the message is valid.
     */
    public boolean isValidMessage() {
        // Only checks that a message is set. The dummy message of a NullMessageWrapper therefore
        // counts as valid here.
        return (currentMessage != null);
    }


    /**
     * Method setString sets a String in this MessageWrapper's BaseMessage field.
     * @param aName
     * @param aValue
     */
    public void setString( String aName, String aValue) {
        currentMessage.setString(aName, aValue);
    }

    /**
     * Method setStringArray sets a String[] in this MessageWrapper's BaseMessage field.
     * @param aName
     * @param anArrayValue
     */
    public void setStringArray(String aName, String[] anArrayValue) {
        currentMessage.setStringArray(aName, anArrayValue);
    }

    /**
     * Method setStringArrayOfArray sets a String[][] in this MessageWrapper's BaseMessage field.
     * @param aName
     * @param anArrayValue
     */
    public void setStringArrayofArray(String aName, String[][]
                            anArrayValue) {
        currentMessage.setStringArrayofArray(aName, anArrayValue);
    }

    /**
     * The method is to update the values in the MessageWrapper class
     * from the enteries in all Menus having JComboBoxes.
     * This will be called from the actionPerformed of the Action
     * performed by the JComboBox.
     *
     * @param topPanel - the Container representing the top level panel
     */
    public void updateMessage(Container topPanel){
        // Each value is written under the name of the component it came from. A component's name
        // decides which property it updates.
        count = 0;
        recurseSwingComponents(topPanel);
    }

    /**
     * This method goes through all the Swing components like
     * JComboBoxes and JTextFields and Storing their values in the MessageWrapper
     * object.
     *
     * @param topPanel
     */
    private void recurseSwingComponents(Container topPanel){
                // The order of the checks matters. Combo boxes, text fields, spinners and radio
                // buttons are all Containers, so they must be matched before the Container branch.
                // Only components of none of these types are searched for children, and the
                // children of matched components are never visited.
                Component[] components = topPanel.getComponents();
                for (int i=0; i< components.length; i++) {

                    if (components[i] instanceof JComboBox){
                        storeComboBoxValue((JComboBox)components[i]);
                       } else if (components[i] instanceof JTextField){
                        storeTextFieldValue((JTextField)components[i]);
                                       } else if(components[i] instanceof JSpinner){
                                               storeJSpinnerValue((JSpinner)components[i]);
                                       }else if (components[i] instanceof JRadioButton){
                                          storeRadioButtonValue((JRadioButton)components[i]);
                                       } else if(components[i] instanceof Container){
                        recurseSwingComponents((Container)components[i]);
                    }

                }
    }




    /**
     * The method is to update the values in the MessageWrapper class
     * from the value of a JSpinner.
     *
     * @param spinner - the JSpinner whose value is stored
     */
    private void storeJSpinnerValue(JSpinner spinner) {
        try{
                        // The test requires a delimiter after the first character. The first token
                        // is the property name and the second is the element index. The element is
                        // written into the array returned by getStringArray without a setter call.
                        if (spinner.getName().indexOf(ARRAY_DELIMITER) > 0) {
                                        StringTokenizer tokens = new StringTokenizer(spinner.getName(),ARRAY_DELIMITER);
                                        String [] value = currentMessage.getStringArray(tokens.nextToken());
                                        String item = spinner.getValue().toString();
                                        value[Integer.parseInt(tokens.nextToken())] = spinner.getValue().toString();
                                  } else {
                                                                          String item = spinner.getValue().toString();
                                                                          // Now set the value of that item in the MessageWrapper
                                                                                    currentMessage.setString(spinner.getName(),item);
                                        }
                   }catch (Exception e){
                        // Any exception here is only printed and the property keeps its old value.
                        // Causes include a null name, a missing array, a bad index or a failed
                        // cast.
                        System.out.println("EXCEPTION  NULL");
                   }
        }

        /**
          * This function stores the value of a TextField in the currentMessage object.
          *
          * @param text
          */
         private int count=0;
         private void storeTextFieldValue(JTextField text){
                         // Now go setValue to the MessageWrapper with the new value
                                                   if (text.getName().indexOf(ARRAY_DELIMITER) > 0) {
                                                                     StringTokenizer tokens = new StringTokenizer(text.getName(),ARRAY_DELIMITER);
                                                                     // This first token is the property name, but it may
                                                                     // be redirected below.
                                                                     String temp=tokens.nextToken();
                                                                     /*In an RS422OutputPortConfigMessage, text fields named OutputLenght after the first twenty are stored under Name */      if(this.count>19 && temp.equals("OutputLenght") && currentMessage.getMessageID().equals("RS422OutputPortConfigMessage") ){
                                                                         temp="Name" ;
                                                                     }
                                                                     // The count grows by one for each indexed text field
                                                                     // and is reset at the start of each updateMessage
                                                                     // call. The redirect above therefore depends on
                                                                     // visit order, and clone copies it.
                                                                     this.count++;
                                                                     String [] value = currentMessage.getStringArray(temp);
                                                                     // The index must be numeric and inside the array.
                                                                     // Nothing here catches NumberFormatException or
                                                                     // ArrayIndexOutOfBoundsException, nor a null field
                                                                     // name, so any of them ends the whole updateMessage
                                                                     // walk.
                                                                     value[Integer.parseInt(tokens.nextToken())] = text.getText();
                                                   } else {
                                                                          // A name without the delimiter sets the single
                                                                          // property of that exact name.
                                                                          currentMessage.setString(text.getName(),text.getText());
                                                   }

         }



         /**
          * The method stores the selected Item in JComboBox in the corresponding
          * Attribute of the MessageWrapper.
          *
          * @param comb
          */
         private void storeComboBoxValue (JComboBox comb)
         {
             try {
                   if(comb.getName().indexOf(ARRAY_DELIMITER) > 0)
                             {
                                 StringTokenizer tokens = new StringTokenizer(comb.getName(),ARRAY_DELIMITER);
                                 String[] value = currentMessage.getStringArray( tokens.nextToken() );
                                  String item;
                                   // An editable combo box supplies its editor's text, so a typed
                                   // value that is not in the list is kept. A non-editable one
                                   // supplies its selection.
                                   if (comb.isEditable()) {
                                       item = (String)(comb.getEditor().getItem());
                                   }
                                   else {
                                       item = (String)comb.getSelectedItem ();
                                   }
                                  value[Integer.parseInt(tokens.nextToken())] = item;
                             } else {
                                  String item;
                                   if (comb.isEditable()) {
                                       item = (String)(comb.getEditor().getItem());
                                   }
                                   else {
                                       item = (String)comb.getSelectedItem ();
                                   }
                                   // Now set the value of that item in the MessageWrapper
                                   currentMessage.setString(comb.getName(),item);
                            }
            } catch(Exception e){
                   System.out.println("EXCEPTION  NULL");
            }
         }

         /**
          * This function stores the value of a JRadioButton in the currentMessage object.
          *
          * @param button
          */
         private void storeRadioButtonValue(JRadioButton button){
                                 // Only named, selected buttons write a value. An unselected
                                 // button leaves the property as it was, so the selected member of
                                 // a group decides the value.
                                 if(button.getName()!=null && button.isSelected()){
                                                if(button.getName().indexOf(VALUE_DELIMITER)>0){
                                                         // "Mode:Auto" sets Mode to "Auto", and any further
                                                         // tokens are ignored. A name without the delimiter
                                                         // stores the button's label text instead.
                                                         StringTokenizer tokens = new StringTokenizer(button.getName(),":");
                                                         currentMessage.setString(tokens.nextToken(),tokens.nextToken());
                                                }else{
                                 currentMessage.setString(button.getName(), button.getText());
                                                }
                                 }
         }

    /**
         * This creates a copy of the wrapper with a clone of its message.
         *
         * @return a copy of the wrapper
     */

        public Object clone(){
                try{
                        MessageWrapper messageObject = (MessageWrapper)super.clone();
                        // super.clone copies only the reference, so the message is replaced with
                        // its own clone. This call needs a message to be set, or it throws
                        // NullPointerException.
                        messageObject.currentMessage= (IStringMessage)currentMessage.clone();
                return messageObject;
           }catch(CloneNotSupportedException e){
                   //This will never happen since we implement Cloneable
                   throw new InternalError();
           }
        }

}
