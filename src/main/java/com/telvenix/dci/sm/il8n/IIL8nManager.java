/*
 * Contract for locale-aware lookup of phrase blocks by bundle and key.
 */
package com.telvenix.dci.sm.il8n;

public interface IIL8nManager
{
   public String getLocaleName();

   public IIL8nPhraseBlock getBlock(String aBundle, String aKey, String aName);

}
