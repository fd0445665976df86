// Host for the README's start command: starts GameActivity under Robolectric from the manifest's
// launcher intent, with -DopenId and -Dtoken as extras, and prints the activity's log.
package com.jalvator.host;

import android.content.Context;
import android.content.Intent;

import com.jalvator.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameStart {

	public static Intent launcherIntent(String openId, String token) {
		Context context = RuntimeEnvironment.getApplication();
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
				.putExtra("openId", openId).putExtra("token", token);
	}

	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(GameActivity.class, launcherIntent(System.getProperty("openId"), System.getProperty("token"))).setup();
	}
}
