/*
 * Comm card with no overrides; its specific, help and menu types all stay "CommCard".
 */
package com.telvenix.dci.ssu2000.ui.uitypes;

@SuppressWarnings ("unused")
public class UI234130120000Type extends AbstractCommCardNodeType
{
}
