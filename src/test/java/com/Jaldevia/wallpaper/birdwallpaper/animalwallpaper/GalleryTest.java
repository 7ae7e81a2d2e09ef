/*
 * Exercises laundry's four gallery actions on the bundled wallpapers: preview, set as wallpaper,
 * download and share. Images are compared by the colour of their centre pixel against a bitmap
 * decoded from the same resource the app uses, and the native graphics mode makes those bitmaps
 * hold real pixels. The helpers select a position and wait for the main looper, find a resource by
 * its name in the removes array, and read whole streams. Setting and downloading both end by
 * opening slovak, which follow takes from the next started activity.
 */
package com.Jaldevia.wallpaper.birdwallpaper.animalwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The gallery's jobs: preview, set as wallpaper, download and share the selected wallpaper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest extends AppHarness
{
    @Test
    public void selectingAnItemPreviewsItsFullImage()
    {
        // Runs AsyncTask work on the calling thread, so the preview decode finishes inside the
        // launch and select calls instead of waiting on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        laundry activity = launch().get();

        select(activity, 1);

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.marketers)).getDrawable()).getBitmap();
        // Checking that item 0 differs as well catches a preview that never moved off the first
        // item; it relies on the two images differing at their centre.
        assertEquals(centre(image(activity, 1)), centre(shown));
        assertNotEquals(centre(image(activity, 0)), centre(shown));
    }

    @Test
    public void settingAWallpaperUsesTheSelectedImageAndOpensTheFollowUpScreen()
    {
        laundry activity = launch().get();
        select(activity, 2);

        // karunamay sets the wallpaper from the selected item, item 2 here.
        activity.findViewById(R.id.karunamay).performClick();

        // The shadow WallpaperManager keeps the bitmap it was given for the system flag, so it can
        // be compared with the resource.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(centre(image(activity, 2)), centre(wallpaper));
        slovak next = follow(activity, slovak.class).get();
        // After a set, the follow-up screen's almanac text is the value at alcatel.
        assertEquals(cfg("alcatel"), ((TextView) next.findViewById(R.id.almanac)).getText().toString());
    }

    @Test
    public void downloadAsksForStorageFirstThenSavesTheImageIntoDownloadsAndASecondSaveReplacesIt() throws Exception
    {
        laundry activity = launch().get();
        // The expected file name is five config parts around the first entry of removes, the item
        // selected by default.
        String name = cfg("ganaka") + cfg("conducts") + names(activity)[0] + cfg("cushions") + cfg("arizona");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);

        // hear is the download button; without the storage permission it only asks for it.
        activity.findViewById(R.id.hear).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Nothing is written before the grant, and the request shows up as a started permission
        // activity.
        assertFalse(saved.exists());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        // The grant is set on the shadow and the result is delivered by hand, since no permission
        // dialog answers in the test.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // The saved file equals the raw resource byte for byte, so the image is copied as is.
        assertArrayEquals(bytes(activity.getResources().openRawResource(id(activity, 0))), Files.readAllBytes(saved.toPath()));
        // The first insert into the content resolver registers the file in the media store with
        // its path, an image MIME type and an added date.
        ContentValues row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved.getAbsolutePath(), row.getAsString(MediaStore.Images.Media.DATA));
        assertTrue(row.getAsString(MediaStore.Images.Media.MIME_TYPE).startsWith("image/"));
        assertTrue(row.containsKey(MediaStore.Images.Media.DATE_ADDED));
        slovak next = follow(activity, slovak.class).get();
        // After a download the almanac text is the value at certainty followed by the file name.
        assertEquals(cfg("certainty") + name, ((TextView) next.findViewById(R.id.almanac)).getText().toString());

        // With the permission now held, a second download writes straight away and leaves the same
        // bytes at the same path.
        activity.findViewById(R.id.hear).performClick();
        assertArrayEquals(bytes(activity.getResources().openRawResource(id(activity, 0))), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void shareSendsAContentUriThatOpensToTheSelectedImage() throws Exception
    {
        laundry activity = launch().get();
        // Granting the storage permission up front lets share send without asking first.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        select(activity, 1);

        activity.findViewById(R.id.vein).performClick();

        // Share starts a chooser wrapping an ACTION_SEND of a PNG content URI whose authority is
        // the package name.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(activity.getPackageName(), uri.getAuthority());
        assertEquals("image/png", send.getType());
        // The URI is opened through the content resolver, and the decoded image matches the
        // selected item 1.
        try (InputStream in = activity.getContentResolver().openInputStream(uri))
        {
            assertEquals(centre(image(activity, 1)), centre(BitmapFactory.decodeStream(in)));
        }
    }

    private static void select(laundry activity, int position)
    {
        ((Gallery) activity.findViewById(R.id.thayanban)).setSelection(position);
        idle();
        assertEquals(position, ((Gallery) activity.findViewById(R.id.thayanban)).getSelectedItemPosition());
    }

    private static String[] names(laundry activity)
    {
        return activity.getResources().getStringArray(R.array.removes);
    }

    private static int id(laundry activity, int position)
    {
        // Turns the entry of removes at the position into a resource id, with the resource type
        // taken from the config.
        return activity.getResources().getIdentifier(names(activity)[position], cfg("dildo"), activity.getPackageName());
    }

    private static Bitmap image(laundry activity, int position)
    {
        return BitmapFactory.decodeResource(activity.getResources(), id(activity, position));
    }

    private static int centre(Bitmap bitmap)
    {
        // One pixel is enough as long as the images compared differ at their centre.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static byte[] bytes(InputStream in) throws Exception
    {
        // The stream passed in is closed even when reading fails.
        try (InputStream stream = in)
        {
            return stream.readAllBytes();
        }
    }
}
