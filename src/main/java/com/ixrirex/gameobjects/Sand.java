package com.ixrirex.gameobjects;

/**
 * The sand strip along the bottom. Two of them leapfrog to make an endless floor.
 */
public class Sand extends Scrollable {

    public Sand(float x, float y, int width, int height, float scrollSpeed) {
        super(x, y, width, height, scrollSpeed);
    }

    /**
     * Speed is set before reset, so the sand comes back scrolling at scrollSpeed.
     */
    public void onRestart(float x, float scrollSpeed) {
        velocity.x = scrollSpeed;
        reset(x);
    }

}
