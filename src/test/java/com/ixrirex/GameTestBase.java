package com.ixrirex;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.galdanor.ads.ActionResolver;
import com.ixrirex.gameobjects.Candy;
import com.ixrirex.gameobjects.Pipe;
import com.ixrirex.gameworld.GameRenderer;
import com.ixrirex.gameworld.GameWorld;
import com.ixrirex.helpers.AssetLoader;
import com.ixrirex.helpers.InputHandler;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.mockito.stubbing.Answer;

/**
 * Joins GameWorld, InputHandler and a mocked GameRenderer as MeterGame does, over mocked Gdx
 * services, sounds and preferences, so that no libGDX natives are loaded.
 */
public abstract class GameTestBase {

	protected static final float DELTA = 1 / 60f;

	protected Map<String, Object> saved = new HashMap<String, Object>();
	protected ActionResolver resolver;
	protected GameRenderer renderer;
	protected GameWorld world;
	protected InputHandler handler;

	@Before
	public void setUpGame() {
		Gdx.app = mock(Application.class);
		doAnswer(i -> {
			((Runnable) i.getArgument(0)).run();
			return null;
		}).when(Gdx.app).postRunnable(any(Runnable.class));
		Gdx.input = mock(Input.class);
		when(Gdx.input.getNativeOrientation()).thenReturn(Input.Orientation.Landscape);

		AssetLoader.dead = mock(Sound.class);
		AssetLoader.swim = mock(Sound.class);
		AssetLoader.fall = mock(Sound.class);
		AssetLoader.inPipe = mock(Sound.class);
		AssetLoader.candy = mock(Sound.class);
		AssetLoader.soundTrack = mock(Music.class);

		Preferences prefs = mock(Preferences.class);
		Answer<Preferences> put = i -> {
			saved.put(i.getArgument(0), i.getArgument(1));
			return prefs;
		};
		Answer<Object> get = i -> saved.get(i.getArgument(0));
		when(prefs.putFloat(anyString(), anyFloat())).thenAnswer(put);
		when(prefs.putInteger(anyString(), anyInt())).thenAnswer(put);
		when(prefs.getFloat(anyString())).thenAnswer(get);
		when(prefs.getInteger(anyString())).thenAnswer(get);
		AssetLoader.prefs = prefs;
		saved.put("highScore", 1024f);
		saved.put("candies", 0);

		resolver = mock(ActionResolver.class);
		renderer = mock(GameRenderer.class);
		startGame();
	}

	/** Builds the world as a new start of the game does, from what is saved. */
	protected void startGame() {
		world = new GameWorld(360 / 2, resolver);
		handler = new InputHandler(world, 1, 1);
		world.setRenderer(renderer);
	}

	/** Presses and releases at a point in game coordinates. */
	protected void tap(int x, int y) {
		handler.touchDown(x, y, 0, 0);
		handler.touchUp(x, y, 0, 0);
	}

	protected void tilt(float tilt) {
		when(Gdx.input.getAccelerometerX()).thenReturn(tilt);
	}

	/** Brings a pipe to the fish, puts the fish on the top pipe's lower edge and runs a frame. */
	protected void hitPipe() {
		Pipe pipe = world.getScroller().getPipe1();
		Vector2 fish = world.getFish().getPosition();
		pipe.reset(fish.x - 8);
		fish.y = pipe.getY() + 8;
		world.update(DELTA);
	}

	/** Brings the first candy to the fish and runs a frame. */
	protected void eatCandy() {
		Candy candy = world.getScroller().getCandy1();
		Vector2 fish = world.getFish().getPosition();
		candy.reset(fish.x + 10);
		fish.y = candy.getY();
		world.update(DELTA);
	}

	/** Runs frames until the running state ends. */
	protected void runUntilOver() {
		for (int i = 0; i < 600 && world.isRunning(); i++) {
			world.update(DELTA);
		}
	}

	// game coordinates of the buttons' middles
	protected void tapPlay() { tap(300, 165); }
	protected void tapHigh() { tap(300, 205); }
	protected void tapRetry() { tap(320, 275); }
	protected void tapBack() { tap(430, 275); }
	protected void tapOk() { tap(255, 240); }
	protected void tapX() { tap(385, 240); }
}
