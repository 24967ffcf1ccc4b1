/*
 * Callbacks for an animation's start, its cancellation and its end.
 */
package unnamed;

public interface AnimationListener {

	void onAnimationStart();
	
	void onAnimationCancel();
	
	void onAnimationEnd();
}
