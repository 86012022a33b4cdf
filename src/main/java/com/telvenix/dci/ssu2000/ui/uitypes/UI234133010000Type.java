/*
 * LRU card with no overrides; its specific, help and menu types all stay "LRU".
 */
package com.telvenix.dci.ssu2000.ui.uitypes;

@SuppressWarnings ("unused")
public class UI234133010000Type extends AbstractLRUCardNodeType
{
}
