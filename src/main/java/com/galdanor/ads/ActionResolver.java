/*
 * Declares hooks the game calls on its host platform: app rating, ad and interstitial display, and
 * GPGS sign-in, scores, achievements and leaderboards.
 */
package com.galdanor.ads;

public interface ActionResolver {
	public void rateApp();
	public void showAds(boolean show);
	public boolean getSignedInGPGS();
    public void loginGPGS();
    public void submitScoreGPGS(int score);
    public void unlockAchievementGPGS(String achievementName);
    public void getLeaderboardGPGS();
    public void getAchievementsGPGS();
    public void showOrLoadInterstital();
    
}
