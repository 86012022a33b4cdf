package com.telvenix.dci.sm.g11n;

/** <p>
 * This is the most generic, access free concrete Command for the general
 * physically-free I18N constraints imposed on {@link IG11nCommand} objects
 * <p>
 */
public class G11nCommand extends AbstractG11nCommand implements IG11nCommand
{
    /** <p>
     * Minimal constructor
     * <p> Sets the property key to a general value of "GENERIC". This 
     * class is likely to be extended instead.
     */
    public G11nCommand()
    {
        // Every command built this way shares the key GENERIC, and its inherited execute does
        // nothing.
        super("GENERIC");
    }
    
    /** <p>
     * Constructor 
     * <p>
     * Sets the underlying property key to the one specified.
     * 
     * @param aG11nKey
     */
    public G11nCommand(String aG11nKey)
    {
        // The key is passed on unchanged; null is allowed.
        super(aG11nKey);
    }
}
