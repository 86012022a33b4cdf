/*
 * Concrete FG module node adding nothing to its parent class.
 */
package com.telvenix.dci.tsg3800.ui.uitypes;

public class UIT1Type extends AbstractFGModuleType {
}
