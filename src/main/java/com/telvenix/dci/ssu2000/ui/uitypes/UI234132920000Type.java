/*
 * Output card whose specific and help types are "OutputCardE12048", while its menu type stays
 * "Output".
 */
package com.telvenix.dci.ssu2000.ui.uitypes;

public class UI234132920000Type extends AbstractE12048OutputCardNodeType
{
}
