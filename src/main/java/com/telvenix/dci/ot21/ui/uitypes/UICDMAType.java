/*
 * Concrete engine module type with all behavior inherited from AbstractEngineModuleType.
 */
package com.telvenix.dci.ot21.ui.uitypes;

public class UICDMAType extends AbstractEngineModuleType {
}
