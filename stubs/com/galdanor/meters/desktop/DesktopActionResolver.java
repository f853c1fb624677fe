package com.galdanor.meters.desktop;

import com.galdanor.ads.ActionResolver;

/**
 * Stand-in for the phone's services: Google Play Games, the ad network and the store.
 * Each call prints one line with its name and argument; nothing is shown or sent.
 * Signing in succeeds at once, so the signed-in branch can be reached.
 */
public class DesktopActionResolver implements ActionResolver {

	private boolean signedIn = false;

	@Override
	public void rateApp() {
		System.out.println("rateApp");
	}

	@Override
	public void showAds(boolean show) {
		System.out.println("showAds " + show);
	}

	@Override
	public boolean getSignedInGPGS() {
		return signedIn;
	}

	@Override
	public void loginGPGS() {
		System.out.println("loginGPGS");
		signedIn = true;
	}

	@Override
	public void submitScoreGPGS(int score) {
		System.out.println("submitScoreGPGS " + score);
	}

	@Override
	public void unlockAchievementGPGS(String achievementName) {
		System.out.println("unlockAchievementGPGS " + achievementName);
	}

	@Override
	public void getLeaderboardGPGS() {
		System.out.println("getLeaderboardGPGS");
	}

	@Override
	public void getAchievementsGPGS() {
		System.out.println("getAchievementsGPGS");
	}

	@Override
	public void showOrLoadInterstital() {
		System.out.println("showOrLoadInterstital");
	}
}
