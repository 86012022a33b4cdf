package com.telvenix.dci.ssu2000.pd.test;

import junit.framework.TestCase;

/**
 * JUnit 3 test case for SSU2000 protocol-driver commands. JUnit builds a new instance for every
 * test method, so the static fields below are what carry state from one test to the next.
 */
public class  TestCommands extends TestCase implements com.telvenix.dci.sm.constants.ISSU2000
{
    /**
     * Ne is only ever null in this class. It is handed to each command under the key
     * "NetworkElement" exactly as it stands.
     */
    static com.telvenix.dci.sm.context.INetworkElement ne = null;
    /**
     * Every test except testzCloseConnection reads router.testcomplete and router.testenvelope
     * without assigning router first. Router must therefore already be non-null when those tests
     * start. In this class only testzCloseConnection assigns it.
     */
    static  com.telvenix.dci.sm.pd.test.PDRouter router= null;

    /**
     * When true, the console banners and reply dumps are printed. The DCILog.trace lines run
     * whatever this is set to.
     */
    static boolean debug = true;



    /**
     * Requests E1 input-port performance data for AID "S1A07-01" through GetData. It then waits
     * for the router to report completion and asserts that an E1InputPortPerformanceMessage is in
     * the reply.
     */
    public void testn76GetData(){
        if ( debug)
        {
            System.out.println("\n\ntestdGetData:E1INPUTPORTPERFORMANCE\n\n");

        }

        // The banner above is printed only when debug is set. This trace line is always written.
        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntestdGetData:E1INPUTPORTPERFORMANCE\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A07-01");
        cmsg.setString("MessageType", "E1InputPortPerformanceMessage");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        // The flag has to be cleared before execute is called. If the reply arrives while execute
        // is still running and sets the flag, a reset placed after execute would wipe that signal
        // and the wait below would never end.
        router.testcomplete = false;

        com.telvenix.dci.ssu2000.pd.commands.GetData pd = new com.telvenix.dci.ssu2000.pd.commands.GetData();
        try
        {
            // An exception from execute is printed and swallowed rather than failing the test. The
            // result is decided only by what reaches router.testenvelope.
            pd.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        // This wait has no upper bound. The test moves on only once the router sets testcomplete,
        // and it checks every 500 ms, so every run takes at least one interval. If execute threw
        // above, the outcome still depends on the router setting the flag.
        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;

        // The condition is always true, so the reply check below always runs.
        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                // Every message in the reply envelope must be an IStringMessage. Any other type
                // throws ClassCastException here and ends the test as an error, not a failure.
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                // The expected message ID is the same string as the MessageType sent in the
                // request. The two must be changed together. Every matching message is printed,
                // not just the first.
                if ( msg.getMessageID().equals("E1InputPortPerformanceMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            // This passes if at least one matching message came back. An empty reply envelope, or
            // one holding only other IDs, fails the test.
            assertTrue(found);
        }

    }

    /**
     * Requests E1 input-port alarm configuration for AID "S1A07-02" and asserts that an
     * E1InputPortAlarmConfigMessage comes back.
     */
    public void testn77GetData(){
        if ( debug)
        {
            System.out.println("\n\ntestdGetData:E1INPUTPORTALARMCONFIG\n\n");

        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntestdGetData:E1INPUTPORTALARMCONFIG\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A07-02");
        cmsg.setString("MessageType", "E1InputPortAlarmConfigMessage");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        com.telvenix.dci.ssu2000.pd.commands.GetData pd = new com.telvenix.dci.ssu2000.pd.commands.GetData();
        try
        {
            pd.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;

        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( msg.getMessageID().equals("E1InputPortAlarmConfigMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }

    /**
     * Requests E1 input-port alarm status for AID "S1A07-02" and asserts that an
     * E1InputPortAlarmStatusMessage comes back.
     */
    public void testn78GetData(){
        if ( debug)
        {
            System.out.println("\n\ntestdGetData:E1INPUTPORTALARMSTATUS\n\n");

        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntestdGetData:E1INPUTPORTALARMSTATUS\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A07-02");
        cmsg.setString("MessageType", "E1InputPortAlarmStatusMessage");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        com.telvenix.dci.ssu2000.pd.commands.GetData pd = new com.telvenix.dci.ssu2000.pd.commands.GetData();
        try
        {
            pd.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;

        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( msg.getMessageID().equals("E1InputPortAlarmStatusMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }

    /**
     * Requests E1 input-port configuration for AID "S1A07-02" and asserts that an
     * E1InputPortConfigMessage comes back.
     */
    public void testn79GetData(){
        if ( debug)
        {
            System.out.println("\n\ntestdGetData:E1INPUTPORTCONFIG\n\n");

        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntestdGetData:E1INPUTPORTCONFIG\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A07-02");
        cmsg.setString("MessageType", "E1InputPortConfigMessage");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        com.telvenix.dci.ssu2000.pd.commands.GetData pd = new com.telvenix.dci.ssu2000.pd.commands.GetData();
        try
        {
            pd.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;

        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( msg.getMessageID().equals("E1InputPortConfigMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }

    /**
     * Sends the same AID and message type as testn77GetData and applies the same check.
     */
    public void testn80GetData(){
        if ( debug)
        {
            System.out.println("\n\ntestdGetData:E1INPUTPORTALARMCONFIG\n\n");

        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntestdGetData:E1INPUTPORTALARMCONFIG\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A07-02");
        cmsg.setString("MessageType", "E1InputPortAlarmConfigMessage");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        com.telvenix.dci.ssu2000.pd.commands.GetData pd = new com.telvenix.dci.ssu2000.pd.commands.GetData();
        try
        {
            pd.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;

        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( msg.getMessageID().equals("E1InputPortAlarmConfigMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }

    /**
     * Requests E1 input-port alarm status for AID "S1A07-03" and asserts that an
     * E1InputPortAlarmStatusMessage comes back.
     */
    public void testn81GetData(){
        if ( debug)
        {
            System.out.println("\n\ntestdGetData:E1INPUTPORTALARMSTATUS\n\n");

        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntestdGetData:E1INPUTPORTALARMSTATUS\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A07-03");
        cmsg.setString("MessageType", "E1InputPortAlarmStatusMessage");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        com.telvenix.dci.ssu2000.pd.commands.GetData pd = new com.telvenix.dci.ssu2000.pd.commands.GetData();
        try
        {
            pd.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;

        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( msg.getMessageID().equals("E1InputPortAlarmStatusMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }

    /**
     * Requests E1 input-port configuration for AID "S1A07-03" and asserts that an
     * E1InputPortConfigMessage comes back.
     */
    public void testn82GetData(){
        if ( debug)
        {
            System.out.println("\n\ntestdGetData:E1INPUTPORTCONFIG\n\n");

        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntestdGetData:E1INPUTPORTCONFIG\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A07-03");
        cmsg.setString("MessageType", "E1InputPortConfigMessage");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        com.telvenix.dci.ssu2000.pd.commands.GetData pd = new com.telvenix.dci.ssu2000.pd.commands.GetData();
        try
        {
            pd.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;

        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( msg.getMessageID().equals("E1InputPortConfigMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }

    /**
     * Requests E1 input-port performance data for AID "S1A07-03" and asserts that an
     * E1InputPortPerformanceMessage comes back.
     */
    public void testn83GetData(){
        if ( debug)
        {
            System.out.println("\n\ntestdGetData:E1INPUTPORTPERFORMANCE\n\n");

        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntestdGetData:E1INPUTPORTPERFORMANCE\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A07-03");
        cmsg.setString("MessageType", "E1InputPortPerformanceMessage");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        com.telvenix.dci.ssu2000.pd.commands.GetData pd = new com.telvenix.dci.ssu2000.pd.commands.GetData();
        try
        {
            pd.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;

        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( msg.getMessageID().equals("E1InputPortPerformanceMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }

    /**
     * Sends the same AID and message type as testn83GetData and applies the same check.
     */
    public void testn84GetData(){
        if ( debug)
        {
            System.out.println("\n\ntestdGetData:E1INPUTPORTPERFORMANCE\n\n");

        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntestdGetData:E1INPUTPORTPERFORMANCE\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetDataMessage");
        cmsg.setString("AID", "S1A07-03");
        cmsg.setString("MessageType", "E1InputPortPerformanceMessage");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;

        com.telvenix.dci.ssu2000.pd.commands.GetData pd = new com.telvenix.dci.ssu2000.pd.commands.GetData();
        try
        {
            pd.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;

        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( msg.getMessageID().equals("E1InputPortPerformanceMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }


    /**
     * Asks GetEventData for 20 entries of type "Event". Passes if any EventDataMessage is in the
     * reply, with no check on how many entries it holds.
     */
    public void testo1GetEvent()
    {

        if ( debug)
        {
            System.out.println("\n\ntesto1GetEvent\n\n");
        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntesto1GetEvent\n\n");

        // Only this event test pauses one second before building its request. The other two start
        // at once.
        try {Thread.sleep(1000);} catch( java.lang.InterruptedException e) {};


        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetEventDataMessage");
        cmsg.setString("Type", "Event");
        // The count goes in as a string, like every field of an IStringMessage.
        cmsg.setString("Count", "20");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetEventData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;


        com.telvenix.dci.ssu2000.pd.commands.GetEventData ed = new com.telvenix.dci.ssu2000.pd.commands.GetEventData();
        try
        {
            ed.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;


        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                // All three event tests expect the same reply ID, EventDataMessage, whatever Type
                // was requested. The check cannot tell an Event reply from an Alarm or Report
                // reply.
                if ( msg.getMessageID().equals("EventDataMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }


    /**
     * Same flow as testo1GetEvent, with Type "Alarm" and a count of 20.
     */
    public void testo2GetEvent()
    {

        if ( debug)
        {
            System.out.println("\n\ntesto2GetEvent\n\n");
        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntesto2GetEvent\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetEventDataMessage");
        cmsg.setString("Type", "Alarm");
        cmsg.setString("Count", "20");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetEventData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;


        com.telvenix.dci.ssu2000.pd.commands.GetEventData ed = new com.telvenix.dci.ssu2000.pd.commands.GetEventData();
        try
        {
            ed.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;


        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( msg.getMessageID().equals("EventDataMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);
        }

    }

    /**
     * Same flow as testo1GetEvent, with Type "Report" and a count of 100.
     */
    public void testo3GetEvent()
    {

        if ( debug)
        {
            System.out.println("\n\ntesto3GetEvent\n\n");
        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntesto3GetEvent\n\n");

        com.telvenix.dci.sm.messaging.IStringMessage cmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("GetEventDataMessage");
        cmsg.setString("Type", "Report");
        cmsg.setString("Count", "100");

        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("GetEventData");
        env.setReturnAddress("test catcher");
        env.addMessage(cmsg);

        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        router.testcomplete = false;


        com.telvenix.dci.ssu2000.pd.commands.GetEventData ed = new com.telvenix.dci.ssu2000.pd.commands.GetEventData();
        try
        {
            ed.execute(env, objmsg);
        }
        catch ( Exception e)
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete)
        {
            try     {    Thread.sleep(500);    }
            catch ( InterruptedException e)    {    }
        }

        router.testcomplete = true;


        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            boolean found = false;
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( msg.getMessageID().equals("EventDataMessage") )
                {
                    found=true;
                    if ( debug)
                    {
                        System.out.println("\n\n" + msg.getObjectAsString());
                    }
                }

            }
            assertTrue(found);

        }
    }

    /**
     * Replaces the shared router with a new PDRouter before anything else. Any test that runs
     * after this one sees the new router, not the earlier one. It then sends CloseConnection with
     * the connection details below.
     */
    public void testzCloseConnection()
    {
        if ( debug)
        {
            System.out.println("\n\ntestzCloseConnection\n\n");
        }

        com.telvenix.dci.sm.logging.DCILog.trace("\n\ntestzCloseConnection\n\n");


        // Connection and login information for the connection to close
        router = new com.telvenix.dci.sm.pd.test.PDRouter();


        com.telvenix.dci.sm.messaging.IStringMessage msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("ConnectionInfoMessage");


        // Every connection field, port included, is passed as a string.
        msg.setString("ConnectionName","jdoe");
        msg.setString("ConnectionType","TCP/IP");
        msg.setString("CommunicationsPort","COM1");
        msg.setString("Host","172.16.18.51");
        msg.setString("Port","2000");
        msg.setString("UserName","JDOE");
        msg.setString("Password","<password>");


        com.telvenix.dci.sm.messaging.IMessageEnvelope env = com.telvenix.dci.sm.messaging.MessagePool.getMessageEnvelope("CloseConnection");
        env.setReturnAddress("test catcher"); // This is the address of the place/module to
        // where the Protocol Driver routes the
        // Message Envelope upon completing it's work
        env.addMessage(msg);

        // The Protocol Driver operates on that information
        com.telvenix.dci.sm.messaging.IObjectMessage objmsg = new com.telvenix.dci.sm.messaging.ObjectMessage("Test");
        objmsg.setObject("PDRouter", router);
        objmsg.setObject("NetworkElement",ne);
        // As in the other tests, the flag is cleared before execute so that a completion signal
        // set during execute is not lost.
        router.testcomplete = false;



        com.telvenix.dci.ssu2000.pd.commands.CloseConnection pd = new com.telvenix.dci.ssu2000.pd.commands.CloseConnection();
        try
        {
            pd.execute(env, objmsg);
        }
        catch ( Exception e )
        {
            System.out.println("### ### Error ###:  " + e.getMessage());
            e.printStackTrace();
        }

        while ( !router.testcomplete )
        {
            try { Thread.sleep(500);} catch ( InterruptedException iex) {}
        }

        router.testcomplete = true;

        // No assertion is made here. The test passes as long as the router signals completion and
        // every reply message casts to IStringMessage. The reply contents are only printed, and
        // only when debug is set.
        if ( true != false)
        {
            java.util.Iterator it = router.testenvelope.getMessages();
            while ( it.hasNext())
            {
                com.telvenix.dci.sm.messaging.IStringMessage config_msg = ( com.telvenix.dci.sm.messaging.IStringMessage) it.next();

                if ( debug)
                {
                    System.out.println("\n\n" + config_msg.getObjectAsString());
                }

            }
        }

    }

}
