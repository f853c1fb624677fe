/*
 * Owns the six scrolling pieces of the play field and drives them each frame. update passes a
 * fixed amount to GameWorld.updateMeter, advances every piece, and recycles whichever pipe, sand
 * strip or candy reports isScrolledLeft. updateReady only scrolls the sand. Collision queries go
 * to the pipes and candies, and onRestart rebuilds the starting layout.
 */
package com.ixrirex.gameobjects;

import com.ixrirex.gameworld.GameWorld;

/**
 * Keeps two sand strips, two pipes and two candies leapfrogging. Whichever one scrolls off is
 * placed behind its partner.
 */
public class ScrollHandler {

    /**
     * Given to each piece as its x velocity; negative means leftward scrolling.
     */
    public static final int SCROLL_SPEED = -79;

    /**
     * Distance from one pipe's tail to the next pipe; candies start half of it, 117.5, past a
     * pipe's tail.
     */
    public static final int PIPE_GAP = 235;
    /**
     * Spacing used when a candy is recycled behind the other or pushed ahead by resetCandy1 or
     * resetCandy2.
     */
    public static final int CANDY_GAP = 381;

    private Sand frontSand, backSand;
    private Pipe pipe1, pipe2;
    private Candy candy1, candy2;


    private GameWorld gameWorld;


    public ScrollHandler(GameWorld gameWorld, float yPos) {
        this.gameWorld = gameWorld;
        frontSand = new Sand(0, yPos, 640, 60, SCROLL_SPEED);
        backSand = new Sand(frontSand.getTailX(), yPos, 640, 60, SCROLL_SPEED);
        pipe1 = new Pipe(460, 200, 170, 82, SCROLL_SPEED);
        pipe2 = new Pipe(pipe1.getTailX() + PIPE_GAP, 80, 170, 82,
                SCROLL_SPEED);
        candy1 = new Candy(pipe1.getTailX() + (PIPE_GAP / 2f), 241, 24, 24, SCROLL_SPEED);
        candy2 = new Candy(pipe2.getTailX() + (PIPE_GAP / 2f), 121, 24, 24, SCROLL_SPEED);
    }

    public void updateReady(float delta) {
        // Update our scrolling objects
        frontSand.update(delta);
        backSand.update(delta);

        // Check if any of the sand strips are scrolled left,
        // and reset accordingly
        if (frontSand.isScrolledLeft()) {
            // else-if means at most one sand strip is moved per frame.
            frontSand.reset(backSand.getTailX());

        } else if (backSand.isScrolledLeft()) {
            backSand.reset(frontSand.getTailX());

        }
    }


    public void update(float delta) {
        // Update our scrolling objects
        updateMeter(0.02f);
        frontSand.update(delta);
        backSand.update(delta);
        pipe1.update(delta);
        pipe2.update(delta);
        candy1.update(delta);
        candy2.update(delta);

        // Check if any of the pipes are scrolled left,
        // and reset accordingly
        if (pipe1.isScrolledLeft()) {
            // Placing the scrolled-off pipe PIPE_GAP past its partner's tail keeps the spacing
            // constant; else-if recycles at most one pipe per frame.
            pipe1.reset(pipe2.getTailX() + PIPE_GAP);

        } else if (pipe2.isScrolledLeft()) {
            pipe2.reset(pipe1.getTailX() + PIPE_GAP);

        }

        // Same with sand
        if (frontSand.isScrolledLeft()) {
            frontSand.reset(backSand.getTailX());

        } else if (backSand.isScrolledLeft()) {
            backSand.reset(frontSand.getTailX());

        }

        // Same with candy
        if (candy1.isScrolledLeft()) {
            candy1.reset(candy2.getTailX() + CANDY_GAP);

        } else if (candy2.isScrolledLeft()) {
            candy2.reset(candy1.getTailX() + CANDY_GAP);

        }
    }


    public void resetCandy1() {
        // If candy1 is behind candy2 it jumps past candy2's tail; if it is ahead, it is pushed
        // CANDY_GAP past its own tail.
        if (candy1.getX() < candy2.getX()) {
            candy1.reset(candy2.getTailX() + CANDY_GAP);
        } else {
            candy1.reset(candy1.getTailX() + CANDY_GAP);
        }
    }

    public void resetCandy2() {
        if (candy2.getX() < candy1.getX()) {
            candy2.reset(candy1.getTailX() + CANDY_GAP);
        } else {
            candy2.reset(candy2.getTailX() + CANDY_GAP);
        }
    }


    public boolean collidesInPipe(Fish fish) {
        return (pipe1.collidesInPipe(fish) || pipe2.collidesInPipe(fish));
    }


    public boolean collides(Fish fish) {
        return (pipe1.collides(fish) || pipe2.collides(fish));
    }


    public boolean collidesCandy1(Fish fish) {
        return (candy1.collides(fish));

    }


    public boolean collidesCandy2(Fish fish) {
        return (candy2.collides(fish));

    }

    public Candy getCandy1() {
        return candy1;
    }

    public Candy getCandy2() {
        return candy2;
    }

    public Sand getFrontSand() {
        return frontSand;
    }

    public Sand getBackSand() {
        return backSand;
    }

    public Pipe getPipe1() {
        return pipe1;
    }

    public Pipe getPipe2() {
        return pipe2;
    }


    private void updateMeter(float decrement) {
        gameWorld.updateMeter(decrement);
    }

    public void stop() {
        frontSand.stop();
        backSand.stop();
        pipe1.stop();
        pipe2.stop();
        candy1.stop();
        candy2.stop();

    }

    public void onRestart() {
        // Order matters: backSand, pipe2 and both candies read the tail positions of pieces reset
        // just before, so frontSand and pipe1 must be placed first.
        frontSand.onRestart(0, SCROLL_SPEED);
        backSand.onRestart(frontSand.getTailX(), SCROLL_SPEED);
        // A restart puts pipe1 at 640, further out than the constructor's 460.
        pipe1.onRestart(640, SCROLL_SPEED);
        pipe2.onRestart(pipe1.getTailX() + PIPE_GAP, SCROLL_SPEED);
        candy1.onRestart(pipe1.getTailX() + (PIPE_GAP / 2f), SCROLL_SPEED);
        candy2.onRestart(pipe2.getTailX() + (PIPE_GAP / 2f), SCROLL_SPEED);
    }

}
