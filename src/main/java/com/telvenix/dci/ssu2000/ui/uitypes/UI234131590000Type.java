/*
 * Output card whose specific and help types are "OutputCard2048", while its menu type stays
 * "Output".
 */
package com.telvenix.dci.ssu2000.ui.uitypes;

public class UI234131590000Type extends Abstract2048OutputCardNodeType
{
}
