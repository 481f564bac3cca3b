/*
 * Runs MicroEmulator's headless launcher on a daemon thread, then reads and drives the running
 * MIDlet through the static MIDletBridge. screen polls the current Displayable every 100 ms, up to
 * 300 times, until its title matches, and ended polls the current MIDlet up to 100 times. press
 * hands a command to the display's handler, so start must come before screen or press.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts a MIDlet in MicroEmulator, in-process, and works its screens
 * as the device's soft keys do.
 */
final class Emulator
{
    /** Starts the MIDlet class from a thread of its own and returns that thread. */
    static Thread start(final String midlet)
    {
        Thread t = new Thread(() -> Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", midlet}));
        // Daemon, so the JVM can exit even if the launcher thread never returns.
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** Waits until the screen with the given title is shown and returns it. */
    static Displayable screen(String title) throws InterruptedException
    {
        for (int i = 0; i < 300; i++)
        {
            MIDletAccess access = MIDletBridge.getMIDletAccess();
            // While the MIDlet is starting, the access or its display may still be null; this
            // counts as no screen yet.
            Displayable d = access == null || access.getDisplayAccess() == null ? null : access.getDisplayAccess().getCurrent();
            if (d != null && title.equals(d.getTitle()))
            {
                return d;
            }
            Thread.sleep(100);
        }
        // Reached after 300 tries of 100 ms, about 30 seconds.
        throw new AssertionError("Screen not shown: " + title);
    }

    /** Waits until the current MIDlet is no longer of the given class; true once it is not. */
    static boolean ended(Class<?> midlet) throws InterruptedException
    {
        // Stops early once another MIDlet, or none, is current, and gives up after about 10
        // seconds.
        for (int i = 0; i < 100 && midlet.isInstance(MIDletBridge.getCurrentMIDlet()); i++)
        {
            Thread.sleep(100);
        }
        // Re-checks instead of trusting the loop count, so a MIDlet that ends during the last
        // sleep still counts as ended.
        return !midlet.isInstance(MIDletBridge.getCurrentMIDlet());
    }

    /** Presses the command on the screen. */
    static void press(Command c, Displayable screen)
    {
        MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(c, screen);
    }
}
