/*
 * Concrete input-port node whose help ID reads hardware number, "InputPort", then specific type.
 */
package com.telvenix.dci.ssu2000.ui.uitypes;

public class InputPortNodeType extends AbstractInputPortNodeType 
{
}
