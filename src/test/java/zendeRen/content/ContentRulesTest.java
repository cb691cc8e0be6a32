/*
 * Checks the content classes without a window. Sprites are built on blank images of chosen sizes,
 * driven by direct calls to handleTick and keyTyped, and measured through their positions,
 * rotations and flags. The PowerBar's metronome is never started, so every tick comes from the
 * test.
 */
package zendeRen.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.Test;

import event.Metronome;
import visual.statik.sampled.Content;

/**
 * The rules that moving, aiming, the power bar, the flight and the score rest on.
 */
public class ContentRulesTest {

	@Test
	public void powerRisesToTheTopFrameThenFalls() {
		PowerBar powerBar = new PowerBar(new Metronome(50));
		int[] powers = new int[52];
		// Runs 51 ticks; index 0 is left unused, so powers[n] is the power after tick n.
		for (int frame = 1; frame <= 51; frame++) {
			powerBar.handleTick(0);
			powers[frame] = powerBar.getPower();
		}
		// Power climbs 4 a tick to 100 at tick 25, then falls 4 a tick to 0 at tick 50.
		assertEquals(4, powers[1]);
		assertEquals(100, powers[25]);
		assertEquals(96, powers[26]);
		assertEquals(0, powers[50]);
		// frame 0 again
		assertEquals(0, powers[51]);
		assertEquals("0%", powerBar.getPercentagePowerText());
	}

	@Test
	public void playerStopsAtTheCourtEdgesAndTheArmAtItsEnds() {
		PlayerArm arm = new PlayerArm(image(218, 273), -109, 0);
		// With a 100-wide image and 1200 as its last argument, the player stops at left 1100 =
		// 1200 - 100, even after 200 presses of 'd'; 'a' at 0 reports no move.
		Player player = new Player(image(100, 250), arm, 0, 0, 810, 1200);
		assertFalse(press(player, 'a', 1));
		assertEquals(0, player.getLeft());
		assertFalse(press(player, 'd', 200));
		assertEquals(1100, player.getLeft());
		arm.handleTick(0);
		// After a tick the arm follows the player, offset by its -109.
		assertEquals(1100 - 109, arm.getBounds2D().getX(), 1e-9);

		// Eight 'w' presses reach -π/2, so each step is π/16, and a ninth reports no move; 's'
		// steps back the same way to 0.
		assertTrue(press(player, 'w', 8));
		assertEquals(-Math.PI / 2, player.getArmRotation(), 0);
		assertFalse(press(player, 'w', 1));
		assertEquals(-Math.PI / 2, player.getArmRotation(), 0);
		assertTrue(press(player, 's', 8));
		assertFalse(press(player, 's', 1));
		assertEquals(0, player.getArmRotation(), 0);

		player.setMoveable(false);
		assertFalse(press(player, 'a', 1));
		assertEquals(1100, player.getLeft());
	}

	@Test
	public void ballFliesUnderGravityDropsAtTheWallAndResets() {
		Basketball ball = new Basketball(image(40, 40), 100, 500);
		ball.powerUp();
		ball.shoot(0, 100);
		// Three ticks after shoot(0, 100) carry the ball from 100, 500 to 200, 504.
		tick(ball, 3);
		assertEquals(200, ball.getBounds2D().getX(), 0);
		assertEquals(504, ball.getBounds2D().getY(), 0);
		// After hitWall, two ticks add 50 to x and 33 to y.
		ball.hitWall();
		tick(ball, 2);
		assertEquals(250, ball.getBounds2D().getX(), 0);
		assertEquals(537, ball.getBounds2D().getY(), 0);
		// reset clears both flags, yet later ticks still move y from 537 to 576 while x stays.
		ball.reset();
		assertFalse(ball.isShot());
		assertFalse(ball.isPoweringUp());
		tick(ball, 2);
		assertEquals(250, ball.getBounds2D().getX(), 0);
		assertEquals(576, ball.getBounds2D().getY(), 0);
	}

	@Test
	public void hoopCountsOnlyAShotBallThatMeetsIt() {
		Hoop hoop = new Hoop(image(150, 60), 1290, 315);
		Basketball ball = new Basketball(image(40, 40), 0, 0);
		hoop.addAntagonist(ball);
		// The ball overlaps the hoop but is not counted until it has been shot.
		ball.setLocation(1300, 330);
		hoop.handleTick(0);
		assertFalse(hoop.isShotMade());
		ball.shoot(0, 0);
		hoop.handleTick(0);
		assertTrue(hoop.isShotMade());
		hoop.resetShotMade();
		// At x 1200 the 40-wide ball ends at 1240, short of the hoop's left edge at 1290.
		ball.setLocation(1200, 330);
		hoop.handleTick(0);
		assertFalse(hoop.isShotMade());
	}

	private static Content image(int width, int height) {
		return new Content(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
	}

	/**
	 * Types the key on the player the given number of times and tells whether the last one moved it.
	 */
	private static boolean press(Player player, char key, int times) {
		for (int count = 0; count < times; count++) {
			player.keyTyped(new KeyEvent(new JPanel(), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, key));
		}
		return player.moved();
	}

	private static void tick(Basketball ball, int times) {
		for (int count = 0; count < times; count++) {
			ball.handleTick(0);
		}
	}
}
