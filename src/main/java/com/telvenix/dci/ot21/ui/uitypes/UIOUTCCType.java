/*
 * Concrete output module type; its type strings are all "OutputModule".
 */
package com.telvenix.dci.ot21.ui.uitypes;

public class UIOUTCCType extends AbstractOutputModuleType {
}
