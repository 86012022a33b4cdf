package com.telvenix.dci.ot21.pd.commands;

/**
 * This class documents the DCI PD OT21 layer commands.
 */
public class OT21CommandDoc
{
}
