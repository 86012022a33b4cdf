/*
 * Concrete input module type; all behavior comes from AbstractInputModuleType.
 */
package com.telvenix.dci.ot21.ui.uitypes;

public class UIINPSSUType extends AbstractInputModuleType {
}
