import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrania.splash.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import testsupport.AppTestBase;

/**
 * The README's start command: the server stand-in up on 127.0.0.1, the Application created from
 * the manifest, the launcher activity launched, the main looper idled, and the texts on screen
 * printed, and a screenshot written to target/screen.png. Not a test (surefire runs it only when named with -Dtest=AppStart).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in: " + server.url());
        // setup() runs create, start, resume and visible, so the layout exists before the looper
        // is idled.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Fifty rounds of idling with 20 ms sleeps, about one second, let background work post its
        // results to the main looper.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Screen: " + splash.getClass().getSimpleName()
                + " (" + splash.getTitle() + ")");
        View root = splash.getWindow().getDecorView();
        print(root);
        // createBitmap throws on a zero width or height, so this needs the window to have been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // Quality 100 does not matter for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
