package com.telvenix.dci.sm.g11n;

/** <p>
 * This interface represents a generic concept of a command in the Command pattern
 * that is tied to an {@link IG11nBlock}.
 * <p>
 * The goal of this interface is to have a Java-imposed constraint on the type of generic
 * command used for achievng a particular UI effehct works in the G11n arena
 * <p>
 * Any and all internationalized GUI widgets, such as buttons and labels, should 
 * have an <i>IG11nCommand</i> associated with them that decouples the direct GUI
 * element (accessed via the Observer pattern) from the underlying logic effected
 * via the Command pattern when a user presses on a button, label or other UI
 * abstraction.
 * <p>
 * This versatile and extremely flexiable design could allow each individual Command
 * to be worked on in isolation and give excellent session control, more granular event capture and at the 
 * same time allow the Sales & Marketing personelle a lot of high-level control over
 * broad changes with texts found throughout the application.  
 */
public interface IG11nCommand
{
    /** <p>
     * This method is invoked to execute this instance of the command object.
     * <p>This method is generally invoked via a {@link javax.swing.AbstractAction}.
     */ 
    public void execute();
}
