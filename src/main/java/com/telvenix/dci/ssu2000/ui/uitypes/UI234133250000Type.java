package com.telvenix.dci.ssu2000.ui.uitypes;

/**
 * This class represents the generic type for an output card
 * with the part number as 234133250000.
 * <p>
 * Since this is an output card with no particular features
 * currently, an empty default implementation can be used.
 */
public class UI234133250000Type extends AbstractOutputCardNodeType
{
}
