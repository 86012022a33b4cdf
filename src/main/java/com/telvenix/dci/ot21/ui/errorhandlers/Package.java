package com.telvenix.dci.ot21.ui.errorhandlers;

/**
 * The Package class is used only for documentation purposes.
 * This package contains classes that are known to the 
 * IMessageEnvelope custom framework.  
 * While it is possible for one package to contain both error handling and message handling,
 * they are separated to make the intent of the classes that are within each being
 * clear and distinct.  Here is a general description of the types of classes that are contained herein.
 * <b>MessageHandlers:</b> Those classes that execute message handling for an IMessageEnvelope
 * in a particular dialog window.  See class definition IMessageHandler.<p>
 * <b>EnvelopeHandlers:</b> Those classes that prepare an IMessageEnvelope for the network by ensuring that
 * it has a valid source address.<p>
 * <b>ErrorHandler:</b> Those classes that process events or manage errors that occur when sending IMessageEnvelope.
 *
 */
public class Package {

}
