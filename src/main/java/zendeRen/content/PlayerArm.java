/*
 * Arm sprite whose integer position is shifted by the player and applied each tick; it records its
 * rotation so that getRotation returns the last value passed to setRotation.
 */
package zendeRen.content;

import visual.dynamic.described.RuleBasedSprite;
import visual.statik.TransformableContent;

public class PlayerArm extends RuleBasedSprite{

	private int top;
	private int left;
	private double rotation;
	
	public PlayerArm(TransformableContent content, int left, int top){
		super(content);
		this.left = left;
		this.top = top;
	}
	
	@Override
	public void handleTick(int elapsedTime) {
		setLocation(left,top);
	}

	public void moveDown(double distance){
		top = (int) (top+distance);
	}
	
	public void moveRight(double distance){
		left = (int) (left + distance);
	}
	
	@Override
	public void setRotation(double rotation){
		super.setRotation(rotation);
		this.rotation = rotation;
	}
	
	public double getRotation(){
		return rotation;
	}
	
}
