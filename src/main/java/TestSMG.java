import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpsConnection;
import javax.microedition.io.SecurityInfo;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.pki.Certificate;

/**
 *  Example MIDlet that connects to a user-selectable HTTPS URL
 *  and displays information about the secure connection.
 *
 *  The MIDlet displays a list of connection URLs. A user can select
 *  a URL and press the Ok button to initiate the connection.
 *
 *  The MIDlet displays a "Connecting..." screen during the connection.
 *  When the connection finishes, the MIDlet displays a screen
 *  containing some information about the connection. The user
 *  can press the Back button to return to the URL selection screen.
 */
public class TestSMG extends MIDlet implements CommandListener, Runnable 
{

    /** The MIDlet's display instance */
    private Display mDisplay;

    /** List containing names of URLs */
    private List mConnectionList;
    
    public TestSMG() 
    {
		mConnectionList = new List("Connections", List.IMPLICIT);
		
		// URLs to test
		mConnectionList.append("https://www.cert.org/", null);
		mConnectionList.append("https://www.verisign.com/", null);
		mConnectionList.append("https://graphics.stanford.edu/", null);
		mConnectionList.append("https://www.accountlink.pncbank.com/", null);
		// Add the exit command used to terminate the MIDlet
		Command cmdExit = new Command("Exit", Command.EXIT, 0);
		
		// Add the "Ok" command used to initiate the connection
		Command cmdOk = new Command("", Command.OK, 0);
		
		// Add the commands and set the listener
		mConnectionList.addCommand(cmdExit);
		mConnectionList.addCommand(cmdOk);
		mConnectionList.setCommandListener(this);
		
		// Save the display instance for future use
		mDisplay = Display.getDisplay(this);
    }

    /**
     *  MIDlet startup method. Called by the Application Management System.
     *  Sets the display to show the URL selection screen.
     */
    public void startApp() 
    {
		mDisplay.setCurrent(mConnectionList);
    }

    /**
     *  MIDlet pause method. Called by the Application Management System.
     *  There is no action to be taken here.
     */
    public void pauseApp() {}

    /**
     *  MIDlet shutdown method. Called by the Application Management System.
     *  There is no action to be taken here.
     */
    public void destroyApp(boolean unconditional) {}

    /**
     *  Handles the command actions and changes the display accordingly.
     *  This gets called from the UI library when command events occur.
     *  Code is provided to handle the Exit command, the Back command,
     *  and LIST select events. The Back command is handled by returning
     *  the display to the URL selection screen. A LIST select event
     *  and the Ok Command are processed identically (a screen showing
     *  gathered connection information is displayed).
     *  @param c The command that generated this event
     *  @param s The Displayable to which the command is attached
     */
    public void commandAction(Command c, Displayable s) 
    {
		// React to the command by matching against the object and check
		// whether the command or the type of command has been selected.
		if (c.getCommandType() == Command.EXIT) 
		{
			// Exit the MIDlet
			notifyDestroyed();
		} 
		else if (c.getCommandType() == Command.BACK) 
		{
			// The back command was selected from Connection information
			// Return to the URL selection menu
			mDisplay.setCurrent(mConnectionList);
		} 
		else if (c.getCommandType() == Command.OK || c == List.SELECT_COMMAND) 
		{
			// Show a "Connecting..." screen while the HTTPS
			// connection is made. Start a thread to connect so
			// that the connection screen stays visible.
			
			// Present a connection screen
			Form waitForm = new Form("Connecting...");
			Gauge g = new Gauge("Progress", false, Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING);
			waitForm.append(g);
			mDisplay.setCurrent(waitForm);
			
			// Fork a thread to do the conection
			Thread t = new Thread(this);
			t.start();
		}
    }

    /**
     *  Connect to the selected URL and gather information about
     *  the secure connection.
     */
    public void run() 
    {
		// Determine what URL was selected in the list screen
		int index = mConnectionList.getSelectedIndex();
		String url = mConnectionList.getString(index);
		// Create a form for the connection information
		Form infoForm = new Form("Connection information");
		Command backCommand = new Command("Back", Command.BACK, 0);
		infoForm.addCommand(backCommand);
		infoForm.setCommandListener(this);
		// Attempt to establish the connection
		HttpsConnection hc = null;
		try 
		{
			hc = (HttpsConnection)Connector.open(url);
			String protocol = hc.getProtocol();
			int code = hc.getResponseCode();
			String message = hc.getResponseMessage();
			infoForm.append(new StringItem("Protocol: ", protocol));
			infoForm.append(new StringItem("Response code: ", Integer.toString(code)));
			infoForm.append(new StringItem("Response message: ", message));
			SecurityInfo si = hc.getSecurityInfo();
			
			infoForm.append(new StringItem("Secure protocol: ",si.getProtocolName() + " " + si.getProtocolVersion()));
			infoForm.append(new StringItem("Cipher suite: ", si.getCipherSuite()));
			// Retrieve the server certificate from the security information
			Certificate c = si.getServerCertificate();
			infoForm.append(new StringItem("Certificate name: ", c.getSubject()));
			infoForm.append(new StringItem("Certificate issuer: ", c.getIssuer()));
		}
		catch (IOException ioe) 
		{
			infoForm.append(new StringItem("Exception: ", ioe.toString()));
		}
		finally 
		{
			// Close the connection cleanly
			if (hc != null) 
			{
				try 
				{
					hc.close();
				} 
				catch (IOException ioe) {/* ignore */}
			}
		}
		
		// Display the information we gathered
		mDisplay.setCurrent(infoForm);
    }
}
