/*
 * Runs the app the way Android launches it, inside the Robolectric host, and prints the first
 * screen as text. It can first store progress taken from the coins and served system properties.
 * The launcher activity comes from the manifest's launch intent and is built with that intent. Its
 * decor view is then walked and printed line by line.
 */
package cloud.tellevel.salon;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import cloud.tellevel.salon.model.GameState;
import cloud.tellevel.salon.model.GameStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command, not a test: starts the app as Android does, with Robolectric as the
 * host. The launcher activity is resolved from the manifest through the PackageManager, started,
 * and what its screen shows is printed. -Dcoins=N and -Dserved=N store that progress first.
 */
@RunWith(RobolectricTestRunner.class)
public final class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Progress is stored only when at least one property is given. A missing or unparsable
        // number counts as 0, and voice is stored as on.
        if (System.getProperty("coins") != null || System.getProperty("served") != null) {
            new GameStore(app).save(new GameState(Integer.getInteger("coins", 0),
                    Integer.getInteger("served", 0), true));
        }
        // The launch intent comes from the manifest, so whatever activity it declares as launcher
        // is used, with no class named here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("== " + launcher.getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Views that are hidden or GONE are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // CompoundButton is a subclass of TextView, so it must be tested first or switches would
        // print without their on or off state.
        if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            System.out.println("[" + (button.isChecked() ? "on" : "off") + "] " + button.getText());
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ProgressBar) {
            ProgressBar bar = (ProgressBar) view;
            System.out.println("progress " + bar.getProgress() + "/" + bar.getMax());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
