/*
 * Keyboard-driven player sprite. Typed keys a and d shift the player and its arm 10 pixels within
 * the stage width, while w and s rotate the arm in steps of π/16 between -π/2 and 0. The moved
 * flag reports whether the last such key changed anything, and the position is applied on each
 * tick.
 */
package zendeRen.content;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import visual.dynamic.described.RuleBasedSprite;
import visual.statik.sampled.TransformableContent;

public class Player extends RuleBasedSprite implements KeyListener {

	private static final int ARM_LENGTH = 120;
	private int left;
	private int top;
	private int stageWidth;
	private PlayerArm playerArm;
	private boolean moveable;
	private boolean moved;

	public Player(TransformableContent player, PlayerArm playerArm, int left,
			int top, int stageHeight, int stageWidth) {
		super(player);
		this.top = top;
		this.left = left;
		this.stageWidth = stageWidth;
		moveable = true;
		moved = false;
		this.playerArm = playerArm;
	}

	@Override
	public void handleTick(int elapsedTime) {
		setLocation(left, top);
	}
	
	@Override
	public void keyPressed(KeyEvent e) {}
	
	@Override
	public void keyReleased(KeyEvent e) {}

	@Override
	public void keyTyped(KeyEvent e) {
		switch (e.getKeyChar()) {
		case 'a':
			if (moveable && left - 10 >= 0) {
				left -= 10;
				playerArm.moveRight(-10);
				moved = true;
			} else {
				moved = false;
			}
			break;
		case 'd':
			if (moveable
					&& left + getBounds2D().getWidth() + 10 <= stageWidth) {
				left += 10;
				playerArm.moveRight(10);
				moved = true;
			} else {
				moved = false;
			}
			break;
		case 's':
			// When the player is not moveable, s and w leave moved as it was, unlike a and d,
			// which clear it.
			if (moveable) {
				// The bound is tested before stepping, so from -π/16 one press reaches 0, after
				// which s has no effect.
				if (getArmRotation() < 0) {
					setArmRotation(getArmRotation() + (Math.PI / 16));
					moved = true;
				} else {
					moved = false;
				}
			}
			break;
		case 'w':
			if (moveable) {
				if (getArmRotation() > (-Math.PI) / 2) {
					setArmRotation(getArmRotation() - (Math.PI / 16));
					moved = true;
				} else {
					moved = false;
				}
			}
			break;
		}
	}
	
	public int getLeft() {
		return left;
	}

	public int getTop() {
		return top;
	}

	public void setMoveable(boolean moveable) {
		this.moveable = moveable;
	}
	
	public boolean moved(){
		return moved;
	}

	public double getArmRotation() {
		return playerArm.getRotation();
	}

	public void setArmRotation(double r) {
		playerArm.setRotation(r);
	}

	public int getArmLength() {
		return ARM_LENGTH;
	}

}
