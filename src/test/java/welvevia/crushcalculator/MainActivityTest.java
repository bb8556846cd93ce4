/*
 * Drives MainActivity through its package-visible views. tap sets both names and sign positions,
 * clicks the button and returns the result text. select only sets the spinners, so that
 * calculaRelacionamento can be called directly with the chosen signs. The expected numbers and
 * verdict texts fix the activity's current outputs case by case.
 */
package welvevia.crushcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit creates a new test instance per test method, so each test starts from a freshly set-up
     * activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private String tap(String nome1, String nome2, int signo1, int signo2) {
        activity.edit.setText(nome1);
        activity.edit2.setText(nome2);
        select(signo1, signo2).findViewById(R.id.button).performClick();
        return activity.percent.getText().toString();
    }

    /**
     * Returns the activity so that a call can be chained straight after it.
     */
    private MainActivity select(int signo1, int signo2) {
        activity.spinner.setSelection(signo1);
        activity.spinner2.setSelection(signo2);
        return activity;
    }

    @Test
    public void startsFromTheLauncherWithTheTwelveSigns() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        // Both spinners share one adapter, so a position means the same sign in either spinner.
        assertSame(activity.spinner.getAdapter(), activity.spinner2.getAdapter());
        assertEquals(12, activity.spinner.getCount());
        // Positions are zero-based, so 4 is Leão in tap and select.
        assertEquals("Leão", activity.spinner.getItemAtPosition(4));
    }

    @Test
    public void calculatesThePercentageAndVerdict() {
        String text = tap("Ana", "Beatriz", 4, 11);
        // startsWith leaves room for any text the activity appends after the verdict.
        assertTrue(text, text.startsWith("Ana e Beatriz tem 10% chance de relacionamento.\n\n"
                + "O relacionamento pode funcionar entre Ana e Beatriz, mas a chance é muito pequena."));
    }

    @Test
    public void missingNameShowsToastAndNoResult() {
        // An empty name leaves the result text empty. Only the latest toast is read, so this
        // checks the one from the second tap.
        assertEquals("", tap("Ana", "", 0, 0));
        assertEquals("", tap("", "Beatriz", 0, 0));
        assertEquals("Nome faltando!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyTapShowsTheInterstitialAndLoadsTheNext() {
        tap("Ana", "", 0, 0);
        tap("Ana", "Beatriz", 0, 0);
        // InterstitialAd.show logs once under Ads and clears the loaded flag. Two entries mean a
        // tap shows an ad even when a name is missing, and isLoaded after that means a new load
        // ran after the last show.
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
        assertTrue(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void rulesOfCalculaRelacionamento() {
        assertEquals(34, select(0, 0).calculaRelacionamento("Ana", "Beatriz")); // shorter first, short name, gap
        assertEquals(56, select(0, 0).calculaRelacionamento("Beatriz", "Ana")); // longer first
        assertEquals(99, select(0, 0).calculaRelacionamento("Luis", "Rita")); // equal lengths, four letters
        assertEquals(82, select(0, 0).calculaRelacionamento("Ana", "Bia"));
        // The same names with the signs swapped give 83 here and 75 below, so the order of the
        // signs changes the result.
        assertEquals(83, select(5, 4).calculaRelacionamento("Luis", "Rita"));
        assertEquals(75, select(4, 5).calculaRelacionamento("Luis", "Rita"));
        assertEquals(0, select(0, 0).calculaRelacionamento("Maria", "Maria")); // identical, clamped
    }

    @Test
    public void verdictBands() {
        // Each case falls in a different verdict band. Only these points are checked, not where
        // one band ends.
        assertVerdict(tap("Ana", "Bruna", 1, 0), "30%", "a chance é muito pequena");
        assertVerdict(tap("Fernanda", "Ana", 0, 0), "50%", "não é muito grande");
        assertVerdict(tap("Luis", "Pedro", 0, 0), "69%", "chance razoável");
        assertVerdict(tap("Fernanda", "Luis", 0, 0), "73%", "tem muita chance");
    }

    private static void assertVerdict(String text, String percent, String verdict) {
        // The leading " tem " stops a match inside a longer number; for example "30%" does not
        // match within " tem 130% chance".
        assertTrue(text, text.contains(" tem " + percent + " chance") && text.contains(verdict));
    }
}
