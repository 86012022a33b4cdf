package com.telvenix.dci.ssu2000.ui.uitypes;

/**
 * This class represents the generic type for an output card
 * with the part number as 234130180000.
 * <p>
 * Since this is an output card with no particular features
 * currently, an empty default implementation can be used.
 */
public class UI234130180000Type extends AbstractOutputCardNodeType
{
}
