/*
 * Concrete input module node adding nothing to its parent class.
 */
package com.telvenix.dci.tsg3800.ui.uitypes;

public class UI1PORTE1Type extends AbstractInputModuleType {
}
