/*
 * Starts _TestSMG alone and checks three things: its result field holds two comma-separated
 * numbers, the launcher thread finishes while the MIDlet stays current, and OK then ends the
 * MIDlet.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class _TestSMGTest
{
    @Test
    public void showsBothCopyTimesUntilOk() throws Exception
    {
        Thread midlet = Emulator.start("_TestSMG");
        Form result = (Form) Emulator.screen("Test Result");
        TextField field = (TextField) result.get(0);
        assertEquals("Result", field.getLabel());
        // For example, "12,34" matches, while "12" and "12, 34" do not; the field text is the
        // failure message.
        assertTrue(field.getString(), field.getString().matches("\\d+,\\d+"));
        // Waits at most 10 seconds for the launcher thread.
        midlet.join(10000);
        assertFalse("startApp returns while the result shows", midlet.isAlive());
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof _TestSMG);

        Emulator.press(new Command("", Command.OK, 0), result);
        assertTrue("OK ends the MIDlet", Emulator.ended(_TestSMG.class));
    }
}
