/*
 * Runs the game's state machine: each update keeps the looping soundtrack playing, advances
 * runTime and, by the current GameState, idles the fish and scroller (MENU, HOWTOPLAY), plays a
 * running frame (RUNNING), or does nothing. A running frame moves the fish, checks pipe, candy and
 * floor collisions and sets CONT, GAMEOVER or HIGHSCORE. Button handlers call start, cont, menu,
 * howtoPlay and restart. setRenderer must be called before any path that reaches
 * renderer.prepareTransition. meter is static, so the renderer reads it through
 * GameWorld.getMeter.
 */
package com.ixrirex.gameworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.galdanor.ads.ActionResolver;
import com.ixrirex.gameobjects.Fish;
import com.ixrirex.gameobjects.ScrollHandler;
import com.ixrirex.helpers.AssetLoader;

public class GameWorld {

	public enum GameState {
		MENU, RUNNING, GAMEOVER, HIGHSCORE, HOWTOPLAY, CONT
	}

	/**
	 * Counts down from 1024 while the fish lives; a lower final value is the better score.
	 */
	private static float meter = 1024;

	private int midPointY;
	private int candies;
	private int gameCycle;
	/**
	 * Set once the interstitial has been requested, so it is requested at most once per run; start
	 * clears it.
	 */
	private boolean ads;

	private GameState currentState;

	private Fish fish;

	private float runTime = 0;

	private ScrollHandler scroller;

	private Rectangle ground;
	private Rectangle leftWall, rightWall;
	private Rectangle ground2;
	private Rectangle sky;

	private ActionResolver actionResolver;
	private GameRenderer renderer;

	public GameWorld(int midPointY, ActionResolver actionResolver) {
		currentState = GameState.MENU;
		this.midPointY = midPointY;
		this.actionResolver = actionResolver;
		// Resets the shared static value, since it outlives any single GameWorld.
		meter = 1024;
		this.candies = AssetLoader.getCandies();
		gameCycle = 1;
		fish = new Fish(17 * 2, midPointY, 34, 24);
		scroller = new ScrollHandler(this, 300);

		ground = new Rectangle(0, 310, 640, 1);
		ground2 = new Rectangle(0, 325, 640, 1);
		leftWall = new Rectangle(-10, 0, 12, 360);
		rightWall = new Rectangle(639, 0, 1, 360);
		sky = new Rectangle(0, 50, 640, 1);
		ads = false;
	}

	public void update(float delta) {

		AssetLoader.soundTrack.setLooping(true);
		AssetLoader.soundTrack.setVolume(0.5f);
		AssetLoader.soundTrack.play();
		runTime += delta;

		switch (currentState) {
		case MENU:
			updateReady(delta);
			break;
		case RUNNING:
			updateRunning(delta);
			break;
		case HOWTOPLAY:
			updateReady(delta);
			break;
		default:
			break;
		}
	}

	private void updateReady(float delta) {
		fish.updateReady(runTime, 7);
		scroller.updateReady(delta);
	}

	public void updateRunning(float delta) {
		AssetLoader.setCandies(candies);
		// Caps the step at 0.15 s so a long frame cannot push the fish through walls or pipes in
		// one update.
		if (delta > .15f) {
			delta = .15f;
		}

		// The tilt axis follows the device's native orientation; other orientations skip the fish
		// update for this frame.
		switch (Gdx.input.getNativeOrientation()) {
		case Landscape:
			fish.update(runTime, delta, ground, sky, leftWall, rightWall,
					scroller.collidesInPipe(fish),
					Gdx.input.getAccelerometerX());
			break;
		case Portrait:
			fish.update(runTime, delta, ground, sky, leftWall, rightWall,
					scroller.collidesInPipe(fish),
					Gdx.input.getAccelerometerY());
			break;
		default:
			break;
		}

		scroller.update(delta);
		if (scroller.collides(fish) && fish.isAlive()) {
			showAds(true);
			if (Gdx.input.isPeripheralAvailable(Input.Peripheral.Vibrator)) {
				Gdx.input.vibrate(100);
			}
			AssetLoader.swim.stop();
			scroller.stop();
			AssetLoader.dead.play();
			// A continue costs gameCycle * 5 candies: 5 on the first cycle, then 10 after one
			// continue. With too few candies the fish dies and falls.
			if (candies >= gameCycle * 5) {
				currentState = GameState.CONT;
				fish.setShouldFlap(false);
				renderer.prepareTransition(255, 255, 255, .3f);
			} else {
				stop();
			}
		}
		// Candies stop counting at 100; at most one candy is collected per frame.
		if (candies < 100) {
			if (scroller.collidesCandy1(fish) && fish.isAlive()) {
				AssetLoader.candy.play();
				candies++;
				scroller.resetCandy1();
			} else if (scroller.collidesCandy2(fish) && fish.isAlive()) {
				AssetLoader.candy.play();
				candies++;
				scroller.resetCandy2();
			}
		}
		// Reaching the lower floor line ends the run; the score is stored, and the state becomes
		// HIGHSCORE, only if meter is below the saved high score.
		if (Intersector.overlaps(fish.getBoundingCircle(), ground2)) {
			scroller.stop();
			fish.decelerate();
			currentState = GameState.GAMEOVER;
			if (meter < AssetLoader.getHighScore()) {
				AssetLoader.setHighScore(meter);
				currentState = GameState.HIGHSCORE;
			}
			if (!ads) {
				actionResolver.showOrLoadInterstital();
				ads = true;
			}
		}
	}

	public int getRequire() {
		return gameCycle * 5;
	}

	public void getHighScores() {
		if (actionResolver.getSignedInGPGS()) {
			// Sends the high score as an int in hundredths, so 512.34 is submitted as 51234.
			actionResolver.submitScoreGPGS((int) (AssetLoader.getHighScore() * 100f));
			actionResolver.getLeaderboardGPGS();
		} else {
			actionResolver.loginGPGS();
		}
	}

	public void showAds(boolean showHide) {
		actionResolver.showAds(showHide);
	}

	public int getCandies() {
		return candies;
	}

	public Fish getFish() {
		return fish;
	}

	public int getMidPointY() {
		return midPointY;
	}

	public ScrollHandler getScroller() {
		return scroller;
	}

	public static float getMeter() {
		return meter;
	}

	public void updateMeter(float decrement) {
		// Stops at the first update that makes meter zero or less, so it can end slightly below
		// zero.
		if (fish.isAlive() && meter > 0) {
			meter -= decrement;
		}
	}

	public void start() {
		showAds(false);
		ads = false;
		currentState = GameState.RUNNING;
		AssetLoader.swim.loop(.5f, .6f, 0);

	}

	public void stop() {
		fish.dieFish();
		fish.accelerate();
		renderer.prepareTransition(255, 255, 255, .3f);
		AssetLoader.fall.play();
	}

	public void cont() {
		showAds(false);
		// Pays the current cycle's price before raising it, so the next continue costs five more.
		candies -= gameCycle * 5;
		gameCycle++;
		currentState = GameState.RUNNING;
		AssetLoader.swim.loop(.5f, .6f, 0);
		scroller.onRestart();
		fish.onRestartCont();
		renderer.prepareTransition(0, 0, 0, 1f);
	}

	public void howtoPlay() {
		showAds(true);
		currentState = GameState.HOWTOPLAY;
		renderer.prepareTransition(0, 0, 0, 1f);
	}

	public void menu() {
		showAds(true);
		currentState = GameState.MENU;
		renderer.prepareTransition(0, 0, 0, 1f);
	}

	public void restart() {
		// Reloads the candy count that updateRunning saves to AssetLoader every running frame.
		this.candies = AssetLoader.getCandies();
		gameCycle = 1;
		meter = 1024;
		fish.onRestart(midPointY);
		scroller.onRestart();
	}

	public boolean isGameOver() {
		return currentState == GameState.GAMEOVER;
	}

	public boolean isCont() {
		return currentState == GameState.CONT;
	}

	public boolean isHighScore() {
		return currentState == GameState.HIGHSCORE;
	}

	public boolean isMenu() {
		return currentState == GameState.MENU;
	}

	public boolean isRunning() {
		return currentState == GameState.RUNNING;
	}

	public boolean isHowToPlay() {
		return currentState == GameState.HOWTOPLAY;
	}

	public void setRenderer(GameRenderer renderer) {
		this.renderer = renderer;
	}

	public void rateApp() {
		actionResolver.rateApp();
	}
}
