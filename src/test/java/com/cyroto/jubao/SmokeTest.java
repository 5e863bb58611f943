package com.cyroto.jubao;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cyroto.jubao.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void splash() throws Exception {
		Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
		for (int i = 0; i < 100; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20); }
		Intent next = shadowOf(a).getNextStartedActivity();
		System.out.println("NEXT " + next);
		assertNotNull(next);
	}
}
