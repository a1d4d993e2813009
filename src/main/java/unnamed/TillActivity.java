/*
 * Entry activity that picks one of two screens from the origin saved under "till.origin". With an
 * origin, it composes the till screen, whose change-till action brings up the address form.
 * Without one, it builds that form from plain views. The form accepts only an address that
 * parseHttpsOrigin accepts, saves it and then opens the till; a rejected address only shows a
 * message under the button.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The start: the till screen of the saved origin, or the address entry when none is saved yet or
 * the till was changed.
 */
public final class TillActivity extends BaseActivity implements ControllerHost {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String origin = preferences().getString("till.origin", null);
        if (origin == null) {
            showEntry();
        } else {
            showTill(origin);
        }
    }

    private SharedPreferences preferences() {
        return getSharedPreferences("caisse", MODE_PRIVATE);
    }

    private void showTill(String origin) {
        NoArgFunction changeTill = () -> {
            new WebViewBridge(this).clearPreferences();
            showEntry();
            return UnitResult.INSTANCE;
        };
        NoArgFunction exit = () -> {
            finish();
            return UnitResult.INSTANCE;
        };
        setContent(new ScreenRecomposeLambda(new TillConfig(origin), changeTill, exit, 0, (byte) 0));
    }

    private void showEntry() {
        setContent(null);
        EditText address = new EditText(this);
        address.setTag("till-address");
        address.setHint(R.string.entry_hint);
        address.setSingleLine(true);
        TextView error = new TextView(this);
        error.setTag("till-address-error");
        Button open = new Button(this);
        open.setTag("till-open");
        open.setText(R.string.entry_open);
        open.setOnClickListener(view -> {
            HttpsOriginResult result = HttpsOrigins.parseHttpsOrigin(address.getText().toString());
            if (result instanceof HttpsOriginAccepted) {
                String origin = ((HttpsOriginAccepted) result).origin;
                // apply saves in the background, but the origin goes straight to showTill, so the
                // till opens without reading it back; a later launch finds it and skips the form.
                preferences().edit().putString("till.origin", origin).apply();
                showTill(origin);
                return;
            }
            // Any result that is not accepted is read as rejected. EMPTY and NOT_HTTPS get their
            // own messages, and every other reason shows the invalid-address one.
            HttpsOriginError reason = ((HttpsOriginRejected) result).error;
            error.setText(reason == HttpsOriginError.EMPTY ? R.string.origin_empty
                    : reason == HttpsOriginError.NOT_HTTPS ? R.string.origin_not_https : R.string.origin_invalid);
        });
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(address);
        form.addView(open);
        form.addView(error);
        setContentView(form);
    }
}
