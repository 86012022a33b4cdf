/*
 * Checked exception that keeps its text both in the Exception message and in the public reason
 * field.
 */
package com.telvenix.dci.ssu2000.upload;

public class TransferException
        extends Exception
{

    public String reason;

    public TransferException()
    {
        ;
    }

    public TransferException(String reason)
    {
        super(reason);
        this.reason = reason;
    }
}
