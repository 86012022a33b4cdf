package com.telvenix.dci.ssu2000.ui.uitypes;

/**
 * This class represents the generic type for a Clock Card
 * with the part number as 234130160000.
 * <p>
 * Since this is a Clock Card with no particular features
 * currently, an empty default implementation can be used.
 */
public class UI234130160000Type extends AbstractClockCardNodeType
{
}
