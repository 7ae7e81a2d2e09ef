/*
 * Builds laundry in the host JVM, prints its visible view tree with ids and texts, then lays the
 * window out at 480 by 800 pixels and saves a drawing of it as target/screen.png. It asserts
 * nothing; it is a way to see the launch screen without a device.
 */
package com.Jaldevia.wallpaper.birdwallpaper.animalwallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;

/**
 * Starts the app in the host: builds the launcher activity, prints its view tree and writes
 * target/screen.png. Run with: mvn -q test -Dtest=LaunchScreen
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreen
{
    @Test
    public void start() throws Exception
    {
        // The preview decodes on the calling thread, so the first screen already shows it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        laundry activity = Robolectric.buildActivity(laundry.class).setup().get();
        // Idling runs work posted during setup, so the printed tree and the picture show the
        // settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // No real window sizes the decor view, so it is measured and laid out by hand with exact
        // specs before it can be drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The target directory has to exist already; the stream is closed once the PNG is written.
        try (FileOutputStream out = new FileOutputStream("target/screen.png"))
        {
            // PNG is lossless, so the quality argument of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    private static void print(View view, String indent)
    {
        // Views that are not visible are skipped together with their subtrees, so only what is on
        // screen is listed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only views with an id get a " #name" part, taken from the resource entry name.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        // Each level of children is indented two more spaces.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
