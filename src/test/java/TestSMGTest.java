import static org.junit.Assert.*;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * Works TestSMG's screens in order: the URL list, Exit.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TestSMGTest
{
    private static List list;

    @BeforeClass
    public static void startMIDlet() throws Exception
    {
        Emulator.start("TestSMG");
        list = (List) Emulator.screen("Connections");
    }

    @Test
    public void a_listsTheFourUrls()
    {
        String[] urls = {"https://www.cert.org/", "https://www.verisign.com/",
            "https://graphics.stanford.edu/", "https://www.accountlink.pncbank.com/"};
        assertEquals(urls.length, list.size());
        for (int i = 0; i < urls.length; i++)
        {
            assertEquals(urls[i], list.getString(i));
        }
    }

    @Test
    public void d_exitEndsTheMIDlet() throws Exception
    {
        Emulator.press(new Command("Exit", Command.EXIT, 0), list);
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() instanceof TestSMG; i++)
        {
            Thread.sleep(100);
        }
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof TestSMG);
    }
}
