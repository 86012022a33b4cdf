package com.telvenix.dci.ot21.ui.widgets;

/**
 * OT21 specific Widgets
 */

public class Package {

}
