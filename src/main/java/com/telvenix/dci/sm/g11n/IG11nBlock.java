package com.telvenix.dci.sm.g11n;

/**
 * This interface represents the concept of a single block of internationalized
 * information about a Graphical User Interface (GUI) component available 
 * by parsing Dateks-style property/resource files for I18N constraints, ie: 
 * &quot;SynCraft619Menu.workspaceOpenWorkspaceButton.sms=SMS&quot;
 * <p>
 * Note that concrete implentations and interpretation with respect to an IG11nBlock
 * pattern should <i>not<i> occur in the Dateks code, but rather inside the 
 * G11nFactory or its subclass(es).  Access to I18N resource information
 * should occur solely through this interface.  If no GUI information can be
 * found, default values should be returned, such as {@link IG11nConstants#NONE}, 
 * but a *key should exist noting exactly <i>which<i> property -- if any -- 
 * could not be found. 
 */
public interface IG11nBlock 
{
    /** <p>
     * An identifier for a given localized property key. 
     * 
     * @return <i>custom key property - not null</i>, otherwise null
     */
    public String getKey(); 
    
    /** <p>
     * The words the user will see internationalized for the CaptionIG11nProvider 
     * 
     * @return <i>the appropriate caption depending on I18N level of support</i>
     */ 
    public String getCaption(); 
    
    /** <p>
     * X coordinate provided for the node shape/caption in a given layout and provider, if set.  
     *  
     * @return <i>String representation of textX -or- default value</i>, otherwise null
     */ 
    public String getX(); 
    
    /** <p>
     * Y coordinate provided for the node shape/caption in a given layout and provider, if set.
     * 
     * @return <i>String representation of textY -or- default value</i>, otherwise null 
     */ 
    public String getY(); 
    
    /** <p>
     * Short tooltip explaining the action in non-technical terms --
     * Also, knownas short description.
     * 
     * @return <i>internationalized value</i>, otherwise null 
     */ 
    public String getToolTip(); 
    
    /** <p>
     * Value used in accelerator generation
     * 
     * @return <i>internationalized value</i>, otherwise null  
     */ 
    public String getAccelerator(); 
    
    /** <p>
     * Value used as mnemonic to the actiivty associated with this block.
     * 
     * @return <i>internationalized value</i>, otherwise the null character  
     */ 
    public char getMnemonic(); 
    
    /** <p>
     * Value used by accessibility screen readers for given text 
     * not mouse-able or keyboard-able in given use
     * 
     * @return <i>internationalized value</i>, otherwise null  
     */ 
    public String getAccessibility(); 
    
    /** <p>
     * Value used to represent the status bar text strings found
     * in the GUI, which change and/or are specified
     * 
     * @return <i>internationalized value</i>, otherwise null  
     */ 
    public String getStatus(); 
}
