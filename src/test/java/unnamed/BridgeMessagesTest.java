/*
 * Robolectric tests that drive a CaisseWebController with messages posted as if from its page.
 * Before each test, the static print recorder is reset and a WebViewGlue is installed as the
 * compat source, so the controller registers its listener and start script there. page is the
 * glue's record for the controller's WebView. The tests check origin and frame filtering, language
 * parsing and restore, edge colours, print job names and download saving.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BridgeMessagesTest.PrintRecorder.class)
public class BridgeMessagesTest {
    static final String ORIGIN = "https://till.example";
    CaisseWebController controller;
    WebViewGlue.Provider page;

    // Under Robolectric no print service exists (print returns null); this one records the job, or
    // fails as a broken one.
    @Implements(PrintManager.class)
    public static class PrintRecorder {
        /**
         * Static, so it outlives each test; start clears it and broken.
         */
        static String job;
        static boolean broken;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            if (broken) {
                throw new IllegalStateException();
            }
            job = name;
            return Shadow.newInstanceOf(PrintJob.class);
        }
    }

    @Before
    public void start() {
        PrintRecorder.job = null;
        PrintRecorder.broken = false;
        WebViewGlue glue = new WebViewGlue("WEB_MESSAGE_LISTENER", "DOCUMENT_START_SCRIPT", "WEB_MESSAGE_ARRAY_BUFFER");
        // Must be set before newController, because page is then looked up in this glue by the new
        // controller's WebView.
        WebViewCompatHelper.source = new WebViewBridge(glue, (byte) 0);
        controller = newController();
        page = glue.providers.get(controller.webView);
    }

    CaisseWebController newController() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new CaisseWebController(activity, new TillConfig(ORIGIN), ORIGIN + "/", null);
    }

    void post(String json) {
        // The final true posts as the main frame; every post through this helper comes from the
        // till origin.
        page.postFromPage(ORIGIN, json, true);
    }

    @Test
    public void bridgeAndScriptServeTheTillOriginsMainFrameOnly() {
        assertEquals("CaisseNative", page.listeners.get(0).text);
        assertEquals(Arrays.asList(ORIGIN), page.listeners.get(0).origins);
        assertEquals(MiscHelpers.buildStartScript(ORIGIN + "/"), page.scripts.get(0).text);
        assertEquals(Arrays.asList(ORIGIN), page.scripts.get(0).origins);
        String fr = "{\"type\":\"lang\",\"lang\":\"fr\"}";
        // A foreign origin and a non-main frame are both ignored, so the language stays null until
        // the real post.
        page.postFromPage("https://other.example", fr, true);
        page.postFromPage(ORIGIN, fr, false);
        assertNull(controller.languageState.getValue());
        post(fr);
        assertEquals("fr", controller.languageState.getValue());
    }

    @Test
    public void langKeepsOnlySupportedLanguagesAndIsRestored() {
        // " FR_ca " must come out as "fr", so spaces, case and region are dropped.
        post("{\"type\":\"lang\",\"lang\":\" FR_ca \"}");
        assertEquals("fr", controller.languageState.getValue());
        // Unsupported or malformed languages, a missing field, broken JSON and non-JSON text must
        // all leave "fr" in place.
        for (String bad : new String[]{"{\"type\":\"lang\",\"lang\":\"de\"}", "{\"type\":\"lang\",\"lang\":\"e1\"}",
                "{\"type\":\"lang\"}", "{\"type\":\"lang\",\"lang\":\"en\"", "lang"}) {
            post(bad);
        }
        assertEquals("fr", controller.languageState.getValue());
        // A binary message throws rather than being ignored.
        assertThrows(IllegalStateException.class, () -> page.postFromPage(ORIGIN, new byte[]{1}, true));
        // A fresh controller starts with the saved language.
        assertEquals("fr", newController().languageState.getValue());
    }

    @Test
    public void edgesSetTheBandColoursThatFitAnInt() {
        // -16777216 fits an int and is kept. 2147483648 is one past Integer.MAX_VALUE, so bottom
        // is null, and the missing right becomes 0.
        post("{\"type\":\"edges\",\"top\":-16777216,\"bottom\":2147483648,\"left\":7}");
        EdgeInsets insets = (EdgeInsets) controller.edgeInsets.getValue();
        assertEquals(Integer.valueOf(-16777216), insets.top);
        assertNull(insets.bottom);
        assertEquals(Integer.valueOf(7), insets.left);
        assertEquals(Integer.valueOf(0), insets.right);
        // When no value fits an int, the whole insets value is null.
        post("{\"type\":\"edges\",\"top\":1e10,\"bottom\":1e10,\"left\":1e10,\"right\":1e10}");
        assertNull(controller.edgeInsets.getValue());
    }

    @Test
    public void printNamesTheJobAfterTheAppAndTitle() {
        // The title follows the app name after an em dash. A blank title leaves just the name, and
        // a failing print service gives a toast.
        post("{\"type\":\"print\",\"title\":\"Receipt 12\"}");
        assertEquals("Till Kiosk \u2014 Receipt 12", PrintRecorder.job);
        post("{\"type\":\"print\",\"title\":\"  \"}");
        assertEquals("Till Kiosk", PrintRecorder.job);
        PrintRecorder.broken = true;
        post("{\"type\":\"print\"}");
        assertEquals("Printing is not available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadSavesTheDecodedFileOrSaysItFailed() throws Exception {
        // The "../" prefix is dropped from the name, and the file holds the decoded data; the path
        // is read back from the success toast.
        post("{\"type\":\"download\",\"data\":\"data:text/plain;base64,aGVsbG8=\",\"name\":\"../note.txt\",\"mime\":\"text/plain\"}");
        String toast = ShadowToast.getTextOfLatestToast();
        String path = toast.substring("Saved to ".length());
        assertEquals("note.txt", Paths.get(path).getFileName().toString());
        assertEquals("hello", new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
        post("{\"type\":\"download\",\"data\":\"not base64!\",\"name\":\"x\"}");
        assertEquals("The download could not be saved.", ShadowToast.getTextOfLatestToast());
        // Clearing toasts stops the next assertion from passing on the earlier failure toast.
        ShadowToast.reset();
        // A data string of 2^25 + 1 characters must also fail to save.
        char[] big = new char[33554433];
        Arrays.fill(big, 'A');
        post("{\"type\":\"download\",\"data\":\"" + new String(big) + "\",\"name\":\"big\"}");
        assertEquals("The download could not be saved.", ShadowToast.getTextOfLatestToast());
    }
}
