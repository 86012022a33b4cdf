/*
 * Plain message carrying a source object, text and destination address; the setters are public, so
 * any field can change after construction.
 */
package com.telvenix.dci.sm.ui.widgets;

public class ComponentMessage implements IComponentMessage {

    Object messageSource;
    String message;
    private String address;

    public ComponentMessage(Object aSource,String aMessage) {
        // Without an explicit address the destination is the literal "NO ADDRESS", not null.
        this(aSource,aMessage,"NO ADDRESS");
    }

    public ComponentMessage(Object aSource,String aMessage, String anAddress) {
        super();
        setSource(aSource);
        setMessage(aMessage);
        setDestination(anAddress);
    }

    public void setSource(Object aMessageSource) {
        messageSource =  aMessageSource;
    }

    public void setDestination(String anAddress) {
        address = anAddress;
    }

    public void setMessage(String aMessage) {
        message = aMessage;
    }

    public String getMessage() {
        return message;
    }

    public Object getSource() {
        return messageSource;
    }

    public String getDestination() {
        return address;
    }
}
