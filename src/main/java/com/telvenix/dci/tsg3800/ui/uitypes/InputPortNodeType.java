/*
 * Concrete input port node using all behavior of its abstract parent.
 */
package com.telvenix.dci.tsg3800.ui.uitypes;

public class InputPortNodeType extends AbstractInputPortNodeType {
}
