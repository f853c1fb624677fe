/*
 * A mutable float holder, starting at 1, with an accessor pair.
 */
package com.ixrirex.TweenAccessors;

public class Value {
    private float val = 1;

    public float getValue() {
        return val;
    }

    public void setValue(float newVal) {
        val = newVal;
    }
}
