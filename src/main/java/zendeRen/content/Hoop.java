/*
 * Sprite for the hoop that latches shotMade once a shot ball overlaps it; the flag stays true
 * until resetShotMade is called.
 */
package zendeRen.content;

import visual.dynamic.described.RuleBasedSprite;
import visual.statik.TransformableContent;

public class Hoop extends RuleBasedSprite {

	private boolean shotMade = false;

	public Hoop(TransformableContent content, int x, int y) {
		super(content);
		setLocation(x, y);
	}

	@Override
	public void handleTick(int elapsedTime) {
		Basketball basketBall = null;

		if (antagonists.size() > 0) {
			// Only the first antagonist is checked, and it must be a Basketball or this cast
			// fails.
			basketBall = (Basketball) antagonists.get(0);
		}
		if (basketBall != null && basketBall.isShot() && intersects(basketBall)){
			shotMade = true;
		}
	}
	
	public void resetShotMade(){
		shotMade = false;
	}
	
	public boolean isShotMade(){
		return shotMade;
	}

}
