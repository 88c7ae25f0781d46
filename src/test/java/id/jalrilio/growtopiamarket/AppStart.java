/*
 * Starts the app from its launcher on a 360×640 dp xhdpi screen with native graphics, draws the
 * window's decor view into a bitmap and writes it as a PNG under target/screenshots. It asserts
 * nothing and fails only if starting, drawing or writing throws.
 */
package id.jalrilio.growtopiamarket;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as a launcher does and saves a screenshot of what shows: `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestSupport {
    @Test
    public void start() throws Exception {
        MasterActivity activity = startApp();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's pixel size, which follows from the screen qualifiers
        // in @Config.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/start.png");
        // Creates target/screenshots when it is missing; the result is ignored, since an existing
        // folder also returns false.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
