/*
 * Each test drives the game through GameTestBase's taps, tilts and frame runs, starting at the
 * menu of a freshly built world, and checks the results through world state, the saved map that
 * backs the mocked preferences, and Mockito verifications on the resolver, renderer and sounds.
 * Tests that need a different saved candy count or best write it to the saved map and then call
 * startGame again, because the world reads what is saved when it is built.
 */
package com.ixrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.ixrirex.gameobjects.Candy;
import com.ixrirex.gameworld.GameWorld;
import com.ixrirex.helpers.AssetLoader;

import org.junit.Test;

/** One test a job of shared/JOBS.md, driven through the buttons where the job starts from one. */
public class JobsTest extends GameTestBase {

	@Test
	public void playStartsARunThatScrollsAndCountsDown() {
		tapPlay();
		assertTrue(world.isRunning());
		// Starting a run hides the banner and loops the swim sound.
		verify(resolver).showAds(false);
		verify(AssetLoader.swim).loop(.5f, .6f, 0);

		float pipeX = world.getScroller().getPipe1().getX();
		// One frame of DELTA (1/60 s) lowers the meter by 0.02 and moves the first pipe left.
		world.update(DELTA);
		assertEquals(1024 - 0.02f, GameWorld.getMeter(), 1e-4);
		assertTrue(world.getScroller().getPipe1().getX() < pipeX);
	}

	@Test
	public void tiltAndArrowButtonsSteerTheFish() {
		tapPlay();
		Vector2 position = world.getFish().getPosition();
		float y = position.y;
		tilt(1);
		world.update(DELTA);
		// At the starting meter a tilt of 1 moves the fish 50 units a second, so one frame adds 50
		// * DELTA to y.
		assertEquals(y + 50 * DELTA, position.y, 1e-4);

		tilt(0);
		// A press at (40, 310) holds the left arrow until the matching release, so sideways motion
		// lasts only while it is held.
		handler.touchDown(40, 310, 0, 0);
		float x = position.x;
		world.update(DELTA);
		assertTrue(position.x < x);

		handler.touchUp(40, 310, 0, 0);
		x = position.x;
		world.update(DELTA);
		assertEquals(x, position.x, 1e-4);

		handler.touchDown(590, 310, 0, 0);
		world.update(DELTA);
		assertTrue(position.x > x);
	}

	@Test
	public void touchingACandyCountsItAndSendsItAhead() {
		tapPlay();
		eatCandy();

		assertEquals(1, world.getCandies());
		verify(AssetLoader.candy).play();
		Candy candy = world.getScroller().getCandy1();
		// The eaten candy leapfrogs to 381 past the second candy's tail, which is CANDY_GAP in
		// RulesTest.
		assertEquals(world.getScroller().getCandy2().getTailX() + 381, candy.getX(), 1e-4);
		world.update(DELTA);
		// The new count reaches the saved map only on the frame after the candy is eaten.
		assertEquals(1, saved.get("candies"));
	}

	@Test
	public void hittingAPipeOffersAContinueThatOkPays() {
		// Seven candies are saved and then loaded by a fresh start, which is enough to pay for one
		// continue.
		saved.put("candies", 7);
		startGame();
		tapPlay();
		hitPipe();
		assertTrue(world.isCont());
		verify(AssetLoader.dead).play();
		verify(renderer).prepareTransition(255, 255, 255, .3f);

		tapOk();
		assertTrue(world.isRunning());
		assertTrue(world.getFish().isAlive());
		// The first continue costs 5 (7 leaves 2) and raises the price of the next one to 10.
		assertEquals(2, world.getCandies());
		assertEquals(10, world.getRequire());
	}

	@Test
	public void hittingAPipeWithoutCandiesKillsTheFish() {
		tapPlay();
		hitPipe();
		// Without enough candies the world keeps running while the dead fish falls.
		assertTrue(world.isRunning());
		assertFalse(world.getFish().isAlive());
		verify(AssetLoader.fall).play();
	}

	@Test
	public void theFallenFishShowsTheScoreboardWithTheNewBest() {
		tapPlay();
		hitPipe();
		// The meter is read at the moment of the hit, because the run ends with that value saved
		// as the new best.
		float meter = GameWorld.getMeter();
		runUntilOver();

		assertTrue(world.isHighScore());
		assertEquals(meter, (Float) saved.get("highScore"), 1e-4);
		world.update(DELTA);
		// The extra frame shows that the interstitial is requested only once, not on every frame
		// of the score screen.
		verify(resolver, times(1)).showOrLoadInterstital();
	}

	@Test
	public void scoreButtonsRetryRateAndGoBack() {
		tapPlay();
		hitPipe();
		runUntilOver();

		// (200, 275) is the rate button on the score screen.
		tap(200, 275);
		verify(resolver).rateApp();
		tapRetry();
		assertTrue(world.isRunning());
		assertTrue(world.getFish().isAlive());
		// Retry starts over at a meter of 1024.
		assertEquals(1024, GameWorld.getMeter(), 0);

		hitPipe();
		runUntilOver();
		tapBack();
		assertTrue(world.isMenu());
	}

	@Test
	public void highScoresSignsInThenSubmitsTheBest() {
		saved.put("highScore", 512.37f);
		tapHigh();
		verify(resolver).loginGPGS();
		verify(resolver, never()).submitScoreGPGS(anyInt());

		when(resolver.getSignedInGPGS()).thenReturn(true);
		tapHigh();
		// Submission multiplies the best by 100, so 512.37 becomes 51237.
		verify(resolver).submitScoreGPGS(51237);
		verify(resolver).getLeaderboardGPGS();
	}

	@Test
	public void howToPlayOpensAndClosesBackToTheMenu() {
		tap(300, 245);
		assertTrue(world.isHowToPlay());
		tap(470, 85);
		assertTrue(world.isMenu());
	}

	@Test
	public void quitClosesTheGame() {
		tap(300, 285);
		verify(Gdx.app).exit();

		// The backend then disposes the game, which frees every asset, the bubble effect too.
		AssetLoader.texture = mock(Texture.class);
		AssetLoader.texture2 = mock(Texture.class);
		AssetLoader.select = mock(Sound.class);
		AssetLoader.font = mock(BitmapFont.class);
		AssetLoader.shadow = mock(BitmapFont.class);
		AssetLoader.bubble = mock(ParticleEffect.class);
		// A new MeterGame is enough here, since its dispose only calls the static
		// AssetLoader.dispose.
		new MeterGame(resolver).dispose();
		verify(AssetLoader.texture).dispose();
		verify(AssetLoader.bubble).dispose();
	}

	@Test
	public void candiesAndTheBestLastAcrossStarts() {
		tapPlay();
		eatCandy();
		hitPipe();
		runUntilOver();
		float best = GameWorld.getMeter();

		// Rebuilding the world from saved data keeps the one eaten candy and the best meter.
		startGame();
		assertEquals(1, world.getCandies());
		assertEquals(best, AssetLoader.getHighScore(), 1e-4);
	}
}
