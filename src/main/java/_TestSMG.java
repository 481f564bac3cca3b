import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * MIDlet that compares the time needed to copy coordinates held in
 * int arrays with the time needed to copy them via Point2D fields.
 */
public class _TestSMG extends MIDlet implements CommandListener 
{
	public int[] pta = new int[]{500,600};
	public int[] pta2 = new int[]{500,600};
	public Point2D pt = new Point2D(500,600);
	public Point2D pt2 = new Point2D(500,600);
	/**
	 * Constructor for this MIDlet. 
	 */
	public _TestSMG()
    {
	}
    
    /**
	 * Called to destroy the MIDlet.
     * @param unconditional - a true value.
	 * @throws MIDletStateChangeException - from destroyApp method.
	 */
	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException 
	{
	}

	/**
	 * Called when the MIDlet is running, but not visible - to pause the MIDlet.
	 */
	protected void pauseApp() 
	{
	}

	/**
	 * Called to start the MIDlet.
	 * Starts a thread that runs both copy loops, shows the elapsed times
	 * and exits once the result screen has been confirmed, so that startApp
	 * returns and the result screen's command can be delivered.
	 */
	protected void startApp() throws MIDletStateChangeException 
	{
		new Thread()
		{
			public void run()
			{
				try
				{
					long nStart1 = System.currentTimeMillis();
					for (int i = 0; i < 100000; i++)
					{
						pta2[0] = pta[0];
						pta2[1] = pta[1];	
					}
					long nEnd1 = System.currentTimeMillis();
					long nStart2 = System.currentTimeMillis();
					for (int i = 0; i < 100000; i++)
					{
						pt2.m_rX = pt.m_rX;
						pt2.m_rY = pt.m_rY;
					}
					long nEnd2 = System.currentTimeMillis();
					printTestResult(true, (nEnd1-nStart1) +"," +(nEnd2-nStart2));
					destroyApp(true);
					_TestSMG.super.notifyDestroyed();
				}
				catch(MIDletStateChangeException e)
				{
				}
			}
		}.start();
	}
	

    /**
	 * Wakes up printTestResult when a command is received.
     * 
	 * @param cCommand - command that was executed.
     * @param dDisplayable - reference to abstract class Displayable.
	 */
	public void commandAction(Command cCommand, Displayable dDisplayable)
	{
		synchronized(this)
		{
			this.notifyAll();
		}
	}
    
	/**
	 * Function used to print the result of the test for easy access/viewing.
	 * Blocks until a command is received.
	 * 
	 * @param bSuccess - boolean that the test case was a success or failure.
	 * @param sMsg - extra message for the test case success/failure.
	 * @throws MIDletStateChangeException - exception that is thrown.
	 */
	void printTestResult(boolean bSuccess, String sMsg) throws MIDletStateChangeException
	{
		TextField oTextField = null;                      
        int nTextFieldCapacity = 1024;
        
		if(bSuccess)
		{
			oTextField = new TextField("Result", sMsg, nTextFieldCapacity, TextField.ANY | TextField.UNEDITABLE);        
		}
		else
		{
			oTextField = new TextField("Result", sMsg, nTextFieldCapacity, TextField.ANY | TextField.UNEDITABLE);
		}
			 
		Form oForm = new Form("Test Result");
		oForm.insert(0, oTextField);  
		oForm.addCommand(new Command("", Command.OK, 1));
		oForm.setCommandListener(this);
		Display.getDisplay(this).setCurrent(oForm);                                
		
		synchronized(this)
		{
			try
			{
				this.wait();
			}
			catch(Exception e)
			{					
			}
		}
	}
}
