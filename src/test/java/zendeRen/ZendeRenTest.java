/*
 * Drives the real game in a 1440 by 810 window. start builds the game on the event dispatch thread
 * and pulls its private player and ball out by reflection. The tests then type keys, click named
 * buttons and answer dialogs, and read the results back from label texts, named components and
 * getters. Every touch of Swing goes through edt, which runs a callable on the event dispatch
 * thread and waits up to 10 seconds for it. waitFor repeats such a check every 20 ms, because the
 * game moves on its own timer and a result may show only some ticks later.
 */
package zendeRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import zendeRen.content.Audio;
import zendeRen.content.Basketball;
import zendeRen.content.Hoop;
import zendeRen.content.Player;

/**
 * One test for each thing a player does, played on the game as main starts it, then the rules of
 * ZendeRen's handleTick and EndMenu's layout.
 */
public class ZendeRenTest {

	private ZendeRen game;
	private JPanel pane;
	/**
	 * Read once in start; these are the game's own objects, so their getters show the game's
	 * current state.
	 */
	private Player player;
	private Basketball ball;

	@Before
	public void start() throws Exception {
		game = new ZendeRen(1440, 810);
		// The content pane exists only once the application has run, so it is read after this call
		// returns.
		ZendeRen.invokeInEventDispatchThread(game);
		pane = (JPanel) game.getContentPane();
		player = field(game, "player");
		ball = field(game, "ball");
	}

	@After
	public void close() throws Exception {
		// Disposing ends the window without a closing event, so the frame's exit on close does not
		// end the test run.
		edt(() -> {
			SwingUtilities.getWindowAncestor(pane).dispose();
			return null;
		});
	}

	@Test
	public void startShowsCourtMenuAndMusic() throws Exception {
		assertEquals(1440, (int) edt(pane::getWidth));
		assertEquals(810, (int) edt(pane::getHeight));
		assertTrue(texts().containsAll(Arrays.asList("POWER:", "0%", "ZENDEREN", "NUMBER OF SHOTS:")));
		assertEquals("10", ((JTextField) find(StartMenu.SHOTFIELD)).getText());
		assertNotNull(find(StartMenu.START));
		assertNotNull(find(StartMenu.HELP));
		assertNotNull(find(StartMenu.QUIT));
		// the player's body, arm, ball and hoop are drawn over the court
		waitFor(() -> {
			// Paints into an off-screen image and compares the court colour at (700, 750) with
			// four points, polling until all four differ from it.
			BufferedImage shot = new BufferedImage(1440, 810, BufferedImage.TYPE_INT_RGB);
			pane.paint(shot.getGraphics());
			int court = shot.getRGB(700, 750);
			return court != shot.getRGB(50, 650) && court != shot.getRGB(105, 515)
					&& court != shot.getRGB(140, 536) && court != shot.getRGB(1365, 345);
		});
		// the menu stays on the screen while the stage repaints under it
		Point origin = edt(pane::getLocationOnScreen);
		// Waits while the stage repaints; the Robot then reads the real screen, where a menu
		// painted over by the stage would show the court colour at (330, 655).
		Thread.sleep(300);
		Robot robot = new Robot();
		assertNotEquals(robot.getPixelColor(origin.x + 700, origin.y + 750),
				robot.getPixelColor(origin.x + 330, origin.y + 655));
		// Sound counts as playing once any mixer has a source line open.
		waitFor(() -> Arrays.stream(AudioSystem.getMixerInfo())
				.anyMatch(info -> AudioSystem.getMixer(info).getSourceLines().length > 0));
	}

	@Test
	public void shotsFieldTakesOneTo999AndEnterStarts() throws Exception {
		JTextField field = find(StartMenu.SHOTFIELD);
		AbstractButton start = find(StartMenu.START);
		// Each bad entry pairs the typed text with the message the start menu must show for it;
		// empty and non-numeric text share one message.
		String[][] invalid = { { "", "Please enter a positive number of shots" },
				{ "ten", "Please enter a positive number of shots" },
				{ "0", "Invalid: Value should be greater than 0" }, { "1000", "Cannot exceed 999" } };
		// For every bad entry, start is disabled and the game keeps the default of 10 shots.
		for (String[] value : invalid) {
			setText(field, value[0]);
			assertTrue(value[0], texts().contains(value[1]));
			assertFalse(value[0], start.isEnabled());
			assertEquals(10, game.getShots());
		}
		// A valid entry reaches the game at once, before start is pressed, and it clears the error
		// message.
		setText(field, "25");
		assertTrue(start.isEnabled());
		assertFalse(texts().contains("Cannot exceed 999"));
		assertEquals(25, game.getShots());
		// postActionEvent fires the field's action listeners as Enter would, so pressing Enter
		// starts the game like the start button.
		edt(() -> {
			field.postActionEvent();
			return null;
		});
		assertNull(find(StartMenu.STARTMENU));
		assertTrue(texts().containsAll(Arrays.asList("Shots left:", "25")));
	}

	@Test
	public void helpShowsInstructions() throws Exception {
		click(StartMenu.HELP);
		String dialog = answer(UIManager.getString("OptionPane.okButtonText"));
		assertTrue(dialog, dialog.startsWith("Instructions:\nEnter a number between 1 and 999"));
		assertTrue(dialog, dialog.contains("Space Bar to set power / throw"));
	}

	@Test
	public void quitAsksAndNoKeepsRunning() throws Exception {
		click(StartMenu.QUIT);
		// answer returns the title, a line break and the message, so this checks both; after No,
		// the pane still shows with its start menu.
		assertEquals("Exit?\nExit this application?", answer(UIManager.getString("OptionPane.noButtonText")));
		assertTrue(edt(pane::isShowing));
		assertNotNull(find(StartMenu.STARTMENU));
	}

	@Test
	public void startShowsScoreAndHandsOnKeys() throws Exception {
		// A key typed before start has no effect; the same key after start moves the player 10.
		type("d");
		assertEquals(0, player.getLeft());
		click(StartMenu.START);
		assertNull(find(StartMenu.STARTMENU));
		assertTrue(texts().containsAll(Arrays.asList("Shots left:", "10", "Shots made:", "0")));
		type("d");
		assertEquals(10, player.getLeft());
	}

	@Test
	public void movesAndAimsTheArmAndBall() throws Exception {
		click(StartMenu.START);
		// Right, right, left: 10 + 10 - 10 leaves the player at 10.
		type("dda");
		assertEquals(10, player.getLeft());
		// With the arm level, the ball sits 120 to the right of the player, at x 130, y 516.
		waitFor(() -> ball.getBounds2D().getX() == 130 && ball.getBounds2D().getY() == 516);
		type("w");
		assertEquals(-Math.PI / 16, player.getArmRotation(), 1e-9);
		// One 'w' turns the arm by -π/16, so the ball moves on a circle of radius 120: x = (int)
		// (10 + 117.7) = 127, y = (int) (516 - 23.4) = 492.
		waitFor(() -> ball.getBounds2D().getX() == (int) (10 + 120 * Math.cos(Math.PI / 16))
				&& ball.getBounds2D().getY() == (int) (516 - 120 * Math.sin(Math.PI / 16)));
		type("s");
		assertEquals(0, player.getArmRotation(), 1e-9);
		waitFor(() -> ball.getBounds2D().getY() == 516);
	}

	@Test
	public void spaceChargesThePowerThenThrows() throws Exception {
		click(StartMenu.START);
		// Kept so the test can show after the throw that a new clip was made.
		Object shootClip = field(Audio.getInstance(), "shootClip");
		JLabel percentage = field(game, "percentagePowerLabel");
		type(" ");
		// The first space starts the charge; the label leaves 0% once the power bar has ticked.
		waitFor(() -> !percentage.getText().equals("0%"));
		// While the power charges, movement keys are ignored.
		type("d");
		assertEquals(0, player.getLeft());
		assertFalse(ball.isShot());
		type(" ");
		assertTrue(ball.isShot());
		// After the throw the power stays fixed: it reads the same 200 ms later, and the label
		// ends on it.
		int power = game.getPowerBar().getPower();
		Thread.sleep(200);
		assertEquals(power, game.getPowerBar().getPower());
		waitFor(() -> percentage.getText().equals(power + "%"));
		Clip clip = field(Audio.getInstance(), "shootClip");
		assertNotEquals(shootClip, clip);
		assertTrue(clip.isOpen());
	}

	@Test
	public void thrownBallLandsAndReturns() throws Exception {
		click(StartMenu.START);
		// Charges and throws at once; once the ball lands, shots left falls to 9 and the ball is
		// back in the hand at x 120, the level arm's spot for a player at 0.
		type("  ");
		assertTrue(ball.isShot());
		waitFor(() -> texts().contains("9"));
		assertFalse(ball.isShot());
		waitFor(() -> ball.getBounds2D().getX() == 120 && ball.getBounds2D().getY() == 516);
	}

	@Test
	public void basketAddsToShotsMade() throws Exception {
		click(StartMenu.START);
		Object hoopClip = field(Audio.getInstance(), "hoopClip");
		// 80 steps of 10 walk the player right, toward the hoop.
		for (int count = 0; count < 80; count++) {
			type("d");
		}
		// Two 'w' raise the arm by π/8, and the space starts the charge.
		type("ww ");
		// The check runs on the event dispatch thread, so it may dispatch a key itself. Space is
		// pressed once the power lies between 72 and 88, a span of five 4-point steps, which is
		// wide enough for a 20 ms poll to catch.
		waitFor(() -> {
			int power = game.getPowerBar().getPower();
			if (power >= 72 && power <= 88) {
				key(' ');
			}
			return ball.isShot();
		});
		waitFor(() -> texts().contains("9"));
		assertTrue(texts().containsAll(Arrays.asList("Shots made:", "1")));
		// A basket makes the audio replace its hoop clip.
		assertNotEquals(hoopClip, field(Audio.getInstance(), "hoopClip"));
	}

	@Test
	public void lastShotShowsResultsAndYesPlaysAgain() throws Exception {
		// A game of one shot, so the first landing ends it.
		setText(find(StartMenu.SHOTFIELD), "1");
		click(StartMenu.START);
		type("  ");
		waitFor(() -> find(EndMenu.ENDMENU) != null);
		assertTrue(texts().containsAll(Arrays.asList("Shots Made: 0 /\n 1 :Total Shots", EndMenu.AGAIN)));
		// No only asks to exit; answering No there keeps the end menu.
		click(EndMenu.NO);
		assertEquals("Exit?\nExit this application?", answer(UIManager.getString("OptionPane.noButtonText")));
		assertNotNull(find(EndMenu.ENDMENU));
		// Yes goes back to the start menu, which keeps the last shot count.
		click(EndMenu.YES);
		assertNull(find(EndMenu.ENDMENU));
		assertEquals("1", ((JTextField) find(StartMenu.SHOTFIELD)).getText());
		click(StartMenu.START);
		// A fresh game again shows 0 made and 1 left in its newest labels.
		assertEquals(Arrays.asList("0", "1"), texts().subList(0, 2));
	}

	@Test
	public void handleTickFindsTheFloorAndTheWall() throws Exception {
		click(StartMenu.START);
		// All steps run in one task, so the game's own timer cannot tick between them and move the
		// ball.
		edt(() -> {
			key(' ');
			key(' ');
			// At y 624 the ball is still in flight; at 625 it counts as landed, and a shot is
			// used.
			ball.setLocation(130, 624);
			game.handleTick(0);
			assertTrue(ball.isShot());
			ball.setLocation(130, 625);
			game.handleTick(0);
			assertFalse(ball.isShot());
			assertTrue(texts().contains("9"));

			// The wall zone starts at x 1275 and runs from y 75 to 345 inclusive; one pixel
			// outside any of these edges, the ball flies on.
			assertTrue(stopsAtWall(1275, 200));
			assertFalse(stopsAtWall(1274, 200));
			assertTrue(stopsAtWall(1275, 75));
			assertFalse(stopsAtWall(1275, 74));
			assertTrue(stopsAtWall(1275, 345));
			assertFalse(stopsAtWall(1275, 346));
			return null;
		});
	}

	@Test
	public void handleTickScoresOnceAThrowAndEndsTheGame() throws Exception {
		setText(find(StartMenu.SHOTFIELD), "1");
		click(StartMenu.START);
		Hoop hoop = field(game, "hoop");
		edt(() -> {
			key(' ');
			key(' ');
			// The ball is set inside the hoop and both tick twice. A throw scores only once, so
			// made stays 1, and since the ball has not landed, one shot is still left.
			ball.setLocation(1300, 330);
			for (int count = 0; count < 2; count++) {
				hoop.handleTick(0);
				game.handleTick(0);
			}
			assertEquals(Arrays.asList("1", "1"), texts().subList(0, 2));
			// Landing uses the last shot: the end menu shows 1 of 1, and the game's count of made
			// shots is back to 0.
			ball.setLocation(1300, 700);
			game.handleTick(0);
			assertTrue(texts().contains("Shots Made: 1 /\n 1 :Total Shots"));
			assertEquals(0, game.getShotsMade());
			return null;
		});
	}

	@Test
	public void endMenuPlacesItsButtonsByTheDigitsOfTheResult() throws Exception {
		// Going from one digit to three moves YES 18 to the left and NO 17 to the right.
		assertEquals(408, endMenuButtonX(5, EndMenu.YES));
		assertEquals(833, endMenuButtonX(5, EndMenu.NO));
		assertEquals(390, endMenuButtonX(999, EndMenu.YES));
		assertEquals(850, endMenuButtonX(999, EndMenu.NO));
	}

	private int endMenuButtonX(int shots, String name) {
		// The shot count is set before the menu is built, and the menu is never added to the
		// window.
		game.setShots(shots);
		return find(new EndMenu(game), name).getX();
	}

	/**
	 * Whether a ball thrown sideways at x, y loses its sideways speed on the next tick.
	 */
	private boolean stopsAtWall(int x, int y) {
		// Starts from a reset ball placed at x, y and shot with shoot(0, 100). The game checks it
		// once, then two ball ticks would move it unless that check stopped it.
		ball.reset();
		ball.setLeft(x);
		ball.setTop(y);
		ball.shoot(0, 100);
		ball.setLocation(x, y);
		game.handleTick(0);
		ball.handleTick(0);
		ball.handleTick(0);
		return ball.getBounds2D().getX() == x;
	}

	private void key(char c) {
		// A typed event must carry key code VK_UNDEFINED, or the KeyEvent constructor throws;
		// callers run this on the event dispatch thread.
		pane.dispatchEvent(new KeyEvent(pane, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
	}

	private void type(String keys) throws Exception {
		// All the keys go in one task, so no tick falls between them.
		edt(() -> {
			for (char c : keys.toCharArray()) {
				key(c);
			}
			return null;
		});
	}

	private void setText(JTextField field, String text) throws Exception {
		edt(() -> {
			field.setText(text);
			return null;
		});
	}

	/**
	 * Clicks later on the event dispatch thread, so that a dialog that the click opens can be
	 * answered.
	 */
	private void click(String name) throws Exception {
		AbstractButton button = find(name);
		// doClick on a button that opens a modal dialog blocks until the dialog closes, so the
		// click is queued rather than awaited. The empty edt task still runs, because a modal
		// dialog keeps dispatching events, and it returns once the click has begun.
		SwingUtilities.invokeLater(button::doClick);
		edt(() -> null);
	}

	/**
	 * Presses the button of the dialog shown and gives its title and message.
	 */
	private String answer(String buttonText) throws Exception {
		// A one-element array lets the lambda hand the dialog out; if several dialogs show, the
		// last one found wins.
		JDialog[] dialog = new JDialog[1];
		waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					dialog[0] = (JDialog) window;
				}
			}
			return dialog[0] != null;
		});
		return edt(() -> {
			// JOptionPane.createDialog puts the option pane first in the dialog's content pane.
			JOptionPane optionPane = (JOptionPane) dialog[0].getContentPane().getComponent(0);
			for (Component c : all(optionPane)) {
				if (c instanceof AbstractButton && buttonText.equals(((AbstractButton) c).getText())) {
					((AbstractButton) c).doClick();
				}
			}
			// Clicking closes the dialog, but its title and message stay readable.
			return dialog[0].getTitle() + "\n" + optionPane.getMessage();
		});
	}

	private <T extends Component> T find(String name) {
		return find(pane, name);
	}

	@SuppressWarnings("unchecked")
	private <T extends Component> T find(Container container, String name) {
		// Searches depth-first and returns the first match. It gives null when no component has
		// the name, which the tests use to check that a menu has gone.
		for (Component c : all(container)) {
			if (name.equals(c.getName())) {
				return (T) c;
			}
		}
		return null;
	}

	/**
	 * The texts of the labels in the window, the last added first.
	 */
	private List<String> texts() {
		List<String> texts = new ArrayList<>();
		for (Component c : all(pane)) {
			if (c instanceof JLabel) {
				texts.add(((JLabel) c).getText());
			}
		}
		return texts;
	}

	private static List<Component> all(Container container) {
		List<Component> all = new ArrayList<>();
		// Each child comes before its own children and before later siblings; every JComponent is
		// a Container, so every Swing component is searched into.
		for (Component c : container.getComponents()) {
			all.add(c);
			if (c instanceof Container) {
				all.addAll(all((Container) c));
			}
		}
		return all;
	}

	private static <T> T edt(Callable<T> task) throws Exception {
		// A FutureTask carries an assertion failure or exception thrown on the event dispatch
		// thread back to the test through get, and the 10 second limit turns a hang into a
		// TimeoutException.
		FutureTask<T> future = new FutureTask<>(task);
		SwingUtilities.invokeLater(future);
		return future.get(10, TimeUnit.SECONDS);
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Each check runs on the event dispatch thread, and the test fails after 10 seconds
		// without success.
		long end = System.currentTimeMillis() + 10000;
		while (!edt(condition)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the runtime class itself, so a field inherited from a
		// superclass is not found.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}
}
