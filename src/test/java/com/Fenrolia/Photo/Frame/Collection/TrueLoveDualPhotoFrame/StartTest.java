package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity.LOVE_Activity_ImageTheme;
import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity.LOVE_Activity_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startButtonOpensFramePicker() {
        LOVE_Activity_Main main = Robolectric.buildActivity(LOVE_Activity_Main.class).setup().get();
        main.findViewById(R.id.start).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LOVE_Activity_ImageTheme.class.getName(), next.getComponent().getClassName());
    }
}
