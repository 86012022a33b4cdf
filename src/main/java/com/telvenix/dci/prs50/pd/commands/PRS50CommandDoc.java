package com.telvenix.dci.prs50.pd.commands;

/**
 * PRS50CommandDoc outlines the classes used
 * to support PI -> PD communication.
 *
 */

public class PRS50CommandDoc {
    
    //--------------------------------------------------------------
    //  G
    //	GetData returns the ScreenMessages object requested by the
    //	MessageType of each GetDataMessage.
    //
    //	GetLEDInfo returns the LED info for the system aid.
    //
    //	GetSystemEvents parses the retrieved events into a
    //	SystemEventsMessage.
    //
    //	GetTL1Log invokes the shared sm/pi GetTL1Log.
    //
    //--------------------------------------------------------------
    //  N
    //	NewConnection invokes the shared sm/pi NewConnection.
    //
    //--------------------------------------------------------------
    //  O
    //	OpenConnection opens a connection to the network element and
    //	builds the data tree.
    //
    //--------------------------------------------------------------
    //  P
    //	PassThroughCommand sends a TL1 command received from an external
    //	GUI and registers a PassThruListener for the reply.
    //
    //--------------------------------------------------------------
    //  R
    //	Refresh builds the data tree and sends it to the ui.
    //	Invoked by the Refresh class.	
    //
    //--------------------------------------------------------------
    //  S
    //	SetOutputFrequency sends a SET-AUXOUT command to set the aux
    //	output frequency.
    //
    //--------------------------------------------------------------

}
