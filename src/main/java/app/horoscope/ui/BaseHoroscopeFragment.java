/*
 * Base fragment that turns failures into dialogs or screen changes and hosts the app's simple
 * dialogs. handleError maps a Throwable either to a localized message shown through
 * showMessageDialog, or to openForbiddenScreen, openNoConnection, or the overridable
 * onNetworkError and onValidationFailed hooks. Every dialog builder stores its result in
 * alertDialog, which onStop cancels. The sign picker keeps its current choice in selectedSign and
 * selectedSignLabel: SignRadioListener writes them and SignSelectListener reads them when the user
 * confirms.
 */
package app.horoscope.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenronix.us.R;
import com.zenronix.us.ui.base.ForbiddenActivity;
import com.zenronix.us.ui.base.NoConnectionActivity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import exceptions.EmptyBodyException;
import exceptions.MethodNotAllowedException;
import exceptions.NoConnectionException;
import exceptions.NotFoundException;
import exceptions.PayloadTooLargeException;
import exceptions.ServerErrorException;
import exceptions.UnauthorizedException;

import v7.AppUtilsKt;

public class BaseHoroscopeFragment extends Fragment {
    /**
     * Set to 0 in the static initializer; the dismiss listeners read it.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Only the most recently created dialog is kept, because each show method overwrites this
     * field, so onStop can cancel only that one.
     */
    public AlertDialog alertDialog;
    /**
     * Insertion-ordered map that loadData empties, which happens on every onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Starts true and is cleared by the first openForbiddenScreen, so the forbidden screen opens
     * at most once per fragment instance.
     */
    public boolean forbiddenShown = true;
    /**
     * Fixed English sign key from the picker; reset to "Aries" each time the picker opens, then
     * replaced by SignRadioListener.
     */
    public String selectedSign = "Aries";
    /**
     * Display text of the chosen sign; when the picker opens, the initial "Aries" is replaced by
     * the localized horoscope_aries string.
     */
    public String selectedSignLabel = "Aries";

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseHoroscopeFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public void loadData() {
        viewCache.clear();
    }

    /**
     * Each call in this file passes cancelable false with mask 2, so the mask check turns it into
     * true and the message dialog can still be cancelled by the user.
     */
    public static void showMessageDialog(BaseHoroscopeFragment fragment, String message, boolean cancelable, int mask, Object defaultMarker) {
        // bit 2 of the mask selects the default value of cancelable
        if ((mask & 2) != 0) {
            cancelable = true;
        }
        AlertDialog dialog = new MaterialAlertDialogBuilder(fragment.requireContext(), R.style.BaseAlertDialogTheme).setMessage(message).setCancelable(cancelable).setPositiveButton(R.string.text_ok, DismissAlertListener.instance).create();
        AppUtilsKt.showIfActive(dialog, fragment);
        // Kept so onStop can cancel it.
        fragment.alertDialog = dialog;
    }

    /**
     * Tests the throwable against the branches in order, and the first match wins. Branches that
     * navigate or call a hook return early; the rest fall through to a single message dialog at
     * the end. Example: a ServerErrorException with fromQuestionnaire false opens the forbidden
     * screen, while with fromQuestionnaire true it shows error_service_unavailable.
     */
    public static void handleError(BaseHoroscopeFragment fragment, Throwable throwable, boolean navigateOnError, boolean fromQuestionnaire, int mask, Object defaultMarker) {
        // bits 2 and 4 of the mask select the default values of the flags
        if ((mask & 2) != 0) {
            navigateOnError = false;
        }
        if ((mask & 4) != 0) {
            fromQuestionnaire = false;
        }
        String message;
        // A null throwable gets the generic error text with no format argument.
        if (throwable == null) {
            message = fragment.getString(R.string.other_error);
        } else if (throwable instanceof NotFoundException) {
            String text = throwable.getMessage();
            if (text == null) {
                text = "";
            }
            // A non-empty server message is shown as it is; a null or empty one falls back to the
            // invalid-response text.
            if (text.length() != 0) {
                showMessageDialog(fragment, text, false, 2, null);
                return;
            }
            message = fragment.getString(R.string.error_invalid_server_response);
        } else if (throwable instanceof ServerErrorException) {
            // Outside the questionnaire, this error leads to the forbidden screen instead of a
            // dialog.
            if (!fromQuestionnaire) {
                fragment.openForbiddenScreen();
                return;
            }
            message = fragment.getString(R.string.error_service_unavailable);
        } else if (throwable instanceof EmptyBodyException) {
            message = fragment.getString(R.string.error_invalid_server_response);
        } else if (throwable instanceof UnauthorizedException) {
            if (!fromQuestionnaire) {
                fragment.openForbiddenScreen();
                return;
            }
            message = fragment.getString(R.string.error_access_denied);
        } else if (throwable instanceof NoConnectionException) {
            // With lost connectivity, either the no-connection screen opens or the subclass reacts
            // through onNetworkError; no dialog is shown either way.
            if (navigateOnError) {
                fragment.openNoConnection(fromQuestionnaire);
                return;
            }
            fragment.onNetworkError();
            return;
        } else if (throwable instanceof PayloadTooLargeException) {
            message = fragment.getString(R.string.error_request_too_large);
        } else if (throwable instanceof SSLException) {
            message = fragment.getString(R.string.error_network_ssl);
        } else if ((throwable instanceof UnknownHostException) || (throwable instanceof ConnectException) || (throwable instanceof SocketTimeoutException)) {
            // These socket failures are handled exactly like NoConnectionException.
            if (navigateOnError) {
                fragment.openNoConnection(fromQuestionnaire);
                return;
            }
            fragment.onNetworkError();
            return;
        } else if (throwable instanceof NullPointerException) {
            String text = throwable.getMessage();
            // A NullPointerException without a message is dropped without any dialog.
            if (text != null && text.length() != 0) {
                showMessageDialog(fragment, text, false, 2, null);
            }
            return;
        } else if (throwable instanceof MethodNotAllowedException) {
            // With navigateOnError set, the 405 case goes to the subclass through
            // onValidationFailed instead of a dialog.
            if (navigateOnError) {
                fragment.onValidationFailed();
                return;
            }
            message = fragment.getString(R.string.error_405_validation_failed);
        } else {
            // Any other throwable has its message, or an empty string when it has none, formatted
            // into the other_error text.
            String text = throwable.getMessage();
            message = fragment.getString(R.string.other_error, text != null ? text : "");
        }
        showMessageDialog(fragment, message, false, 2, null);
    }

    /**
     * Hook for subclasses; it does nothing here, so the error is silently absorbed unless it is
     * overridden.
     */
    public void onNetworkError() {
    }

    public void onValidationFailed() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadData();
    }

    /**
     * Cancelling the tracked dialog when the fragment stops keeps it from outliving the visible
     * fragment; a null field means no dialog was shown.
     */
    @Override
    public void onStop() {
        super.onStop();
        AlertDialog dialog = this.alertDialog;
        if (dialog == null) {
            return;
        }
        dialog.cancel();
    }

    /**
     * Opens NoConnectionActivity with is_splash_key set, then finishes the questionnaire activity
     * if fromQuestionnaire is true and the main activity otherwise; if the lookup returns null,
     * nothing is finished.
     */
    public final void openNoConnection(boolean fromQuestionnaire) {
        AppUtilsKt.openActivity(requireContext(), NoConnectionActivity.class, new Intent().putExtra("is_splash_key", true), 0, 0, 12);
        if (fromQuestionnaire) {
            Activity questionnaireActivityOrNull = AppUtilsKt.getQuestionnaireActivity(this);
            if (questionnaireActivityOrNull == null) {
                return;
            }
            questionnaireActivityOrNull.finish();
            return;
        }
        Activity mainActivityOrNull = AppUtilsKt.getMainActivity(this);
        if (mainActivityOrNull == null) {
            return;
        }
        mainActivityOrNull.finish();
    }

    public final void openForbiddenScreen() {
        if (this.forbiddenShown) {
            AppUtilsKt.openActivity(requireContext(), ForbiddenActivity.class, null, 0, 0, 14);
            Activity mainActivityOrNull = AppUtilsKt.getMainActivity(this);
            if (mainActivityOrNull != null) {
                mainActivityOrNull.finish();
            }
            this.forbiddenShown = false;
        }
    }

    /**
     * The yes button runs callBack before dismissing, through CallbackDismissListener; there is no
     * negative button, so declining relies on cancelable.
     */
    public final void showConfirmDialog(String message, boolean cancelable, Function0<Unit> callBack) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext(), R.style.BaseAlertDialogTheme).setMessage(message).setCancelable(cancelable).setPositiveButton(R.string.text_yes, new CallbackDismissListener(callBack, 0)).create();
        AppUtilsKt.showIfActive(dialog, this);
        this.alertDialog = dialog;
    }

    /**
     * The selection is reset to Aries before showing, so confirming without touching the radio
     * group reports Aries with its localized label. index is not used here but is handed to
     * SignSelectListener and passed back to callBack.
     */
    public final void showSignSelectionDialog(int index, Function3<? super Integer, ? super String, ? super String, Unit> callBack) {
        this.selectedSign = "Aries";
        this.selectedSignLabel = getString(R.string.horoscope_aries);
        View customView = requireActivity().getLayoutInflater().inflate(R.layout.layout_alert_dialog_selecting_sign, null);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), R.style.SelectingZodiacSignAlertDialogTheme).setCancelable(true).setView(customView);
        // The change listener is attached only when the inflated layout contains the radio group.
        RadioGroup radioGroup = customView == null ? null : (RadioGroup) customView.findViewById(R.id.selectingSignRadioGroup);
        if (radioGroup != null) {
            radioGroup.setOnCheckedChangeListener(new SignRadioListener(this, customView));
        }
        AlertDialog dialog = builder.setNegativeButton(R.string.text_cancel, CancelDialogListener.instance).setPositiveButton(R.string.text_choose, new SignSelectListener(callBack, index, this)).create();
        AppUtilsKt.showIfActive(dialog, this);
        this.alertDialog = dialog;
    }
}
