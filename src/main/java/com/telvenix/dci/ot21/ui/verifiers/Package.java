package com.telvenix.dci.ot21.ui.verifiers;

/**
 * Verifiers stop unexpected user command entries.
 */
public class Package {}
