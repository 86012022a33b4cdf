package com.telvenix.dci.sm.il8n;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**************************************************************************
 * For internationalizing Java applications:
 *
 * IL8nManager as collection of IL8nMiddleManagers, it keeps an established 
 *   connection to each "Resource" being accessed.
 *
 * The term 'Resource' refers to the logical subset of languaged and system
 * managed entries for a particular set of related container.
 *
 * A Phrase refers generically to Localizable fields that are:
 *   - NOT managed by the system (has user caption)
 *   - maybe "key-in-able" by user
 *
 **************************************************************************/
public class IL8nManager extends AbstractIL8n
  implements IIL8nConstants, IIL8nManager
{

  //Locale currently in use
  private Locale thisLocale;

  /**
   * Maps resource name to middle manager. It holds "common" from construction on, and the TreeMap
   * keeps toString in name order.
   */
  private Map intlMap = new TreeMap();

  /*********************************************************************************
   * IL8nManager constructor(s)
   ********************************************************************************/
  public IL8nManager()
  {
    super();
    thisLocale = Locale.getDefault();
    // The common bank loads at once; a missing "common" bundle makes the constructor throw
    // MissingResourceException.
    addCommonBank("common");
  }

  public IL8nManager(Locale aPassedLocale)
  {
    super();
    thisLocale = aPassedLocale;
    addCommonBank("common");
  }

  /*********************************************************************************
   * Retrieve the currently loaded Locale
   ********************************************************************************/
  public String getLocaleName()
  {
    // Uses the Locale.toString form, e.g. "en_US".
    return thisLocale.toString();
  }

  /*********************************************************************************
   * All common phrases are read, retrieved and collectively managed here 
   ********************************************************************************/
  private void addCommonBank(String aResource)
  {
    IL8nCommonManager lNewCommon = new IL8nCommonManager(thisLocale, aResource);
    lNewCommon.addBits(PHRASE_COMMON | RESOURCE_WAS_CREATED | RESOURCE_DEFINED );
    intlMap.put(aResource, lNewCommon);
  }
  
  /*****************************************************************************
   * Method for IL8nManager Class
   *    toString 
   *****************************************************************************
   */
  public String toString()
  {
    StringBuffer lString = new StringBuffer(4096);
    Iterator iterator = intlMap.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry) iterator.next();
      IL8nMiddleManager lTempMiddle = (IL8nMiddleManager) entry.getValue();
      lString.append(lTempMiddle);
    }
    lString.append("; ");
    lString.append(intlMap.size());
    lString.append(" elements");
    return lString.toString();
  }

  /****************************************************
   * getMiddleManager is an internal managed method called
   * if the resource to be read is not already in use.
   *
   * getMiddleManager will create and return a KEY'd
   * IL8nMiddleManager.
   ****************************************************/
  private IL8nMiddleManager getMiddleManager(String aResource)
  {
    // Always builds a new manager and replaces any entry under the same name, so callers check the
    // map first.
    IL8nMiddleManager lNewMiddle =
      new IL8nMiddleManager(thisLocale, aResource);
    lNewMiddle.addBits(RESOURCE_DEFINED | RESOURCE_WAS_CREATED);
    intlMap.put(aResource, lNewMiddle);
    return lNewMiddle;
  }

  /****************************************************
   * Returns the phrase block for a key, looking first in
   * the common bank and then in the given resource.
   ****************************************************/
  public IIL8nPhraseBlock getBlock(
    String aResource,
    String aKey,
    String aName)
  {
    IL8nPhraseBlock lRet = null;
    IL8nMiddleManager lMiddle = (IL8nMiddleManager) intlMap.get("common");
    IL8nPhraseBlock lCommon = null;
    if (lMiddle != null)
    {
      //Clear modifier bits from Middle lookup..
      lMiddle.removeBits(RESOURCE_WAS_CREATED);
      lMiddle.addBits(RESOURCE_SOURCE_TYPE);
      // canAddNew is false for the common bank, so a missing common key never creates a phrase
      // there.
      lCommon = lMiddle.getBlock(false, aKey, aName);
      // The block is cached, so manager flags ORed in here accumulate on it across calls.
      if (lCommon != null)
        lCommon.addBits(lMiddle.getBits());
    }
    if (lCommon != null)
      return lCommon;
    if (!intlMap.containsKey(aResource))
    {
      // A first-time resource is marked created; a known one is marked as sourced instead.
      lMiddle = getMiddleManager(aResource);
      lMiddle.addBits(RESOURCE_WAS_CREATED);
      lMiddle.removeBits(RESOURCE_SOURCE_TYPE);
    }
    else
    {
      lMiddle = (IL8nMiddleManager) intlMap.get(aResource);
      lMiddle.removeBits(RESOURCE_WAS_CREATED);
      lMiddle.addBits(RESOURCE_SOURCE_TYPE);
    }
    // With canAddNew true the result is never null: a missing key yields a block whose caption is
    // the English aName.
    lRet = lMiddle.getBlock(true, aKey, aName);
    lRet.addBits(lMiddle.getBits());
    return lRet;
  }
  //*************************** End getBlock ****************************

}
