/*
 * A scrolling pickup drawn with one of the first eight textures in AssetLoader.beans. Its hit area
 * is a small circle tested against the fish's circle. reset and onRestart pick a new height and
 * texture.
 */
package com.ixrirex.gameobjects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.ixrirex.helpers.AssetLoader;

import java.util.Random;

public class Candy extends Scrollable {

    private Random r;

    private Circle boundingCircle;

    private TextureRegion bean;


    public Candy(float x, float y, int width, int height, float scrollSpeed) {
        super(x, y, width, height, scrollSpeed);
        r = new Random();

        boundingCircle = new Circle();

        bean = AssetLoader.beans[r.nextInt(8)];


    }


    @Override
    public void update(float delta) {
        super.update(delta);
        // Refit after the base move so the circle matches this frame's position: centre 12 in from
        // x and y, radius 10, inside a 24x24 candy.
        boundingCircle.set(position.x + 12, position.y + 12, 10);

    }

    @Override
    public void reset(float newX) {
        super.reset(newX);

        // Change the height to a random number
        position.y = r.nextInt(226) + 50;
        // Along with the new y of 50 to 275, a recycled candy looks like a fresh one.
        bean = AssetLoader.beans[r.nextInt(8)];

    }

    public TextureRegion getBean() {
        return bean;
    }

    public void onRestart(float x, float scrollSpeed) {
        velocity.x = scrollSpeed;
        reset(x);
    }

    public Circle getCircle() {
        return boundingCircle;
    }


    public boolean collides(Fish fish) {


        return (Intersector.overlaps(fish.getBoundingCircle(), boundingCircle));


    }

}
