/*
 * Output card whose specific and help types are "OutputCardCC", while its menu type stays
 * "Output".
 */
package com.telvenix.dci.ssu2000.ui.uitypes;

public class UI234131580000Type extends AbstractCCOutputCardNodeType
{
}
