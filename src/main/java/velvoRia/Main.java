/*
 * On the Swing event thread, builds the history window, the logger and the main VelvoRia window in
 * that order, keeps each in a static field, and then shows the main window.
 */
package velvoRia;

import javax.swing.SwingUtilities;

import velvoRia.historico.UserInterface;
import velvoRia.logger.Logger;

public class Main
{
	public static UserInterface historico;
	public static VelvoRia velvoRia;
	public static Logger logger;

	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{                               
				historico = new UserInterface();
                                logger    = new Logger();
				velvoRia = new VelvoRia();
				velvoRia.setVisible(true);
			}
		});	  		
	}
}
