/*
 * Wraps an assertion failure as an Error that can hold a cause, and prints both stack traces to
 * Log.logData rather than to standard error.
 */
package com.telvenix.dci.sm.utility;

import com.telvenix.dci.sm.logging.Log;

public class AssertFailure extends Error
{
    private Throwable failure;

    public AssertFailure(String aString)
    {
        super(aString);
        failure = null;
    }

    public AssertFailure(String aString, Throwable throwable)
    {
        super(aString);
        failure = throwable;
    }

    public AssertFailure(Throwable throwable)
    {
        super("Assert Failed");
        failure = throwable;
    }

    public void printStackTrace()
    {
        super.printStackTrace(Log.logData);
        // The cause is null when only a message is given, so only this error's trace is printed.
        if (failure != null)
        {
            failure.printStackTrace(Log.logData);
        }
    }
}
