package com.ixrirex;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.galdanor.ads.ActionResolver;
import com.ixrirex.gameworld.GameRenderer;
import com.ixrirex.gameworld.GameWorld;
import com.ixrirex.helpers.AssetLoader;
import com.ixrirex.helpers.InputHandler;

/**
 * The game that the platform launcher starts. The launcher hands in the platform's ActionResolver.
 */
public class MeterGame extends ApplicationAdapter {

	private ActionResolver actionResolver;
	private GameWorld world;
	private GameRenderer renderer;
	private float runTime = 0;

	public MeterGame(ActionResolver actionResolver) {
		this.actionResolver = actionResolver;
	}

	@Override
	public void create() {
		AssetLoader.load();
		world = new GameWorld(360 / 2, actionResolver);
		// The handler comes first: the renderer's constructor reads its static button lists.
		InputHandler handler = new InputHandler(world, Gdx.graphics.getWidth() / 640f,
				Gdx.graphics.getHeight() / 360f);
		renderer = new GameRenderer(world);
		world.setRenderer(renderer);
		Gdx.input.setInputProcessor(handler);
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		runTime += delta;
		world.update(delta);
		renderer.render(delta, runTime);
	}

	@Override
	public void dispose() {
		AssetLoader.dispose();
	}
}
