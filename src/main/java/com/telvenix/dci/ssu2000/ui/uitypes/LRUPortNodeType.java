/*
 * Concrete LRU-port node whose help ID reads hardware number, "LRUPort", then specific type.
 */
package com.telvenix.dci.ssu2000.ui.uitypes;

public class LRUPortNodeType extends AbstractLRUPortNodeType 
{
}
