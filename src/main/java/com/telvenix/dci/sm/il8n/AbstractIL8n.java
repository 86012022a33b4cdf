package com.telvenix.dci.sm.il8n;

/***************************************************************************
 * Abstract parent of 'IIL8n' family.
 ***************************************************************************/
public abstract class AbstractIL8n
{

}
