/*
 * Output card whose specific and help types are "OutputCardJSW", while its menu type stays
 * "Output".
 */
package com.telvenix.dci.ssu2000.ui.uitypes;

public class UI234133040000Type extends AbstractJSWOutputCardNodeType
{
}
