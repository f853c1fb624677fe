/*
 * Turns touches into game actions by first scaling screen pixels down to game coordinates and then
 * checking only the buttons that belong to the world's current state. On touch down, the steering
 * buttons post fish movement to the render thread, while buttons in every other state are only
 * pressed. On touch up, pressed buttons fire the matching world transition. The constructor builds
 * the buttons and also fills static lists that any code can read through the static getters, so
 * the last InputHandler built decides what those getters return. Keyboard, drag, hover and scroll
 * events are left unhandled.
 */
package com.ixrirex.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.ixrirex.gameworld.GameWorld;
import com.ixrirex.ui.SimpleButton;

import java.util.ArrayList;
import java.util.List;

public class InputHandler implements InputProcessor {

	/**
	 * Static and reassigned by every constructor call, so before the first InputHandler exists
	 * these are null.
	 */
	private static List<SimpleButton> menuButtons, runningButtons, candyButtons, scoreButtons;
	private static SimpleButton cancelButton;
	/**
	 * Positions and sizes are in game units; touches are divided by the scale factors before being
	 * tested against them.
	 */
	private SimpleButton playButton, highButton, htpButton, quitButton, xButton, okButton, rateButton, retryButton,
			backButton, leftButton, rightButton;
	private GameWorld myWorld;

	/**
	 * Screen-to-game ratios supplied by the caller; touch coordinates are divided by them, so they
	 * must be nonzero.
	 */
	private float scaleFactorX;
	private float scaleFactorY;

	public InputHandler(GameWorld myWorld, float scaleFactorX, float scaleFactorY) {
		this.myWorld = myWorld;
		this.scaleFactorX = scaleFactorX;
		this.scaleFactorY = scaleFactorY;

		menuButtons = new ArrayList<SimpleButton>();
		scoreButtons = new ArrayList<SimpleButton>();
		runningButtons = new ArrayList<SimpleButton>();
		candyButtons = new ArrayList<SimpleButton>();

		// creates menu buttons
		playButton = new SimpleButton(260, 150, 90, 30, AssetLoader.playButtonUp,
				AssetLoader.playButtonDown);
		highButton = new SimpleButton(260, 190, 90, 30, AssetLoader.highUp, AssetLoader.highDown);
		htpButton = new SimpleButton(260, 230, 90, 30, AssetLoader.htpUp, AssetLoader.htpDown);
		quitButton = new SimpleButton(260, 270, 90, 30, AssetLoader.quitUp,
				AssetLoader.quitDown);


		// creates score buttons
		rateButton = new SimpleButton(150, 260, 105, 35, AssetLoader.rateUp,
				AssetLoader.rateDown);
		retryButton = new SimpleButton(267.5f, 260, 105, 35, AssetLoader.retryUp,
				AssetLoader.retryDown);
		backButton = new SimpleButton(385, 260, 105, 35, AssetLoader.backUp,
				AssetLoader.backDown);
		
		cancelButton = new SimpleButton(460, 75, 25, 25, AssetLoader.cancelUp,
				AssetLoader.cancelDown);

		// candy buttons

		okButton = new SimpleButton(230, 215, 50, 50, AssetLoader.okUp,
				AssetLoader.okDown);
		xButton = new SimpleButton(360, 215, 50, 50, AssetLoader.cancelUp,
				AssetLoader.cancelDown);

		// running
		leftButton = new SimpleButton(10, 275, 75, 75, AssetLoader.leftUp, AssetLoader.leftDown);
		rightButton = new SimpleButton(555, 275, 75, 75, AssetLoader.rightUp,
				AssetLoader.rightDown);

		// puts in array with buttons
		menuButtons.add(playButton);
		menuButtons.add(highButton);
		menuButtons.add(htpButton);
		menuButtons.add(quitButton);

		runningButtons.add(leftButton);
		runningButtons.add(rightButton);

		candyButtons.add(okButton);
		candyButtons.add(xButton);

		scoreButtons.add(rateButton);
		scoreButtons.add(retryButton);
		scoreButtons.add(backButton);
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Can now use these coordinates to fit different screen sizes
		int scaleX = scaleX(screenX);
		int scaleY = scaleY(screenY);

		// Only the first matching state is handled, checked in this order, so a world reporting
		// several states reacts as the earliest one.
		if (myWorld.isRunning()) { // if the world is running

			// check all buttons
			if (leftButton.isTouchDown(scaleX, scaleY)) {
				// postRunnable defers the fish call to the render thread before the next frame,
				// keeping fish updates off the input callback.
				Gdx.app.postRunnable(new Runnable() {
					public void run() {
						myWorld.getFish().onClickLeft();
					}
				});
			} else if (rightButton.isTouchDown(scaleX, scaleY)) {
				Gdx.app.postRunnable(new Runnable() {
					public void run() {
						myWorld.getFish().onClickRight();
					}
				});
			}
		} else if (myWorld.isCont()) {
			// The boolean results are unused; only the calls' effect on each button matters, ahead
			// of the isTouchUp check in touchUp.
			okButton.isTouchDown(scaleX, scaleY);
			xButton.isTouchDown(scaleX, scaleY);

		} else if (myWorld.isMenu()) {
			playButton.isTouchDown(scaleX, scaleY);
			highButton.isTouchDown(scaleX, scaleY);
			quitButton.isTouchDown(scaleX, scaleY);
			htpButton.isTouchDown(scaleX, scaleY);
			
		} else if (myWorld.isGameOver() || myWorld.isHighScore()) {
			rateButton.isTouchDown(scaleX, scaleY);
			retryButton.isTouchDown(scaleX, scaleY);
			backButton.isTouchDown(scaleX, scaleY);
			
		} else if (myWorld.isHowToPlay()) {
			cancelButton.isTouchDown(scaleX, scaleY);
		}

		// Always reports the touch as handled, whatever the state or whether any button was hit.
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Can now use these coordinates to fit different screen sizes
		int scaleX = scaleX(screenX);
		int scaleY = scaleY(screenY);

		if (myWorld.isRunning()) {
			// Releasing either steering button stops the fish's horizontal movement.
			if (leftButton.isTouchUp(scaleX, scaleY)) {
				myWorld.getFish().resetVelocityX();
			} else if (rightButton.isTouchUp(scaleX, scaleY)) {
				myWorld.getFish().resetVelocityX();
			}

		} else if (myWorld.isCont()) {
			if (okButton.isTouchUp(scaleX, scaleY)) {
				// Clears any pressed state left on the steering buttons before play resumes.
				leftButton.resetTouch();
				rightButton.resetTouch();
				myWorld.cont();
				return true;
			} else if (xButton.isTouchUp(scaleX, scaleY)) {
				// stop then start; this path falls through to return false.
				myWorld.stop();
				myWorld.start();
			}

		} else if (myWorld.isMenu()) {
			if (playButton.isTouchUp(scaleX, scaleY)) {
				myWorld.start();
				return true;
			} else if (highButton.isTouchUp(scaleX, scaleY)) {
				myWorld.getHighScores();
				return true;
			} else if (htpButton.isTouchUp(scaleX, scaleY)) {
				myWorld.howtoPlay();
				return true;
			} else if (quitButton.isTouchUp(scaleX, scaleY)) {
				// Exiting the app still falls through to return false.
				Gdx.app.exit();
			} 
		} else if (myWorld.isGameOver() || myWorld.isHighScore()) {
			// Both retry and back reset the steering buttons and call restart() before choosing
			// where to go next.
			if (retryButton.isTouchUp(scaleX, scaleY)) {
				leftButton.resetTouch();
				rightButton.resetTouch();
				myWorld.restart();
				myWorld.start();
				return true;
			} else if (rateButton.isTouchUp(scaleX, scaleY)) {
				myWorld.rateApp();
				return true;
			} else if (backButton.isTouchUp(scaleX, scaleY)) {
				leftButton.resetTouch();
				rightButton.resetTouch();
				myWorld.restart();
				myWorld.menu();
				return true;
			}
		} else if (myWorld.isHowToPlay()) {
			if (cancelButton.isTouchUp(scaleX, scaleY)) {
				myWorld.menu();
				return true;
			}
		}
		// Reached when no button fired or a branch does not return early.
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	// Converts screen coordinates to game coordinates using the ratio between
	// the screen size and the game size
	private int scaleX(int screenX) {
		return (int) (screenX / scaleFactorX);
	}

	private int scaleY(int screenY) {
		return (int) (screenY / scaleFactorY);
	}

	// getters

	public static List<SimpleButton> getMenuButtons() {
		return menuButtons;
	}

	public static List<SimpleButton> getScoreButtons() {
		return scoreButtons;
	}

	public static List<SimpleButton> getRunningButtons() {
		return runningButtons;
	}

	public static List<SimpleButton> getCandyButtons() {
		return candyButtons;
	}

	public static SimpleButton getCancelButton() {
		return cancelButton;
	}

}
