package com.telvenix.dci.ssu2000.ui.uitypes;

/**
 * This class represents the generic type for an input GPS card
 * with the part number as 234130190000.
 * <p>
 * Since this is a GPS input card with no particular features
 * currently, an empty default implementation can be used.
 */
public class UI234130190000Type extends AbstractGPSInputCardNodeType
{
}
