package com.telvenix.dci.tsg3800.ui.messagepanels;

/**
 * These classes define custom panels displayed in the DCI client GUI for TSG3800 specific messages.
 */
public class Package
{
}
