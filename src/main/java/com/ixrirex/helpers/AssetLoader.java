/*
 * Loads every texture region, animation, sound, font and particle effect into static fields and
 * keeps the high score and candy count in libGDX Preferences. load() must run first and dispose()
 * last: every field is null until load() assigns it, and the getters and setters read the prefs
 * object that load() opens. Each region is cut from one of two textures and flipped vertically,
 * and the fonts and the bubble effect are flipped the same way, so all assets share one inverted y
 * axis. The textures, sounds, music, fonts and effect own native resources, which dispose() frees
 * in one pass.
 */
package com.ixrirex.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

	/**
	 * texture is the shared sheet that every region except logo is cut from; texture2 only backs
	 * logo.
	 */
	public static Texture texture, texture2;
	/**
	 * Regions only reference a rectangle of a texture and own no GPU memory, which is why
	 * dispose() frees the two textures but no region.
	 */
	public static TextureRegion logo, bg, pipe, pipeTrans, gameLogo, sand, fish, fishUp, fishDown, scoreboard, star, noStar,
			playButtonUp, playButtonDown, backUp, backDown, retryUp, retryDown, quitUp, quitDown,
			htpUp, htpDown, highUp, highDown, rateUp, rateDown, rightUp, rightDown, leftUp, leftDown,
			cont, tilt, gameOver, highScore, candyMain, scoreMain, cancelUp, cancelDown,
			pipeBody, okUp, okDown;

	public static Animation fishAnimation;
	public static Sound dead, swim, fall, inPipe, select, candy;
	public static Music soundTrack;

	public static Preferences prefs;

	/**
	 * Fixed at eight slots, and load() fills indices 0 to 7.
	 */
	public static TextureRegion[] beans = new TextureRegion[8];
	public static BitmapFont font, shadow;

	public static ParticleEffect bubble;

	/**
	 * Creates everything in a fixed order; calling any getter or setter before this throws a
	 * NullPointerException because prefs is still null.
	 */
	public static void load() {
		// load textures
		texture = new Texture(Gdx.files.internal("texture.png"));
		// Linear filtering smooths the regions when they are drawn scaled instead of showing
		// blocky texels.
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		texture2 = new Texture(Gdx.files.internal("logo.png"));
		texture2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


		// logo
		logo = new TextureRegion(texture2, 0, 0, 640, 360);

		// Regions are flipped vertically right after being cut so they draw upright on the same
		// inverted y axis used by the fonts and the bubble effect.
		bg = new TextureRegion(texture, 0, 0, 640, 360);
		bg.flip(false, true);
		gameLogo = new TextureRegion(texture, 342, 362, 300, 100);
		gameLogo.flip(false, true);

		// static backgrounds
		sand = new TextureRegion(texture, 0, 580, 640, 60);
		sand.flip(false, true);
		scoreboard = new TextureRegion(texture, 0, 362, 340, 180);
		scoreboard.flip(false, true);

		// pipe
		pipe = new TextureRegion(texture, 644, 2, 170, 82);
		pipe.flip(false, true);
		pipeTrans = new TextureRegion(texture, 644, 90, 170, 82);
		pipeTrans.flip(false, true);
		pipeBody = new TextureRegion(texture, 882, 2, 14, 7);
		pipeBody.flip(false, true);

		// buttons
		playButtonUp = new TextureRegion(texture, 642, 176, 150, 50);
		playButtonDown = new TextureRegion(texture, 796, 176, 150, 50);
		playButtonUp.flip(false, true);
		playButtonDown.flip(false, true);

		retryUp = new TextureRegion(texture, 642, 284, 150, 50);
		retryUp.flip(false, true);
		retryDown = new TextureRegion(texture, 796, 284, 150, 50);
		retryDown.flip(false, true);

		backUp = new TextureRegion(texture, 644, 585, 150, 50);
		backUp.flip(false, true);
		backDown = new TextureRegion(texture, 798, 585, 150, 50);
		backDown.flip(false, true);

		quitUp = new TextureRegion(texture, 642, 230, 150, 50);
		quitUp.flip(false, true);
		quitDown = new TextureRegion(texture, 796, 230, 150, 50);
		quitDown.flip(false, true);

		cancelUp = new TextureRegion(texture, 821, 36, 50, 50);
		cancelUp.flip(false, true);
		cancelDown = new TextureRegion(texture, 882, 36, 50, 50);
		cancelDown.flip(false, true);

		okUp = new TextureRegion(texture, 821, 90, 50, 50);
		okUp.flip(false, true);
		okDown = new TextureRegion(texture, 882, 90, 50, 50);
		okDown.flip(false, true);

		htpUp = new TextureRegion(texture, 952, 186, 150, 50);
		htpUp.flip(false, true);
		htpDown = new TextureRegion(texture, 1109, 186, 150, 50);
		htpDown.flip(false, true);

		highUp = new TextureRegion(texture, 952, 238, 150, 50);
		highUp.flip(false, true);
		highDown = new TextureRegion(texture, 1109, 238, 150, 50);
		highDown.flip(false, true);

		rateUp = new TextureRegion(texture, 952, 342, 150, 50);
		rateUp.flip(false, true);
		rateDown = new TextureRegion(texture, 1109, 342, 150, 50);
		rateDown.flip(false, true);

		rightUp = new TextureRegion(texture, 946, 446, 75, 75);
		rightUp.flip(false, true);
		rightDown = new TextureRegion(texture, 1025, 446, 75, 75);
		rightDown.flip(false, true);

		leftUp = new TextureRegion(texture, 1109, 446, 75, 75);
		leftUp.flip(false, true);
		leftDown = new TextureRegion(texture, 1187, 446, 75, 75);
		leftDown.flip(false, true);

		// misc
		cont = new TextureRegion(texture, 1300, 2, 300, 180);
		cont.flip(false, true);
		tilt = new TextureRegion(texture, 952, 2, 340, 180);
		tilt.flip(false, true);

		// headers
		gameOver = new TextureRegion(texture, 346, 472, 340, 50);
		gameOver.flip(false, true);
		highScore = new TextureRegion(texture, 346, 524, 340, 50);
		highScore.flip(false, true);
		scoreMain = new TextureRegion(texture, 952, 394, 150, 50);
		scoreMain.flip(false, true);
		candyMain = new TextureRegion(texture, 1109, 394, 150, 50);
		candyMain.flip(false, true);

		// extras
		star = new TextureRegion(texture, 814, 2, 32, 30);
		noStar = new TextureRegion(texture, 848, 2, 32, 30);

		star.flip(false, true);
		noStar.flip(false, true);

		// Eight 24x24 beans sit in one row 26 px apart, so beans[k] starts at x = 946 + 26k; for
		// example, beans[7] starts at 946 + 182 = 1128.
		beans[0] = new TextureRegion(texture, 946, 524, 24, 24);
		beans[1] = new TextureRegion(texture, 972, 524, 24, 24);
		beans[2] = new TextureRegion(texture, 998, 524, 24, 24);
		beans[3] = new TextureRegion(texture, 1024, 524, 24, 24);
		beans[4] = new TextureRegion(texture, 1050, 524, 24, 24);
		beans[5] = new TextureRegion(texture, 1076, 524, 24, 24);
		beans[6] = new TextureRegion(texture, 1102, 524, 24, 24);
		beans[7] = new TextureRegion(texture, 1128, 524, 24, 24);

		beans[0].flip(false, true);
		beans[1].flip(false, true);
		beans[2].flip(false, true);
		beans[3].flip(false, true);
		beans[4].flip(false, true);
		beans[5].flip(false, true);
		beans[6].flip(false, true);
		beans[7].flip(false, true);

		// animation
		fishDown = new TextureRegion(texture, 685, 352, 85, 60);
		fishDown.flip(false, true);
		fish = new TextureRegion(texture, 772, 352, 85, 60);
		fish.flip(false, true);

		fishUp = new TextureRegion(texture, 859, 352, 85, 60);
		fishUp.flip(false, true);

		TextureRegion[] fishs = { fishDown, fish, fishUp };
		// Each frame lasts 0.16 s, and ping-pong looping plays the sequence down, mid, up, mid,
		// down, so one cycle is 4 frames or 0.64 s. At 0.5 s the frame number is 3, which maps
		// back to the mid frame (fish).
		fishAnimation = new Animation(0.16f, fishs);
		fishAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

		// SOUNDS
		// create all Sound and Music objects
		dead = Gdx.audio.newSound(Gdx.files.internal("dead.wav"));
		swim = Gdx.audio.newSound(Gdx.files.internal("swim.wav"));
		fall = Gdx.audio.newSound(Gdx.files.internal("fall.wav"));
		inPipe = Gdx.audio.newSound(Gdx.files.internal("inPipe.wav"));
		select = Gdx.audio.newSound(Gdx.files.internal("select.wav"));
		candy = Gdx.audio.newSound(Gdx.files.internal("candy.wav"));
		soundTrack = Gdx.audio.newMusic(Gdx.files.internal("soundtrack.mp3"));

		// FONT
		font = new BitmapFont(Gdx.files.internal("text.fnt"));
		// The negative y scale mirrors the glyphs to match the flipped regions; the magnitude of
		// 0.25 shrinks them to a quarter size.
		font.setScale(.25f, -.25f);

		// shadow
		shadow = new BitmapFont(Gdx.files.internal("shadow.fnt"));
		shadow.setScale(.25f, -.25f);

		// bubbles
		bubble = new ParticleEffect();
		bubble.load(Gdx.files.internal("fx/bubbles.p"), Gdx.files.internal("fx"));
		// flipY mirrors the emitters so bubbles rise correctly on the same inverted axis as the
		// regions.
		bubble.flipY();

		// high score and number of candies
		prefs = Gdx.app.getPreferences("1024Meter");
		if (!prefs.contains("highScore")) { // initial Boot up of game
			prefs.putFloat("highScore", 1024);
			prefs.flush();
		}

		if (!prefs.contains("candies")) { // initial Boot up of game
			prefs.putInteger("candies", 0);
			prefs.flush();
		}

		// Resets a stored negative high score back to 1024, so getHighScore() starts the session
		// at 0 or above.
		if(getHighScore() < 0) {
			setHighScore(1024);
		}
			
	}

	/**
	 * Flushes on every write so the value is on disk immediately instead of waiting for a later
	 * flush.
	 */
	public static void setHighScore(float val) {
		prefs.putFloat("highScore", val);
		prefs.flush();
	}

	public static float getHighScore() {
		// If the key is missing, libGDX returns 0, but load() seeds the key, so after load() it is
		// normally present.
		return prefs.getFloat("highScore");
	}

	/**
	 * Flushes at once, like setHighScore, so the candy count persists after each change.
	 */
	public static void setCandies(int val) {
		prefs.putInteger("candies", val);
		prefs.flush();
	}

	public static int getCandies() {
		return prefs.getInteger("candies");
	}

	/**
	 * Must follow load(); if it runs earlier, the first call throws a NullPointerException on the
	 * null texture field.
	 */
	public static void dispose() {
		// dispose textures, Sound and Music objects, fonts and the bubble effect
		texture.dispose();
		texture2.dispose();
		dead.dispose();
		swim.dispose();
		fall.dispose();
		inPipe.dispose();
		select.dispose();
		candy.dispose();
		soundTrack.dispose();
		font.dispose();
		shadow.dispose();
		bubble.dispose();
	}

}
