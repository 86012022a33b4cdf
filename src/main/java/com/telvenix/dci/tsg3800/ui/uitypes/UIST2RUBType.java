/*
 * Concrete clock module node adding nothing to its parent class.
 */
package com.telvenix.dci.tsg3800.ui.uitypes;

public class UIST2RUBType extends AbstractClockModuleType {
}
