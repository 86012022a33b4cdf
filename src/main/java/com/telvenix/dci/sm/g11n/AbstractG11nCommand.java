package com.telvenix.dci.sm.g11n;

/**
 * This class is a base implementation of {@link IG11nCommand}.
 * <p>
 * It is purposely left abstract as an extender must attach this class to 
 * the specific I18N keys they wish their Command to be attached to.
 */
public abstract class AbstractG11nCommand implements IG11nCommand
{
    String g11nKey;
   
    /**
     * Constructor
     * 
     * @param aKey - key given to corresponding IG11N block 
     */
    public AbstractG11nCommand(String aKey)
    {
        super();
        // Stored as given. A null key is accepted, and getG11nKey then returns null. The inherited
        // execute does nothing.
        g11nKey = aKey;
    }
    
    /**
     * Returns the I18N key identifying the property key for this command.
     * <p>
     * If null, the Command did not contain a property key - and is thus (probably) not globalizable. 
     * 
     * @return the key identifying the property for this command.
     *  
     */
    public String getG11nKey()
    {
        return g11nKey;
    }
    
    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.g11n.IG11nCommand#execute()
     */
    @Override
    public void execute() 
    {
    }
}
