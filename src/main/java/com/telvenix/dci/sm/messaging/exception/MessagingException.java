package com.telvenix.dci.sm.messaging.exception;

/**
 * This class defines an Excpetion that will be thrown if an error occurs inside
 * any of the messaging components
 */
public class MessagingException extends Exception
{
    /** messaging exception constructor.  Creates a new default messaging exception. 
      */
    public MessagingException()
    {
        // The no-argument form still carries a fixed detail message, so getMessage never returns
        // null for it.
        super("A messaging exception has occurred.");
    }

    /**
     * messaging exception constructor. Creates a new messaging exception with the
     * specified detail message.
     * 
     * @param reason The reason the exception was thrown.
     */
    public MessagingException(String reason)
    {
        super(reason);
    }
}
