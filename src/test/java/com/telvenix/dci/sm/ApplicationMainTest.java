/*
 * Starts ApplicationMain as a user would and checks the results from outside. One test opens the
 * standalone program in this JVM and reads the main window's menu captions on the event thread.
 * The other runs NMS mode in a child JVM and reads the connection file it writes. Both are skipped
 * on a headless display, and the methods run in name order.
 */
package com.telvenix.dci.sm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.telvenix.dci.sm.pd.utility.Conprops;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Starts the program as its users do, on the display that .ci/run provides.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ApplicationMainTest
{
    /**
     * Polls up to 100 times at 100 ms, about 10 s, for visible JFrames titled "TimeCraft". It
     * returns the aCount-th one, or null if fewer ever appear.
     */
    private static JFrame findWindow(int aCount) throws Exception
    {
        for (int i = 0; i < 100; i++)
        {
            Frame[] lFrames = Frame.getFrames();
            List<JFrame> lMain = new ArrayList<JFrame>();
            for (Frame lFrame : lFrames)
            {
                if (lFrame instanceof JFrame && "TimeCraft".equals(lFrame.getTitle()) && lFrame.isVisible())
                    lMain.add((JFrame) lFrame);
            }
            if (lMain.size() >= aCount)
                return lMain.get(aCount - 1);
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void test1StandAloneOpensMainWindowWithMenus() throws Exception
    {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        ApplicationMain.main(new String[0]);
        JFrame lWindow = findWindow(1);
        assertNotNull(lWindow);
        final JMenuBar lBar = lWindow.getJMenuBar();
        final StringBuilder lCaptions = new StringBuilder();
        // The menus are read on the event thread, and invokeAndWait makes the captions complete
        // before the asserts below run.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int i = 0; i < lBar.getMenuCount(); i++)
                {
                    JMenu lMenu = lBar.getMenu(i);
                    lCaptions.append(lMenu.getText()).append('|');
                    for (int j = 0; j < lMenu.getItemCount(); j++)
                    {
                        // JMenu.getItem returns null for entries that are not menu items, such as
                        // separators, so those are skipped.
                        if (lMenu.getItem(j) != null)
                            lCaptions.append(lMenu.getItem(j).getText()).append('|');
                    }
                }
            }
        });
        assertEquals("File|Exit|", lCaptions.substring(0, "File|Exit|".length()));
        // Captions holding "UNK: " or "!!" would show an untranslated text, and the full caption
        // list is the failure message.
        assertFalse(lCaptions.toString(), lCaptions.indexOf("UNK: ") >= 0 || lCaptions.indexOf("!!") >= 0);
        assertEquals(5, lBar.getMenuCount());
        assertEquals("Edit", lBar.getMenu(1).getText());
        assertEquals("Help", lBar.getMenu(4).getText());
    }

    @Test
    public void test2NmsModeWritesConnectionFile() throws Exception
    {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        // The file is deleted first, so a non-empty file can only have been written by this run.
        File lFile = new File("connections" + File.separator + "NmsModeTest.conprops");
        lFile.delete();
        // main runs once a JVM (its clock is started once), so NMS mode runs in a program of its own.
        Process lProgram = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-cp", System.getProperty("java.class.path"), ApplicationMain.class.getName(),
            "NMS", "SSU2000", "NmsModeTest", "127.0.0.1", "1", "READONLY", "127.0.0.1", "2000", "nmsuser", "nmspass")
            .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try
        {
            // Waits up to 300 times 100 ms, about 30 s, for the file to become non-empty. The
            // extra 500 ms that follows gives the writer time to finish after its first bytes
            // appear.
            for (int i = 0; i < 300 && lFile.length() == 0; i++)
                Thread.sleep(100);
            Thread.sleep(500);
            Conprops lProps = new Conprops();
            FileInputStream lIn = new FileInputStream(lFile);
            lProps.load(lIn);
            lIn.close();
            // The expected values are the child's command-line arguments, and the port is the
            // second "2000" argument, not the "1".
            assertEquals("127.0.0.1", lProps.getProperty("Host"));
            assertEquals("2000", lProps.getProperty("Port"));
            assertEquals("nmspass", lProps.getProperty("Password"));
            assertEquals("TCP/IP", lProps.getProperty("ConnectionType"));
            assertEquals("SSU2000", lProps.getProperty("NetworkElementType"));
        }
        finally
        {
            // The child is killed and the file removed even when an assertion fails, because the
            // program in NMS mode does not stop by itself here.
            lProgram.destroyForcibly();
            lFile.delete();
        }
    }
}
