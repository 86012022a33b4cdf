package com.telvenix.dci.ssu2000.ui.uitypes;

/**
 * This class represents the generic type for a Comm Card
 * with the part number as 234130120010.
 * <p>
 * Since this is a Comm Card with no particular features
 * currently, an empty default implementation can be used.
 */
public class UI234130120010Type extends AbstractCommCardNodeType
{
}
