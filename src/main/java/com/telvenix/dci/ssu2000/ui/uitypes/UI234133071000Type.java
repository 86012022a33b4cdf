package com.telvenix.dci.ssu2000.ui.uitypes;

/**
 * This class represents the generic type for a Input Card
 * with the part number as 234133071000.
 * <p>
 * Since this is a Input Card with no particular features
 * currently, an empty default implementation can be used.
 */
public class UI234133071000Type extends AbstractInputCardNodeType
{
}
