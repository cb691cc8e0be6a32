// Stand-in for the multimedia library, written from this game's calls.
package app;

import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * An application in one window whose content pane has no layout manager.
 */
public abstract class JApplication implements Runnable {

	protected int width;
	protected int height;

	private JPanel contentPane;

	public JApplication(String[] args, int width, int height) {
		this.width = width;
		this.height = height;
	}

	public abstract void init();

	public JPanel getContentPane() {
		return contentPane;
	}

	@Override
	public void run() {
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// The game's components overlap, so a repaint of one must repaint the others over it.
		contentPane = new JPanel(null) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isOptimizedDrawingEnabled() {
				return false;
			}
		};
		contentPane.setPreferredSize(new Dimension(width, height));
		frame.setContentPane(contentPane);
		init();
		frame.setResizable(false);
		frame.pack();
		frame.setVisible(true);
	}

	public static void invokeInEventDispatchThread(Runnable application) {
		try {
			SwingUtilities.invokeAndWait(application);
		} catch (InterruptedException | InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}
}
