package com.ixrirex.gameworld;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixrirex.TweenAccessors.Value;
import com.ixrirex.TweenAccessors.ValueAccessor;
import com.ixrirex.gameobjects.Candy;
import com.ixrirex.gameobjects.Fish;
import com.ixrirex.gameobjects.Pipe;
import com.ixrirex.gameobjects.Sand;
import com.ixrirex.gameobjects.ScrollHandler;
import com.ixrirex.helpers.AssetLoader;
import com.ixrirex.helpers.InputHandler;
import com.ixrirex.ui.SimpleButton;

import java.text.DecimalFormat;
import java.util.List;

public class GameRenderer {
	private GameWorld myWorld;

	private OrthographicCamera cam;
	private ShapeRenderer shapeRenderer;

	private SpriteBatch batcher;

	// Game Objects
	private Fish fish;
	private ScrollHandler scroller;
	private Sand frontSand, backSand;
	private Pipe pipe1, pipe2;
	private Candy candy1, candy2;

	// Game Assets

	private TextureRegion gameLogo, gameOver, highScore, trPipe, pipeTrans,
			pipeBody, fishMid, sand, bg, scoreboard, scoreMain, candyMain, tilt,
			cont, star, noStar;
	private Animation fishAnimation;
	private ParticleEffect bubbles1, bubbles2, bubbles3;

	private Value alpha = new Value();
	private Color transitionColor;
	private TweenManager manager;

	private List<SimpleButton> menuButtons;
	private List<SimpleButton> runningButtons;
	private List<SimpleButton> scoreButtons;
	private List<SimpleButton> candyButtons;
	private SimpleButton cancelButton;

	public GameRenderer(GameWorld world) {
		myWorld = world;

		menuButtons = InputHandler.getMenuButtons();
		runningButtons = InputHandler.getRunningButtons();
		scoreButtons = InputHandler.getScoreButtons();
		cancelButton = InputHandler.getCancelButton();
		candyButtons = InputHandler.getCandyButtons();

		// All drawing below uses a 640x360 world with the origin at the top-left and y growing
		// downward, so larger y values sit lower on screen.
		cam = new OrthographicCamera();
		cam.setToOrtho(true, 640f, 360f); // flip y-axis

		batcher = new SpriteBatch();
		// Attach batcher to camera
		batcher.setProjectionMatrix(cam.combined);

		shapeRenderer = new ShapeRenderer();

		shapeRenderer.setProjectionMatrix(cam.combined);

		initGameObjects();
		initAssets();
		transitionColor = new Color();
		// The screen starts fully covered in white and fades out over one second.
		prepareTransition(255, 255, 255, 1f);
	}

	// looks to the world class to see what is in it
	private void initGameObjects() {
		fish = myWorld.getFish();
		scroller = myWorld.getScroller();
		frontSand = scroller.getFrontSand();
		backSand = scroller.getBackSand();
		pipe1 = scroller.getPipe1();
		pipe2 = scroller.getPipe2();
		candy1 = scroller.getCandy1();
		candy2 = scroller.getCandy2();
	}

	private void initAssets() {
		bg = AssetLoader.bg;
		sand = AssetLoader.sand;
		fishAnimation = AssetLoader.fishAnimation;
		fishMid = AssetLoader.fish;
		trPipe = AssetLoader.pipe;
		pipeTrans = AssetLoader.pipeTrans;
		pipeBody = AssetLoader.pipeBody;
		gameLogo = AssetLoader.gameLogo;
		gameOver = AssetLoader.gameOver;
		highScore = AssetLoader.highScore;
		scoreboard = AssetLoader.scoreboard;
		scoreMain = AssetLoader.scoreMain;
		candyMain = AssetLoader.candyMain;
		tilt = AssetLoader.tilt;
		cont = AssetLoader.cont;
		star = AssetLoader.star;
		noStar = AssetLoader.noStar;
		// The second and third fields are copies of the loaded effect, so each source keeps its
		// own position and particles; the copies share its images.
		bubbles1 = AssetLoader.bubble;
		bubbles2 = new ParticleEffect(AssetLoader.bubble);
		bubbles3 = new ParticleEffect(AssetLoader.bubble);
	}

	private void drawSand() {
		batcher.draw(sand, frontSand.getX(), frontSand.getY(), frontSand.getWidth(),
				frontSand.getHeight());
		batcher.draw(sand, backSand.getX(), backSand.getY(), backSand.getWidth(),
				backSand.getHeight());
	}

	private void drawChain() {
		// 78 + 14 / 2 = 85, which is half of the 170-wide pipe, so the chain runs through the
		// middle of each pipe for the full 360 height.
		batcher.draw(pipeBody, pipe1.getX() + 78, 0, 14, 360);
		batcher.draw(pipeBody, pipe2.getX() + 78, 0, 14, 360);
	}

	private void drawPipes() {
		// Pipes are always drawn at 170x82, whatever size the Pipe objects report.
		batcher.draw(trPipe, pipe1.getX(), pipe1.getY(), 170, 82);
		batcher.draw(trPipe, pipe2.getX(), pipe2.getY(), 170, 82);
	}

	private void drawPipesTrans() {
		// This front layer is drawn after the fish in render, so the fish appears to pass inside
		// the pipe.
		batcher.draw(pipeTrans, pipe1.getX(), pipe1.getY(), 170, 82);
		batcher.draw(pipeTrans, pipe2.getX(), pipe2.getY(), 170, 82);
	}

	private void drawFishCentered(float runTime) {
		// The origin at half width and height makes the rotation turn around the fish's center.
		batcher.draw(fishAnimation.getKeyFrame(runTime), fish.getPosition().x,
				fish.getPosition().y, fish.getWidth() / 2.0f,
				fish.getHeight() / 2.0f, fish.getWidth(), fish.getHeight(),
				1.0f, 1.0f, fish.getRotation());
	}

	private void drawFish(float runTime) {
		// The still frame is used only when flapping is off and the fish is dead or waiting on the
		// continue screen; otherwise the animation plays.
		if (fish.shouldntFlap() && (!fish.isAlive() || myWorld.isCont())) {
			batcher.draw(fishMid, fish.getPosition().x, fish.getPosition().y,
					fish.getWidth() / 2.0f, fish.getHeight() / 2.0f,
					fish.getWidth(), fish.getHeight(), 1.0f, 1.0f,
					fish.getRotation());
		} else {
			batcher.draw(fishAnimation.getKeyFrame(runTime),
					fish.getPosition().x, fish.getPosition().y,
					fish.getWidth() / 2.0f, fish.getHeight() / 2.0f,
					fish.getWidth(), fish.getHeight(), 1.0f, 1.0f,
					fish.getRotation());
		}
	}

	private void drawMenuUI() {
		// Draw the logo
		batcher.draw(gameLogo, 160, 30, 300, 100);
		// Draw all buttons for the menu
		for (SimpleButton button : menuButtons) {
			button.draw(batcher);
		}
	}

	private void drawLeftRight() {
		// Draw all buttons for the running
		for (SimpleButton button : runningButtons) {
			button.draw(batcher);
		}
	}

	private void drawHowToPlay() {
		// Draw the how to play
		batcher.draw(tilt, 150, 70, 340, 180);
		cancelButton.draw(batcher);

	}

	private void drawScore() {
		// Draw score
		batcher.draw(scoreMain, 480, 0, 150, 50);
		// The shadow is drawn one pixel lower and before the text, so it shows beneath it.
		// "####.##" keeps at most two decimals, so 1023.5 prints as "1023.5".
		AssetLoader.shadow
				.draw(batcher, ""
						+ new DecimalFormat("####.##").format(GameWorld
								.getMeter()), 503, 21);
		AssetLoader.font.draw(batcher,
				"" + new DecimalFormat("####.##").format(GameWorld.getMeter()),
				503, 20);
	}

	private void drawCandy() {
		// Draw candy
		batcher.draw(candyMain, 10, 0, 150, 50);
		AssetLoader.shadow.draw(batcher,
				"" + new DecimalFormat("####").format(myWorld.getCandies()),
				100, 21);
		AssetLoader.font.draw(batcher,
				"" + new DecimalFormat("####").format(myWorld.getCandies()),
				100, 20);

	}

	private void drawCandies() {
		batcher.draw(candy1.getBean(), candy1.getX(), candy1.getY(), 24, 24);
		batcher.draw(candy2.getBean(), candy2.getX(), candy2.getY(), 24, 24);

	}

	private void drawCont() {
		// Draw the cont
		batcher.draw(cont, 170, 60, 300, 180);
		for (SimpleButton button : candyButtons) {
			button.draw(batcher);
		}
		AssetLoader.font.draw(
				batcher,
				""
						+ new DecimalFormat("####").format(myWorld
								.getRequire()), 365, 170);
	}

	private void drawScoreboard() {
		// Draw the scoreboard
		batcher.draw(scoreboard, 150, 70, 340, 180);
		batcher.draw(noStar, 163, 169, 32, 30);
		batcher.draw(noStar, 201, 169, 32, 30);
		batcher.draw(noStar, 239, 169, 32, 30);
		batcher.draw(noStar, 277, 169, 32, 30);
		batcher.draw(noStar, 315, 169, 32, 30);
		// The meter counts down from 1024, so a lower value is a better run. Each 100 below 1000
		// adds a star over the empty slots 38 px apart; 750 gives three stars.
		if (GameWorld.getMeter() < 1000) {
			batcher.draw(star, 163, 169, 32, 30);
		}
		if (GameWorld.getMeter() < 900) {
			batcher.draw(star, 201, 169, 32, 30);
		}
		if (GameWorld.getMeter() < 800) {
			batcher.draw(star, 239, 169, 32, 30);
		}
		if (GameWorld.getMeter() < 700) {
			batcher.draw(star, 277, 169, 32, 30);
		}
		if (GameWorld.getMeter() < 600) {
			batcher.draw(star, 315, 169, 32, 30);
		}
		AssetLoader.font.draw(
				batcher,
				""
						+ new DecimalFormat("####.##").format(GameWorld
								.getMeter()), 390, 134);
		AssetLoader.font.draw(
				batcher,
				"" + new DecimalFormat("####.##").format(AssetLoader.getHighScore()),
				390, 217);
	}

	private void drawScoreButtons() {
		// Draw all buttons for the scoreboard
		for (SimpleButton button : scoreButtons) {
			button.draw(batcher);
		}
	}

	private void drawGameOver() {
		// Draw the GameOver
		batcher.draw(gameOver, 150, 10, 340, 50);
	}

	private void drawHighScore() {
		// Draw highScore
		batcher.draw(highScore, 150, 10, 340, 50);
	}

	private void drawBubbles(float delta) {
		bubbles1.setPosition(320, 360);
		bubbles1.start();
		bubbles1.draw(batcher, delta);
		bubbles2.setPosition(600, 400);
		bubbles2.start();
		bubbles2.draw(batcher, delta);
		bubbles3.setPosition(100, 400);
		bubbles3.start();
		bubbles3.draw(batcher, delta);

	}

	/**
	 * Layers are drawn back to front. The background goes first with blending off, and the later
	 * overlays depend on this order.
	 */
	public void render(float delta, float runTime) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Begin SpriteBatch
		batcher.begin();
		// Disable transparency
		// This is good for performance when drawing images that do not require
		// transparency.
		batcher.disableBlending();
		batcher.setColor(batcher.getColor().r, batcher.getColor().g,
				batcher.getColor().b, 1f);
		batcher.draw(bg, 0, 0, 640, 360);

		batcher.enableBlending();

		drawChain();

		// Passing delta / 8 makes the bubbles advance at one eighth of real time.
		drawBubbles(delta / 8);

		drawPipes();
		drawCandies();

		if (myWorld.isRunning()) {
			drawFish(runTime);
			drawPipesTrans();
			drawScore();
			drawCandy();
		} else if (myWorld.isCont()) {
			drawFish(runTime);
			drawPipesTrans();
			drawScore();
			drawCandy();
			drawCont();
		} else if (myWorld.isMenu()) {
			drawFishCentered(runTime);
			drawMenuUI();
		} else if (myWorld.isHowToPlay()) {
			drawFishCentered(runTime);
			drawHowToPlay();
		} else if (myWorld.isGameOver()) {
			drawFish(runTime);
			drawPipesTrans();
			drawScoreboard();
			drawGameOver();
			drawScoreButtons();
		} else if (myWorld.isHighScore()) {
			drawFish(runTime);
			drawPipesTrans();
			drawScoreboard();
			drawHighScore();
			drawScoreButtons();
		}

		// Drawn after the state UI, so it always sits above it.
		drawSand();

		// The running buttons are drawn last so nothing covers them.
		if (myWorld.isRunning()) {
			drawLeftRight();
		}

		// End SpriteBatch
		batcher.end();
		// This must come after batcher.end(), because ShapeRenderer cannot draw while the
		// SpriteBatch is open.
		drawTransition(delta);
	}

	/**
	 * r, g and b take 0-255 and are scaled to 0-1. Each call replaces the manager, so an
	 * unfinished fade is dropped and a new one starts from solid colour.
	 */
	public void prepareTransition(int r, int g, int b, float duration) {
		// Set the color that we want to transition to and from
		transitionColor.set(r / 255f, g / 255f, b / 255f, 1);
		// Set our alpha to 1 to start. Meaning, solid screen
		alpha.setValue(1);
		// Register the Value Accessor Tween, so we can use Alpha with Tween
		// Engine
		Tween.registerAccessor(Value.class, new ValueAccessor());
		// Start a new Tween Manager. (Which we need to do so, we can properly
		// use it)
		manager = new TweenManager();
		// Create a new tween that fades our Alpha value to 0 over the duration
		Tween.to(alpha, -1, duration)
				.target(0).ease(TweenEquations.easeOutQuad)
				.start(manager); // Starts up the Tween, using the Tween Manager
	}

	/**
	 * The manager only advances here. Once alpha reaches 0, the overlay and its tween stop
	 * updating until the next prepareTransition.
	 */
	private void drawTransition(float delta) {
		// If alpha is not 0
		if (alpha.getValue() > 0) {
			// Update manager (Used for Tween Engine animations)
			manager.update(delta);
			// Enable Blending, otherwise our image would be a solid
			// rectangle and not transparent.
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

			// Begin shapeRenderer with ShapeType.Filled
			// This enables us to draw a solid rectangle
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			// Set shapeRenderer's color. Our variable transitionColor was
			// declared earlier.
			// However, we use our Alpha Value to determine our transparency
			shapeRenderer.setColor(transitionColor.r, transitionColor.g,
					transitionColor.b, alpha.getValue());
			// Draw a rectangle over the entire screen
			shapeRenderer.rect(0, 0, 640, 360);
			// End ShapeRenderer
			shapeRenderer.end();
			// Disable Blending, for performance reasons
			Gdx.gl.glDisable(GL20.GL_BLEND);
		}
	}
}
