package com.telvenix.dci.sm.g11n.impl;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.g11n.G11nAction;
import com.telvenix.dci.sm.g11n.IG11nBlock;
import com.telvenix.dci.sm.g11n.IG11nCommand;
import com.telvenix.dci.sm.g11n.IG11nConstants;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

/**
 * This is the Factory implementation of the 
 * {@link com.telvenix.dci.sm.g11n.IG11nBlock} pattern.  It provides not
 * only all the required services to be able to access any of the various
 * internationalized {@link com.telvenix.dci.sm.g11n.IG11nBlock}s present
 * within the properties files (or future supporting systems), but also uses
 * simple and powerful damage control to keep the SynCraft from crashing 
 * if any single iteration of the pattern should fail.
 * <p>
 * <b>It is critical</b> that the {@link com.telvenix.dci.sm.g11n.IG11nBlock}
 * be accessed only through services provided by this class.
 */
public class G11nFactory implements IG11nConstants{
    
    /**
     * Prefix for phrases that cannot be found, e.g. a missing key "open" yields "UNK: open".
     */
    public static final String NOT_FOUND = "UNK: ";
    
    /**
     * Created lazily by getInstance. The JVM locale is set only when this instance is first built.
     */
    private static G11nFactory singleton = null;
    /**
     * Stays null until the first getInstance call runs determineLocale.
     */
    private static Locale installedLocale = null;
    private static Locale JVMLocale = null;
    private static Locale ENLocale = null;
    
    private G11nFactory()
    {
        super();
        // Side effect: building the singleton changes the JVM default locale.
        determineLocale();
    }
    
    /** <p>
     * Returns the singleton of this class.
     * <p>
     * If any class needs to access internationalized values of any sort, 
     * this method should be used to do so.  
     * 
     * @return the object associated with this class
     */
    public static synchronized G11nFactory getInstance()
    {
        // getInstance is synchronized, so two first callers cannot create two factories or set the
        // locale twice.
        if (singleton == null)
        {
            singleton = new G11nFactory();            
        }
        return singleton;
    }
    
    /** <p>
     * Public retrieval service for the default language and region locale.
     * <p>
     * The locale is determined from the configured language and region when
     * the singleton is first created.
     * 
     * @return the default global locale the application is using
     */
    public static Locale getInstalledLocale()
    {
        // Makes sure the locale has been set before it is returned.
        G11nFactory.getInstance();
        return installedLocale;
    }
    
    /**
     * Retrieves the special I18N-specific resource bundle - or - throws an exception
     * 
     * @param aResourceFileHelper
     * @return ResourceBundle corresponding to resource file for correct locale
     */ 
    private static ResourceBundle getG11nBundle(G11nTokenHelper aResourceFileHelper)
    {
        G11nFactory.getInstance();
        ResourceBundle lBundle = null;
        try
        {
            // Base name is "properties.lang." plus the part before the first dot, e.g. "menu.open"
            // loads properties.lang.menu for the installed locale. ResourceBundle falls back to
            // parent locales and then to the base bundle.
            lBundle = ResourceBundle.getBundle("properties.lang." + 
            			aResourceFileHelper.getResource(), installedLocale);
        } catch(MissingResourceException mre)
        {
            // A missing bundle reaches the caller, which turns it into a NOT_FOUND phrase or an
            // empty block.
            throw mre;
        }
        return lBundle;
    }
  
    /**
     * Retrieves just the G11n-free text only version of the intended text 
     * 
     * @param aFileKey - <tt>file.keyword</tt> object of search
     * @return the phrase found, otherwise {@link #NOT_FOUND} followed by the key
     */ 
    public synchronized static String getPhrase(String aFileKey)
    {
        String lPhrase = null;
        G11nFactory lFactory = G11nFactory.getInstance();
        // Splits at the first dot, e.g. "menu.open.ttp" gives resource "menu" and key "open.ttp".
        G11nTokenHelper lParseHelper = lFactory.getTokenHelper(aFileKey);
        try
        {
            ResourceBundle lBundle = getG11nBundle(lParseHelper);
            lPhrase = lBundle.getString(lParseHelper.getKey());
        } catch (MissingResourceException mre) 
        {
            // This covers both a missing bundle and a missing key, so the result is never null.
            lPhrase = NOT_FOUND + lParseHelper.getKey();
        }    
        return lPhrase;
    }
    
    /**
     * Retrieves the {@link IG11nBlock} traditionally associated with a simple
     * button, label or other translational widget.
     * <p>
     * An {@link IG11nBlock} is the focal point for language/locale. 
     * 
     * @param aFileKey
     * @return the IG11nBlock for the key
     */ 
    public synchronized static IG11nBlock getBlock(String aFileKey)
    {
        G11nFactory lFactory = G11nFactory.getInstance();
        G11nTokenHelper lParseHelper = lFactory.getTokenHelper(aFileKey);
        String lCaption = null;
        G11nBlock lBlock;
        
        try
        {
            // The bundle is loaded first so that a missing bundle leads to an empty block. A key
            // missing from an existing bundle instead gives the caption "UNK: key", since
            // getPhrase never throws MissingResourceException.
            ResourceBundle lBundle = getG11nBundle(lParseHelper);
            lCaption = getPhrase(aFileKey);
            // This returns null when the property value is an empty string.
            lBlock = lFactory.createG11nBlock(lParseHelper.getKey(), lCaption, lBundle);
        } catch (MissingResourceException mre)
        {
            // The caption marks the failure, e.g. "!!menu.open".
            lBlock = lFactory.createEmptyG11nBlock(lParseHelper.getResource(), lParseHelper.getKey());
        }
        return lBlock;
    }

    /**
     * Returns a complete {@link IG11nBlock} associated with the specified 
     * property key whose values have also been set on the AbstractAction.  
     * 
     * @param aFileKey
     * @param anAction
     * @return appropriate IG11nBlock
     */
    public synchronized static IG11nBlock getBlock(String aFileKey, AbstractAction anAction)
    {
        G11nFactory lFactory = G11nFactory.getInstance();
        G11nTokenHelper lParseHelper = lFactory.getTokenHelper(aFileKey);
        String lCaption = null;
        G11nBlock lBlock;
        try
        {
            ResourceBundle lBundle = getG11nBundle(lParseHelper);
            lCaption = getPhrase(aFileKey);
            lBlock = lFactory.createG11nBlock(lParseHelper.getKey(), lCaption, lBundle);
        } catch (MissingResourceException mre)
        { 
            lBlock = lFactory.createEmptyG11nBlock(lParseHelper.getResource(), lParseHelper.getKey());
        }
        // Copies the block's non-null values onto the given action before the block is returned.
        if (lBlock != null)
            lBlock.setActionProperties(anAction);
        return lBlock;
    }
    
    /**
     * Returns the Action associated with a button or look "honorable" like a 
     * button, e.g. the spinner arrows, etc.
     * <p>
     * If no command is given, a placeholder command for the key is used.
     * <p>
     * @param aFileKey
     * @param aCommand
     * @return appropriate Action
     */
    public synchronized static AbstractAction getG11nAction(String aFileKey, IG11nCommand aCommand) 
    {
        AbstractAction anAction = null;
        // With no command given, a TempG11nCommand is built from the file key.
        if (aCommand != null)
            anAction = new G11nAction(aCommand);
        else anAction = new G11nAction(new TempG11nCommand(aFileKey));
        
        G11nFactory lFactory = G11nFactory.getInstance();
        G11nTokenHelper lParseHelper = lFactory.getTokenHelper(aFileKey);
        String lCaption = null;
        G11nBlock lBlock;
        
        // This brilliant but simple approach seems to be somewhat hazardous
        // since a UNK: can show up on the screen rather innocuously as a 
        // button label. 
        try
        {
            ResourceBundle lBundle = getG11nBundle(lParseHelper);
            lCaption = getPhrase(aFileKey);
            lBlock = lFactory.createG11nBlock(lParseHelper.getKey(), lCaption, lBundle);
        } catch (MissingResourceException mre)
        {
            lBlock = lFactory.createEmptyG11nBlock(lParseHelper.getResource(), lParseHelper.getKey());
        }
        
        // The action is returned and the block is not; its values live on only in the action.
        if (lBlock != null)
            lBlock.setActionProperties(anAction);
        return anAction; 
    }
    
    /** 
     * This method reads the configured language and region and sets them
     * accordingly in the JVM.
     */ 
    private void determineLocale()
    {
        // Language and region are read once, when the singleton is created.
        String lLanguage = SynCraftConfig.LANGUAGE();
        String lCountry = SynCraftConfig.REGION();
        // Always null here, so setLocale always builds a two-argument locale.
        String lModifier = null;
        setLocale(lLanguage, lCountry, lModifier);
    }
    
    /**
     * This method sets a new Java-registered Locale based on general, but 
     * lalinguistic language, region and OS-specific modifier.
     * <p>
     * It then makes this Locale the JVM default.
     * <p>
     * <p>Stores the following language locales:  
     * <ul>
     * <li>{@link java.util.Locale#ENGLISH}
     * <li>the previous {@link java.util.Locale#getDefault()}
     * </ul> 
     * <p>...in addition to the new Locale just asserted.
     * 
     * @param aLanguage
     * @param aCountry
     * @param aModifier
     */
    private void setLocale(String aLanguage, String aCountry, String aModifier)
    {
        if (aModifier != null)
        {
            installedLocale = new Locale(aLanguage, aCountry, aModifier);
        } else 
        {
            installedLocale = new Locale(aLanguage, aCountry);
        }
        
        ENLocale = Locale.ENGLISH;
        // The previous default must be captured before setDefault below replaces it.
        JVMLocale = Locale.getDefault();
        
        // This changes the default for the whole JVM, including formatting and bundle lookups
        // elsewhere.
        Locale.setDefault(installedLocale);
    }
    
    /** 
     * This creates a &quot;empty&quot; {@link IG11nBlock} and is used when 
     * a {@link MissingResourceException} has been thrown
     * in {@link #getG11nBundle(G11nTokenHelper)}.
     * <p>
     * {@link IG11nBlock#getKey()} returns the &quot;key&quot; (name) of the property in error. 
     * <p>
     * {@link IG11nBlock#getCaption()} returns !!&quot;Resource.Key&quot;.
     * <p>
     * All other properties are set to their default values.
     * 
     * @param aResource
     * @param aKey
     * @return an appropriate &quot;error&quot; G11nBlock
     */
    private G11nBlock createEmptyG11nBlock(String aResource, String aKey)
    {
        G11nBlock lBlock = new G11nBlock(aKey);
        lBlock.setCaption("!!" + aResource + "." + aKey);
        return lBlock;
    }
    
    /** 
     * This creates a default version of a {@link IG11nBlock}.
     * 
     * @param aKey
     * @param aCaption
     * @param aResource
     * @return appropriate G11nBlock, or null if the caption is empty
     */
    private G11nBlock createG11nBlock(String aKey, String aCaption, ResourceBundle aResource)
    {
        G11nBlock lBlock = new G11nBlock(aKey);
        
        // An empty caption gives null before any optional property is read. The caption is never
        // null, since getPhrase always returns a string.
        if (aCaption.equals(""))
            return null;
            
        lBlock.setCaption(aCaption);

        try
        {
            // Each optional property is the key plus a suffix, e.g. key "open" reads "open.x",
            // "open.y", "open.ttp" and so on. A missing entry leaves that field null.
            String lX = aResource.getString(aKey + ".x");
            lBlock.setX(lX);
        } catch (MissingResourceException mre)
        {
        }

        try
        {
            String lY = aResource.getString(aKey +".y");
            lBlock.setY(lY);
        } catch (MissingResourceException mre)
        {
        }
        
        try
        {
            String lToolTip = aResource.getString(aKey +".ttp");
            lBlock.setToolTip(lToolTip);
        } catch (MissingResourceException mre)
        {
        }            

        try
        {
            String lStatus = aResource.getString(aKey + ".sts");
            lBlock.setStatus(lStatus);
        } catch (MissingResourceException mre)
        {
        }

        try
        {
            String lAccessibility = aResource.getString(aKey + ".acs");
            lBlock.setAccessibility(lAccessibility);
        } catch (MissingResourceException mre)
        {
        }

        try
        {
            String lAccelerator = aResource.getString(aKey + ".acc");
            lBlock.setAccelerator(lAccelerator);
        } catch (MissingResourceException mre)
        {
        }
        
        try
        {
            aResource.getString(aKey + ".icn");
        } catch (MissingResourceException mre)
        {
        }

        try
        {
            String lGranularContextHelp = aResource.getString(aKey + ".cgh");
            lBlock.setGranularContextHelp(lGranularContextHelp);
        } catch (MissingResourceException mre)
        {
        }            
       
        try
        {
            String lMnemonic = aResource.getString(aKey + ".mnk");
            lBlock.setMnemonic(lMnemonic);
        } catch (MissingResourceException mre)
        {
        }
        
        try
        {
            String lActionCommand = aResource.getString(aKey + ".ack");
            lBlock.setActionCommand(lActionCommand);
        } catch (MissingResourceException mre)
        {
        }
        
        return lBlock;
    }

    private G11nTokenHelper getTokenHelper(String aString)
    {
        // A new helper is built for every call; nothing is cached.
        return new G11nTokenHelper(aString);
    }

}
