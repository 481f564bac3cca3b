/*
 * Drives one TestSMG instance, started once in startMIDlet, through four tests run in name order.
 * The tests share the List and the two commands held in static fields, and each leaves the list
 * showing for the next. Test b starts an external HTTPS server from stubs/https-site, waits for
 * port 443 to accept, and opens two connections. Test c runs after that process has been
 * destroyed, so its connection fails. Test d exits the MIDlet.
 */
import static org.junit.Assert.*;

import java.net.Socket;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Works TestSMG's screens in order: the URL list, a connection to the
 * stand-in site (stubs/https-site), a connection that no site answers, Exit.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TestSMGTest
{
    private static Command ok;
    private static Command back;
    /**
     * Kept across tests; test b expects this same List object back after Back.
     */
    private static List list;

    @BeforeClass
    public static void startMIDlet() throws Exception
    {
        Emulator.start("TestSMG");
        // Blocks for up to about 30 seconds until the list shows.
        list = (List) Emulator.screen("Connections");
        ok = new Command("", Command.OK, 0);
        back = new Command("Back", Command.BACK, 0);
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
    public void b_okAndSelectShowTheSecureConnectionAndBackReturns() throws Exception
    {
        // inheritIO sends the server's output to the test's own console.
        Process site = new ProcessBuilder("stubs/https-site").inheritIO().start();
        try
        {
            // Waits up to about 30 seconds for the port to accept, and continues either way, so a
            // server that never starts shows up as failed assertions below.
            for (int i = 0; i < 300 && !answers(); i++)
            {
                Thread.sleep(100);
            }
            Emulator.press(ok, list);
            Form info = (Form) Emulator.screen("Connection information");
            assertEquals("https", text(info, 0, "Protocol: "));
            assertEquals("200", text(info, 1, "Response code: "));
            // Items 2 to 4 of the form are not checked here.
            assertTrue(text(info, 5, "Certificate name: ").contains("CN=TestSMG stand-in site"));

            Emulator.press(back, info);
            assertSame(list, Emulator.screen("Connections"));
            // Selects index 2, the graphics.stanford.edu entry, and uses the List's implicit
            // select command instead of OK.
            list.setSelectedIndex(2, true);
            Emulator.press(List.SELECT_COMMAND, list);
            info = (Form) Emulator.screen("Connection information");
            assertEquals("200", text(info, 1, "Response code: "));
            Emulator.press(back, info);
            Emulator.screen("Connections");
        }
        finally
        {
            // waitFor makes sure the process has exited before test c runs, so nothing is
            // listening on port 443 then.
            site.destroy();
            site.waitFor();
        }
    }

    @Test
    public void c_noSiteShowsTheException() throws Exception
    {
        Emulator.press(ok, list);
        Form info = (Form) Emulator.screen("Connection information");
        // On failure, the form holds only the exception item.
        assertEquals(1, info.size());
        assertTrue(text(info, 0, "Exception: ").contains("ConnectException"));
        Emulator.press(back, info);
        Emulator.screen("Connections");
    }

    @Test
    public void d_exitEndsTheMIDlet() throws Exception
    {
        Emulator.press(new Command("Exit", Command.EXIT, 0), list);
        assertTrue(Emulator.ended(TestSMG.class));
    }

    private static boolean answers()
    {
        // Any completed TCP connect means the server is up; any exception, such as a refused
        // connection, means not yet.
        try (Socket s = new Socket("127.0.0.1", 443))
        {
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    private static String text(Form form, int index, String label)
    {
        // Throws ClassCastException if the item is not a StringItem, and the label must match
        // exactly, trailing space included.
        StringItem item = (StringItem) form.get(index);
        assertEquals(label, item.getLabel());
        return item.getText();
    }
}
