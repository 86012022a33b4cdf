/*
 * Collects the JUnit 3 suites that run without a network element into one suite. Most entries come
 * from each test class's own suite() method.
 */
package com.telvenix.dci.sm.test;

import com.telvenix.dci.sm.context.test.ApplicationContextTest;
import com.telvenix.dci.sm.g11n.test.G11nTest;
import com.telvenix.dci.sm.il8n.test.IL8nTest;
import com.telvenix.dci.sm.il8n.test.IL8nTest2;
import com.telvenix.dci.sm.messaging.test.ErrorMessageTest;
import com.telvenix.dci.sm.messaging.test.MessageEnvelopeTest;
import com.telvenix.dci.sm.messaging.test.ObjectMessageTest;
import com.telvenix.dci.sm.messaging.test.StringMessageTest;
import com.telvenix.dci.sm.utility.test.TestClock;
import com.telvenix.dci.sm.utility.test.TestEncryptor;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * The framework's suites that need no network element: messaging, context, g11n, il8n and
 * utility.
 */
public class TestArchitectureSuite
{
    public static Test suite()
    {
        // "Architecture" is the name the runner shows for the combined suite.
        TestSuite result = new TestSuite("Architecture");
        result.addTest(ErrorMessageTest.suite());
        result.addTest(MessageEnvelopeTest.suite());
        result.addTest(ObjectMessageTest.suite());
        result.addTest(StringMessageTest.suite());
        result.addTest(ApplicationContextTest.suite());
        // G11nTest has no suite() call here; TestSuite builds it from the class, picking up its
        // test methods.
        result.addTest(new TestSuite(G11nTest.class));
        result.addTest(IL8nTest.suite());
        result.addTest(IL8nTest2.suite());
        result.addTest(TestClock.suite());
        result.addTest(TestEncryptor.suite());
        return result;
    }
}
