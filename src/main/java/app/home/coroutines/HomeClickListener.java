/*
 * One View.OnClickListener class serves many home-screen views, and its kind number picks what a
 * click does. Kinds 1, 2, 4 to 7, 15 to 18, 20 and any other value open the fragment's sign
 * selection dialog, with first argument 1 or 2 and a handler that receives the chosen sign. Kinds
 * 3, 8 and 19 open compatibility. Kinds 9 to 13 navigate, and 9 and 11 log an analytics event
 * first. Kind 0 shows an edit-profile confirmation dialog, and kind 14 clears loading and launches
 * a coroutine. Only kinds 9 and 11 need the fragment's viewModel to be set.
 */
package app.home.coroutines;

import homeui.HomeViewModel;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.horoscope.ui.BaseHoroscopeFragment;
import app.horoscope.ui.CallbackDismissListener;
import app.horoscope.ui.DismissOnClickListener;
import v7.AppUtilsKt;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenronix.us.R;
import com.zenronix.us.ui.home.HomeFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;
    /**
     * Values 0 to 20 each have a case; any other value falls to the default branch, which opens
     * the sign dialog with handler A.
     */
    public final int kind;

    public HomeClickListener(HomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                HomeFragment fragment = this.homeFragment;
                int i = HomeFragment.DEFAULT_INDEX;
                Objects.requireNonNull(fragment);
                HomeDialogBuilder controller = new HomeDialogBuilder(fragment);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext(), R.style.BaseAlertDialogTheme);
                // With cancelable off, the back key and outside taps don't close the dialog, so
                // the user must answer yes or no.
                builder.setCancelable(false);
                builder.setView(R.layout.layout_alert_dialog_edit_profile);
                builder.setNegativeButton(R.string.text_no, DismissOnClickListener.instance);
                // The yes button passes the HomeDialogBuilder to CallbackDismissListener with
                // index 1; the no button only dismisses.
                builder.setPositiveButton(R.string.text_yes, new CallbackDismissListener(controller, 1));
                AlertDialog dialog = builder.create();
                // The dialog is stored in the fragment's alertDialog field after the show call, so
                // the fragment keeps a reference to it.
                AppUtilsKt.showDialogIfActive(dialog, fragment);
                fragment.alertDialog = dialog;
                break;
            }
            case 1: {
                BaseHoroscopeFragment fragment = this.homeFragment;
                int i = HomeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kinds 1 and 2 differ only in the handler class, and both handlers forward the
                // result to HomeFragment.applySignSelection.
                fragment.showSignSelectionDialog(2, new HomeSignSelectedHandlerB(fragment));
                break;
            }
            case 2: {
                BaseHoroscopeFragment fragment = this.homeFragment;
                int i = HomeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showSignSelectionDialog(2, new HomeSignSelectedHandlerC(fragment));
                break;
            }
            case 3:
                // Kinds 3, 8 and 19 all run the same static openCompatibility with the clicked
                // view.
                HomeFragment.openCompatibility(this.homeFragment, view);
                break;
            case 4: {
                BaseHoroscopeFragment fragment = this.homeFragment;
                int i = HomeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showSignSelectionDialog(1, new HomeSignSelectedHandlerD(fragment));
                break;
            }
            case 5: {
                BaseHoroscopeFragment fragment = this.homeFragment;
                int i = HomeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kind 5 and kind 20 both pass first argument 1 with a SelectSignRef1, so they
                // behave the same.
                fragment.showSignSelectionDialog(1, new SelectSignRef1(fragment));
                break;
            }
            case 6: {
                BaseHoroscopeFragment fragment = this.homeFragment;
                int i = HomeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showSignSelectionDialog(2, new SelectSignRef2(fragment));
                break;
            }
            case 7: {
                BaseHoroscopeFragment fragment = this.homeFragment;
                int i = HomeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showSignSelectionDialog(2, new SelectSignRef3(fragment));
                break;
            }
            case 8:
                HomeFragment.openCompatibility(this.homeFragment, view);
                break;
            case 9: {
                HomeFragment fragment = this.homeFragment;
                // The late-initialised viewModel is read here; if it is unset, the else branch
                // throws before anything is logged or tinted.
                HomeViewModel viewModel = fragment.viewModel;
                if (viewModel != null) {
                    // Kind 9 logs first, then tints the read-more button and navigates. The cast
                    // fails unless selvitecReadMoreHomeButton is a MaterialButton.
                    viewModel.analytics.logEvent("readmore_show", "type_screen", "biorythm_scr");
                    ((MaterialButton) fragment.findCachedView(R.id.selvitecReadMoreHomeButton))
                            .setBackgroundTintList(ContextCompat.getColorStateList(fragment.requireContext(), R.color.azureRadiance));
                    NavController controller = NavHostFragment.findNavController(fragment);
                    Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
                    // Kinds 9 and 11 pass no argument Bundle and a final value of 14, while the
                    // info navigations of kinds 10, 12 and 13 pass a Bundle and 12.
                    AppUtilsKt.navigateIfNotCurrent(controller, R.id.action_home_to_biorhythms, null, null, null, 14);
                    break;
                } else {
                    // Only an unset viewModel leads here, so the screen neither logs nor
                    // navigates.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 10: {
                HomeFragment fragment = this.homeFragment;
                int i = HomeFragment.DEFAULT_INDEX;
                Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
                NavController controller = NavHostFragment.findNavController(fragment);
                Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
                Bundle args = new Bundle();
                // Kinds 10, 12 and 13 use the same info destination and differ only in info_key,
                // which is 1, 2 and 3.
                args.putInt("info_key", 1);
                AppUtilsKt.navigateIfNotCurrent(controller, R.id.action_home_to_info, args, null, null, 12);
                break;
            }
            case 11: {
                HomeFragment fragment = this.homeFragment;
                HomeViewModel viewModel = fragment.viewModel;
                // Same viewModel check as kind 9, but this one logs zodiac_scr and doesn't tint
                // any button.
                if (viewModel != null) {
                    viewModel.analytics.logEvent("readmore_show", "type_screen", "zodiac_scr");
                    NavController controller = NavHostFragment.findNavController(fragment);
                    Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
                    AppUtilsKt.navigateIfNotCurrent(controller, R.id.action_home_to_descriptionZodiacSigns, null, null, null, 14);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 12: {
                HomeFragment fragment = this.homeFragment;
                int i = HomeFragment.DEFAULT_INDEX;
                Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
                NavController controller = NavHostFragment.findNavController(fragment);
                Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
                Bundle args = new Bundle();
                args.putInt("info_key", 2);
                AppUtilsKt.navigateIfNotCurrent(controller, R.id.action_home_to_info, args, null, null, 12);
                break;
            }
            case 13: {
                HomeFragment fragment = this.homeFragment;
                int i = HomeFragment.DEFAULT_INDEX;
                Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
                NavController controller = NavHostFragment.findNavController(fragment);
                Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
                Bundle args = new Bundle();
                args.putInt("info_key", 3);
                AppUtilsKt.navigateIfNotCurrent(controller, R.id.action_home_to_info, args, null, null, 12);
                break;
            }
            case 14: {
                HomeFragment fragment = this.homeFragment;
                HomeFragment.HomeHostCallbacks hostCallbacks = fragment.hostCallbacks;
                if (hostCallbacks != null) {
                    // hostCallbacks may be null, and then only the coroutine below is launched.
                    hostCallbacks.setLoading(false);
                }
                LifecycleOwner owner = fragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
                // LockDiagramRoutine runs in the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed; getViewLifecycleOwner throws if there is no view.
                AppUtilsKt.async(LifecycleOwnerKt.getLifecycleScope(owner), null, 0, new LockDiagramRoutine(fragment, null), 3, null);
                break;
            }
            case 15: {
                BaseHoroscopeFragment fragment = this.homeFragment;
                int i = HomeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showSignSelectionDialog(1, new SelectSignRef4(fragment));
                break;
            }
            case 16: {
                BaseHoroscopeFragment fragment = this.homeFragment;
                int i = HomeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showSignSelectionDialog(1, new SelectSignRef5(fragment));
                break;
            }
            case 17: {
                BaseHoroscopeFragment fragment = this.homeFragment;
                int i = HomeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showSignSelectionDialog(2, new SelectSignRef6(fragment));
                break;
            }
            case 18: {
                BaseHoroscopeFragment fragment = this.homeFragment;
                int i = HomeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showSignSelectionDialog(2, new SelectSignRef7(fragment));
                break;
            }
            case 19:
                HomeFragment.openCompatibility(this.homeFragment, view);
                break;
            case 20: {
                BaseHoroscopeFragment fragment = this.homeFragment;
                int i = HomeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same as kind 5: first argument 1 with SelectSignRef1.
                fragment.showSignSelectionDialog(1, new SelectSignRef1(fragment));
                break;
            }
            default: {
                // Any kind outside 0 to 20 lands here and opens the dialog with first argument 1
                // and handler A.
                BaseHoroscopeFragment fragment = this.homeFragment;
                int i = HomeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showSignSelectionDialog(1, new HomeSignSelectedHandlerA(fragment));
                break;
            }
        }
    }
}
