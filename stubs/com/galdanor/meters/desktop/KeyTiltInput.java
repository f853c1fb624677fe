package com.galdanor.meters.desktop;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Stand-in for the phone's accelerometer. Holding Down or Up reads as a fixed tilt on the X axis,
 * the one a landscape device steers with (Down positive, which moves the fish down); every other
 * call goes to the real input.
 */
public class KeyTiltInput {

	private static final float TILT = 3f;

	public static Input wrap(final Input input) {
		return (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] { Input.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						String name = method.getName();
						if (name.equals("getAccelerometerX")) {
							float tilt = 0;
							if (input.isKeyPressed(Keys.DOWN)) {
								tilt += TILT;
							}
							if (input.isKeyPressed(Keys.UP)) {
								tilt -= TILT;
							}
							return tilt;
						}
						try {
							return method.invoke(input, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				});
	}
}
