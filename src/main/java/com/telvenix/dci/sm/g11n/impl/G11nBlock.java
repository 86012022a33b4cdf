package com.telvenix.dci.sm.g11n.impl;

import com.telvenix.dci.sm.g11n.IG11nBlock;

import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * This implementation is a pleasant-to-have implementation of the {@link IG11nBlock} 
 * pattern.  As yet further services fall under the umbrella of G11n, this 
 * implementation may provide just what the doctor ordered.
 */
public class G11nBlock implements IG11nBlock{

	/**
	 * Every field except the key stays null until a setter runs. The setters are protected, so
	 * only this package and subclasses can fill a block.
	 */
	private String localX;
	private String localY;
	private String localKey;
	private String localCaption;
	private String localToolTip;
	private String localAccelerator;
	private String localAccessibility;
	private String localStatus;
    private String granularContextHelp;
    private String localMnemonicKey;
    private String localActionCommandKey;
	
	/**
	 * Protected, so blocks are created by G11nFactory in this package or by subclasses.
	 */
	protected G11nBlock(String aKey)
	{
		localKey = aKey;
	}
			
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.g11n.IG11nBlock#getKey()
	 */
	@Override
	public String getKey() {
		return localKey;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.g11n.IG11nBlock#getCaption()
	 */
	@Override
	public String getCaption() {
		return localCaption;
	}
    
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.g11n.IG11nBlock#getX()
	 */
	@Override
	public String getX() {
		return localX;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.g11n.IG11nBlock#getY()
	 */
	@Override
	public String getY() {
		return localY;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.g11n.IG11nBlock#getToolTip()
	 */
	@Override
	public String getToolTip() {
		return localToolTip;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.g11n.IG11nBlock#getAccelerator()
	 */
	@Override
	public String getAccelerator() {
		return localAccelerator;
	}
    
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.g11n.IG11nBlock#getMnemonic() */
	@Override
	public char getMnemonic() 
    {
        // Taken from the first character of the accelerator string, e.g. "ctrl O" gives 'c'. When
        // that string is null or empty, the result is '\0'.
        char lResult = '\0';
        if (localAccelerator != null && localAccelerator.length() > 0)
        {
            lResult = localAccelerator.charAt(0);
        }
		return lResult;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.g11n.IG11nBlock#getAccessibility()
	 */
	@Override
	public String getAccessibility() {
		return localAccessibility;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.g11n.IG11nBlock#getStatus()
	 */
	@Override
	public String getStatus() {
		return localStatus;
	}
    
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuffer lBlockOutput = new StringBuffer(); 
        // Unset fields print as "null". For example, a block with only the key "open" gives
        // "open)>null null null ...etc. ".
        lBlockOutput.append(localKey + ")>" + 
                localAccelerator + " " + 
                localCaption + " " + 
                localToolTip);
        
        // Coordinates appear only when they have been set.
        if (localX != null)
            lBlockOutput.append(" @x " + localX);
        if (localY != null)
            lBlockOutput.append(" @y " + localY);
        lBlockOutput.append(" ...etc. ");
        
        return lBlockOutput.toString();
	}
	
    /* Sets the caption returned by getCaption() */
	protected void setCaption(String aCaption)
	{
		localCaption = aCaption;
	}

	/* Sets the value returned by getX() */
	protected void setX(String anXCoord)
	{
		localX = anXCoord;
	}

	/* Sets the value returned by getY() */
	protected void setY(String aYCoord)
	{
		localY = aYCoord;
	}
    
	/* Sets the value returned by getToolTip() */
	protected void setToolTip(String aToolTip)
	{
		localToolTip = aToolTip;
	}

	/* Sets the value returned by getAccelerator() */
	protected void setAccelerator(String anAccelerator)
	{
		localAccelerator = anAccelerator;
	}

	/* Sets the value returned by getAccessibility() */
	protected void setAccessibility(String anAccessibility)
	{
		localAccessibility= anAccessibility;
	}

	/* Sets the value returned by getStatus() */
	protected void setStatus(String aStatus)
	{
		localStatus = aStatus;
	}
    
    /**
     * Sets the {@link IG11nBlock}'s more Granular Static Context Help String to the specified value.
     * <p>
     * Granular Static Context Help - although rarely set is a complementary 
     * means for a Action to describe its intended use in a distinctly different
     * manner than the ToolTip value. 
     * 
     * @param aGranularContextHelpString
     * <p>
     * Note: protection limits setting to factories only
     */
    protected void setGranularContextHelp(String aGranularContextHelpString)
	{
        granularContextHelp = aGranularContextHelpString;
	}
    
    /** <p>
     * Sets the mnemonic {@link IG11nBlock} for this class.
     * 
     * @param aMnemonic
     */
    protected void setMnemonic(String aMnemonic)
    {
    	localMnemonicKey = aMnemonic;
    }
    
    /** <p>
     * Sets the Action Command {@link IG11nBlock} for this class.
     * 
     * @param anActionCommand
     */
    protected void setActionCommand(String anActionCommand)
    {
        localActionCommandKey = anActionCommand;
    }
    
    /** <p>
     * Sets the &quot;Name&quot;, ActionCommandKey&quot;,
     * &quot;ShortDescription&quot;, &quot;LongDescription&quot;, 
     * &quot;MnemonicKey&quot;, &quot;AcceleratorKey&quot; 
     * &quot;STATUS_BAR_DESCRIPTION&quot; and &quot;ACCESSIBILITY_TEXT&quot; 
     * values of the specified {@link AbstractAction}.
     * <p>
     * Only the values that have been set on this block are stored on the Action.
     * 
     * @param anAction 
     */
    protected void setActionProperties(AbstractAction anAction)
    {
        // Only non-null values are written, so any value the Action already holds for an unset
        // field is kept. The status and accessibility entries use plain string keys, so readers
        // must look them up with the same literals.
        if (localCaption != null)   anAction.putValue(Action.NAME, localCaption);
        if (localToolTip != null)   anAction.putValue(Action.SHORT_DESCRIPTION, localToolTip);
        // KeyStroke.getKeyStroke returns null for text it cannot parse, e.g. "control O" parses
        // but "ctrl-O" does not.
        if (localAccelerator != null)anAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(localAccelerator));
        // below is NOT set unless a special condition exists
        if (granularContextHelp != null) anAction.putValue(Action.LONG_DESCRIPTION, granularContextHelp);
        // below is NOT set unless a special condition exists
        if (localStatus != null)    anAction.putValue("STATUS_BAR_DESCRIPTION", localStatus);
        // below is NOT set unless a special condition exists
        if (localAccessibility != null)anAction.putValue("ACCESSIBILITY_TEXT", localAccessibility);
        
        // Stored as the Integer key code of the first character of the String read from the bundle.
        if (localMnemonicKey != null && localMnemonicKey.length() > 0)anAction.putValue(Action.MNEMONIC_KEY, Integer.valueOf(KeyEvent.getExtendedKeyCodeForChar(localMnemonicKey.charAt(0))));
        if (localActionCommandKey != null) anAction.putValue(Action.ACTION_COMMAND_KEY, localActionCommandKey);                  
    }

}
