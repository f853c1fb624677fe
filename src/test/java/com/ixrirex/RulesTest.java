/*
 * Checks the finer rules that the jobs rest on: meter-dependent fish speeds, screen bounds, pipe
 * outlines and drift, leapfrogging, continue pricing, caps, and button presses. Several tests
 * build a Fish, Pipe or ScrollHandler directly and drive its update with chosen values, not the
 * world loop. The static meter is set first through setMeter, so objects built afterwards see that
 * meter.
 */
package com.ixrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ixrirex.gameobjects.Fish;
import com.ixrirex.gameobjects.Pipe;
import com.ixrirex.gameobjects.ScrollHandler;
import com.ixrirex.gameworld.GameWorld;
import com.ixrirex.helpers.AssetLoader;

import org.junit.Test;

/** The rules that the jobs rest on. */
public class RulesTest extends GameTestBase {

	/**
	 * This rectangle lies far off screen and is passed for every obstacle, so nothing gets in the
	 * fish's way.
	 */
	private static final Rectangle NOWHERE = new Rectangle(-1000, -1000, 1, 1);

	private void setMeter(float meter) {
		// This relies on a fresh world starting the static meter at 1024, so lowering it by 1024 -
		// meter leaves it at the given value; for example 799 means a drop of 225.
		world = new GameWorld(180, resolver);
		world.updateMeter(1024 - meter);
	}

	/** Moves a fish for one second with nothing in its way and says how far it went. */
	private Vector2 oneSecond(Fish fish, float tilt) {
		Vector2 start = fish.getPosition().cpy();
		// A single update with a delta of 1 covers the full second, with the in-pipe flag false.
		fish.update(0, 1, NOWHERE, NOWHERE, NOWHERE, NOWHERE, false, tilt);
		return fish.getPosition().cpy().sub(start);
	}

	@Test
	public void sidewaysPushesAndTiltSpeedFollowTheMeter() {
		// meter, left push, right push, speed per tilt unit
		float[][] bands = { { 1024, 90, 85, 50 }, { 1000, 60, 50, 50 }, { 799, 70, 60, 70 },
				{ 699, 75, 70, 80 }, { 599, 80, 75, 80 }, { 499, 85, 80, 80 }, { 399, 90, 85, 80 } };
		for (float[] band : bands) {
			setMeter(band[0]);
			Fish fish = new Fish(300, 180, 34, 24);
			fish.onClickLeft();
			// At 1024 a held left arrow moves the fish 90 units in one second and the right arrow
			// 85.
			assertEquals("left at " + band[0], -band[1], oneSecond(fish, 0).x, 1e-3);
			fish.resetVelocityX();
			fish.onClickRight();
			assertEquals("right at " + band[0], band[2], oneSecond(fish, 0).x, 1e-3);
			fish.resetVelocityX();
			// A tilt of 0.5 moves the fish half the per-unit speed, for example 25 at 1024 and 40
			// at 399.
			assertEquals("tilt at " + band[0], band[3] / 2, oneSecond(fish, .5f).y, 1e-3);
		}
	}

	@Test
	public void groundSkyAndWallsStopOnlyMotionIntoThem() {
		tapPlay();
		Vector2 position = world.getFish().getPosition();

		// At y 290 a positive tilt is blocked and a negative one still moves the fish; at 30 it is
		// the other way round.
		position.y = 290;
		tilt(1);
		world.update(DELTA);
		assertEquals(290, position.y, 1e-4);
		tilt(-1);
		world.update(DELTA);
		assertTrue(position.y < 290);

		position.y = 30;
		world.update(DELTA);
		assertEquals(30, position.y, 1e-4);
		tilt(1);
		world.update(DELTA);
		assertTrue(position.y > 30);

		tilt(0);
		// At x -15 the left arrow cannot push the fish further, but the right arrow can; at 620
		// the right arrow, still held, cannot.
		position.set(-15, 180);
		handler.touchDown(40, 310, 0, 0);
		world.update(DELTA);
		assertEquals(-15, position.x, 1e-4);
		handler.touchUp(40, 310, 0, 0);
		handler.touchDown(590, 310, 0, 0);
		world.update(DELTA);
		assertTrue(position.x > -15);

		position.set(620, 180);
		world.update(DELTA);
		assertEquals(620, position.x, 1e-4);
	}

	@Test
	public void aFishInThePipeGapTouchesNoOutlineAndLoopsTheSoundOnce() {
		Pipe pipe = new Pipe(100, 100, 170, 82, 0);
		pipe.update(0);
		Fish fish = new Fish(108, 130, 34, 24);
		// Two updates inside the gap start the in-pipe sound loop only once.
		for (int i = 0; i < 2; i++) {
			fish.update(0, 0, NOWHERE, NOWHERE, NOWHERE, NOWHERE, pipe.collidesInPipe(fish), 0);
		}
		assertTrue(pipe.collidesInPipe(fish));
		assertFalse(pipe.collides(fish));
		verify(AssetLoader.inPipe, times(1)).loop();

		// Y values of 108 and 150 overlap the pipe's outline, and 250 is clear of the pipe, which
		// stops the sound.
		fish.getPosition().y = 108;
		fish.update(0, 0, NOWHERE, NOWHERE, NOWHERE, NOWHERE, pipe.collidesInPipe(fish), 0);
		assertTrue(pipe.collides(fish));
		fish.getPosition().y = 150;
		fish.update(0, 0, NOWHERE, NOWHERE, NOWHERE, NOWHERE, pipe.collidesInPipe(fish), 0);
		assertTrue(pipe.collides(fish));

		fish.getPosition().y = 250;
		fish.update(0, 0, NOWHERE, NOWHERE, NOWHERE, NOWHERE, pipe.collidesInPipe(fish), 0);
		assertFalse(pipe.collidesInPipe(fish));
		assertFalse(pipe.collides(fish));
		verify(AssetLoader.inPipe).stop();
	}

	@Test
	public void pipesDriftFasterAsTheMeterFalls() {
		// meter, slowest and fastest drift
		float[][] bands = { { 1024, 0, 0 }, { 980, 0, 10 }, { 650, 60, 70 }, { -1, 180, 190 } };
		for (float[] band : bands) {
			setMeter(band[0]);
			// Twenty pipes are sampled per band so that the range is checked over many resets, not
			// for one drift.
			for (int i = 0; i < 20; i++) {
				Pipe pipe = new Pipe(100, 100, 170, 82, 0);
				pipe.reset(100);
				float y = pipe.getY();
				pipe.update(1);
				float drift = Math.abs(pipe.getY() - y);
				assertTrue("drift " + drift + " at " + band[0], drift >= band[1] && drift <= band[2]);
			}
		}
	}

	@Test
	public void piecesThatScrollOffLeapfrogTheirPartners() {
		ScrollHandler scroller = world.getScroller();
		// Ten seconds carries every piece off the left edge, so each one must already have been
		// reset behind its partner.
		scroller.update(10);
		assertEquals(scroller.getPipe2().getTailX() + ScrollHandler.PIPE_GAP, scroller.getPipe1().getX(), 1e-3);
		assertEquals(scroller.getCandy2().getTailX() + ScrollHandler.CANDY_GAP, scroller.getCandy1().getX(),
				1e-3);
		assertEquals(scroller.getBackSand().getTailX(), scroller.getFrontSand().getX(), 1e-3);
		// Reset clears the scrolled-off flag, so the leapfrogged pipe is not counted as off screen
		// again.
		assertFalse(scroller.getPipe1().isScrolledLeft());
	}

	@Test
	public void eachContinueCostsMoreAndXEndsTheRun() {
		saved.put("candies", 15);
		startGame();
		tapPlay();
		hitPipe();
		// Fifteen candies: the first continue pays 5 (10 left) and the second pays 10 (0 left),
		// after which the price is 15.
		tapOk();
		hitPipe();
		assertTrue(world.isCont());
		assertEquals(10, world.getRequire());
		tapOk();
		assertEquals(0, world.getCandies());
		assertEquals(15, world.getRequire());

		saved.put("candies", 5);
		startGame();
		tapPlay();
		hitPipe();
		// X turns down the continue, so the fish dies, no candies are spent, and the run ends on
		// the high-score screen.
		tapX();
		assertFalse(world.getFish().isAlive());
		assertEquals(5, world.getCandies());
		runUntilOver();
		assertTrue(world.isHighScore());
	}

	@Test
	public void aMeterAboveTheBestLeavesIt() {
		// A best of 500 is below the meter this short run reaches, so the run ends on the
		// game-over screen with the best unchanged.
		saved.put("highScore", 500f);
		tapPlay();
		hitPipe();
		runUntilOver();
		assertTrue(world.isGameOver());
		assertEquals(500f, saved.get("highScore"));
	}

	@Test
	public void candiesStopAtAHundred() {
		// At 100 candies an eaten candy adds nothing and plays no sound.
		saved.put("candies", 100);
		startGame();
		tapPlay();
		eatCandy();
		assertEquals(100, world.getCandies());
		verify(AssetLoader.candy, never()).play();
	}

	@Test
	public void aPressReleasedOutsideTheButtonDoesNothing() {
		handler.touchDown(300, 165, 0, 0);
		// The release outside the Play button drops the press, so the second release inside the
		// button clicks nothing.
		handler.touchUp(10, 10, 0, 0);
		handler.touchUp(300, 165, 0, 0);
		assertTrue(world.isMenu());
		verify(resolver, never()).showAds(false);
	}
}
