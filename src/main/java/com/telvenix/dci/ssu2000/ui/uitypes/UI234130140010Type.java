/*
 * Input card with no overrides; its specific, help and menu types all stay "Input".
 */
package com.telvenix.dci.ssu2000.ui.uitypes;

@SuppressWarnings ("unused")
public class UI234130140010Type extends AbstractInputCardNodeType
{
}
