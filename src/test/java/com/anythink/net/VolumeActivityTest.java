/*
 * Tests VolumeActivity against the shadow AudioManager, starting each test with the music stream
 * at 6 of 15 and the screen fully set up. The tests read the percentage text, press the presets
 * and the max button of volume_suggest_list, and check the stream volume that results. The max
 * button first sends the user to notification-policy access settings; once access is granted, it
 * boosts to 15, and a second press restores 6. idle() runs the main looper's posted work after
 * each step.
 */
package com.anythink.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.activity.VolumeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** J12: the volume screen shows the media volume, boosts it to max and back, and applies presets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VolumeActivityTest {

    private AudioManager audio;
    private ActivityController<VolumeActivity> controller;
    private VolumeActivity activity;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0); // 6 of 15: 40 %
        // setup() takes the screen through create, start, resume and visible; the idle that
        // follows runs its first posted work before any assertion.
        controller = Robolectric.buildActivity(VolumeActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void shownPercentageFollowsTheSystemVolume() {
        assertEquals("40%", text(R.id.volume_progress_text));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
        // The broadcast carries the music stream type and is sent by hand; the expected 100% is 15
        // * 100 / 15.
        activity.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC));
        idle();
        assertEquals("100%", text(R.id.volume_progress_text));
    }

    @Test
    public void maxButtonAsksForPolicyAccessThenBoostsAndResets() {
        RecyclerView list = activity.findViewById(R.id.volume_suggest_list);
        // Children 0 to 3 are the presets used in the last test, and child 4 holds the max button.
        TextView maxButton = list.getChildAt(4).findViewById(R.id.max_volume);
        assertEquals("一键扩音", maxButton.getText().toString());

        maxButton.performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, settings.getAction());
        // Access is granted before the result is delivered, so the boost goes ahead on return and
        // the volume reaches 15 of 15.
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationPolicyAccessGranted(true);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        idle();
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("关闭扩音", maxButton.getText().toString());
        assertEquals(activity.getString(R.string.text_increase_already_max_volume), text(R.id.volume_increase_text));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        maxButton.performClick();
        idle();
        // The second press brings back the 6 that was set before the boost.
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("一键扩音", maxButton.getText().toString());
    }

    @Test
    public void eachSuggestionSetsItsLevel() {
        RecyclerView list = activity.findViewById(R.id.volume_suggest_list);
        int[] levels = {60, 80, 20, 0};
        for (int i = 0; i < levels.length; i++) {
            list.getChildAt(i).findViewById(R.id.suggest_use).performClick();
            idle();
            // Integer division gives the expected level: 60 * 15 / 100 = 9, 80 gives 12, 20 gives
            // 3, and 0 gives 0.
            assertEquals(levels[i] * 15 / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
