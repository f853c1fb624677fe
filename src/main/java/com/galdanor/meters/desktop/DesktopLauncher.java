package com.galdanor.meters.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.ixrirex.MeterGame;

public class DesktopLauncher {
	public static void main(String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "1024 Meter";
		config.width = 640;
		config.height = 360;
		DesktopActionResolver actionResolver = new DesktopActionResolver();
		// The banner is shown from the start, as the phone's layout does.
		actionResolver.showAds(true);
		new LwjglApplication(new MeterGame(actionResolver), config);
		// The desktop has no accelerometer: the arrow keys tilt instead.
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				Gdx.input = KeyTiltInput.wrap(Gdx.input);
			}
		});
	}
}
