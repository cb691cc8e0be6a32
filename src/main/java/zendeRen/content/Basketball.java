/*
 * Sprite for the ball that keeps its own integer position and applies it each tick. Once shoot is
 * called, it advances that position along a simple projectile path until reset or hitWall changes
 * the velocity.
 */
package zendeRen.content;

import visual.dynamic.described.RuleBasedSprite;
import visual.statik.TransformableContent;

public class Basketball extends RuleBasedSprite{

	private static final double GRAVITY = -9.8;
	
	private int left;
	private int top;
	private int time;
	private double rotation;
	private double xMovement;
	private double yMovement;
	
	private boolean shot;
	private boolean poweringUp;
	
	public Basketball(TransformableContent content, int left, int top){
		super(content);
		this.left = left;
		this.top = top;
		
		shot = false;
		poweringUp = false;
		
		time = 0;
		xMovement = 0;
		yMovement = 0;
	}
	
	@Override
	public void handleTick(int elapsedTime) {
		// The position applied here is the one computed on the previous tick, so movement shows up
		// one tick late.
		setLocation(left, top);
		if(shot){
			// The gravity step grows with elapsed ticks. With shoot(π/6, 40), yMovement starts at
			// 20 and then reads 20, 10.2 and -9.4 after successive ticks. Each tick moves the ball
			// up by half of that value, truncated to whole pixels by the int casts.
			yMovement += (GRAVITY * time);
			moveDown(-yMovement/2);
			moveRight(xMovement/2);
			time++;
		}
	}

	public void moveDown(double distance){
		top = (int) (top+distance);
	}
	
	public void moveRight(double distance){
		left = (int) (left+distance);
	}
	
	@Override
	public void setRotation(double rotation){
		super.setRotation(rotation);
		this.rotation = rotation;
	}
	
	public double getRotation(){
		return rotation;
	}

	public void setLeft(int newLeft){
		left =  newLeft;
	}
	
	public void setTop(int newTop) {
		top = newTop;
	}

	public void shoot(double angle, double power) {
		shot = true;
		xMovement = power*Math.cos(angle);
		yMovement = power*Math.sin(angle); 
	}
	
	public boolean isShot(){
		return shot;
	}
	
	public void hitWall(){
		yMovement = -10;
		xMovement = 0;
	}
	
	/**
	 * Leaves left and top unchanged, so callers reposition the ball with setLeft, setTop or
	 * rotateAroundObject.
	 */
	public void reset(){
		xMovement = 0;
		yMovement = 0;
		shot = false;
		poweringUp = false;
		time = 0;
	}
	
	public boolean isPoweringUp(){
		return poweringUp;
	}
	
	public void powerUp(){
		poweringUp = true;
	}

	public void rotateAroundObject(int radius, int centerX, int centerY, double theta) {
		setLeft((int) (centerX + (radius*Math.cos(theta))));
		setTop((int) (centerY + (radius*Math.sin(theta))));
	}
	
}
