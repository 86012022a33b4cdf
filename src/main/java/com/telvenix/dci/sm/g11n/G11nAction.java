package com.telvenix.dci.sm.g11n;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/** <p>
 * This class is a customary extension to an 
 * {@link javax.swing.AbstractAction}, but one that is able to decorate 
 * itself with a new language properties at runtime.
 * <p>
 * Note that it does so by encapsulating an {@link IG11nCommand} inside it,
 * so even if the G11n language key is changed, the underlying Command will
 * still execute correctly -- as long as the Command's logic is language
 * insensitive, of course.
 */
public class G11nAction extends AbstractAction
{
    /**
     * Every action event runs this command. If it is null, actionPerformed throws a
     * NullPointerException.
     */
    IG11nCommand theCommand;
    /**
     * Constructor 
     * <p>
     * Takes a {@link IG11nCommand}.
     * 
     * @param aCommand
     */
    public G11nAction(IG11nCommand aCommand)
    { 
        // No Action values are set here; name, tooltip and the rest come later from
        // G11nBlock.setActionProperties.
        theCommand = aCommand;
    }
    
    /** <p>
     * Constructor 
     * <p>
     * Takes a {@link IG11nCommand} and an icon
     * 
     * @param aCommand
     * @param anIcon
     * @see ImageIcon 
     */
    public G11nAction(IG11nCommand aCommand, ImageIcon anIcon)
    { 
        theCommand = aCommand;
        // SMALL_ICON is the Swing key that buttons read their icon from.
        putValue(SMALL_ICON, anIcon);
    }
          
    /** <p>
     * Returns the {@link IG11nCommand} associated with this Action
     * @return the Command
     */
    public IG11nCommand getG11nCommand()
    {
        return theCommand;
    }
    
    /** <p>
     * Sets the underlying {@link IG11nCommand} associated with this Action
     * 
     * @param aCommand
     */
    public void setG11nCommand(IG11nCommand aCommand)
    {
        // Changes only the command run by later events; the name, icon and other Action values
        // stay as they are.
        theCommand = aCommand;
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) 
    {
        // The event is not passed on; the command runs with no arguments.
        theCommand.execute();
    }
}
