package com.telvenix.dci.ssu2000.ui.uitypes;

/**
 * This class represents the generic type for a Buffer Card
 * with the part number as 234131220000.
 * <p>
 * The default implementation for this card is empty.
 */
public class UI234131220000Type extends AbstractBufferCardNodeType
{
}
