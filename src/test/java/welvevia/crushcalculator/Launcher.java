/*
 * Runs the app's launcher activity under Robolectric, fills the two name fields and the two sign
 * spinners from system properties, taps the button once and prints what the app reported. The
 * activity class is looked up from the launch intent, so whatever activity the manifest marks as
 * launcher is started. pick must run after setup, because it needs the inflated spinners and their
 * resources.
 */
package welvevia.crushcalculator;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// Starts the app as Android does and taps Calcular once (README).
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume, so findViewById can find
        // its views.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();

        ((EditText) activity.findViewById(R.id.edit)).setText(System.getProperty("nome1", ""));
        ((EditText) activity.findViewById(R.id.edit2)).setText(System.getProperty("nome2", ""));
        pick((Spinner) activity.findViewById(R.id.spinner), "signo1");
        pick((Spinner) activity.findViewById(R.id.spinner2), "signo2");
        activity.findViewById(R.id.button).performClick();

        // A toast, such as the one shown when a name is empty, is printed instead of the result
        // text; getTextOfLatestToast gives null when no toast was shown.
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        System.out.println(toast != null ? toast : ((TextView) activity.findViewById(R.id.percent)).getText());
    }

    private static void pick(Spinner spinner, String key) {
        List<String> signos = Arrays.asList(spinner.getResources().getStringArray(R.array.signos));
        // An unset property selects the first sign. List.indexOf matches with equals, so any other
        // spelling gives -1 and the property key is thrown.
        int position = signos.indexOf(System.getProperty(key, signos.get(0)));
        if (position < 0) {
            throw new IllegalArgumentException(key);
        }
        spinner.setSelection(position);
    }
}
