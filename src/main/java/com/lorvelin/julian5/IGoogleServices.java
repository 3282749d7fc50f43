/*
 * Declares sign-in, achievement, leaderboard and score-submission operations that a platform layer
 * supplies to the game.
 */
package com.lorvelin.julian5;

public interface IGoogleServices
{
	void signIn();
	void signOut();
	boolean isSignedIn();
	void showAchievements();
	void showLeaderboard();
	void unlockAchievement(String achievementId);
	void submitScore(float newFarnessPoints);
}
