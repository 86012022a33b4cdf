/*
 * Concrete port module type; all behavior comes from AbstractPortModuleType.
 */
package com.telvenix.dci.ot21.ui.uitypes;

public class UIPORTAMIType extends AbstractPortModuleType {
}
