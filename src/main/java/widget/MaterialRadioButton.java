/*
 * Radio button that can derive its button tint from the current theme. The constructor wraps the
 * context in a theme overlay and reads an explicit tint and a flag from styled attributes.
 * onAttachedToWindow applies theme colors only when the flag is set and no tint was given. The
 * theme-based tint list is built on first use and cached in tintList, pairing each row of
 * stateSpecs with a color blended over the surface color.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.zenronix.us.R;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.resources.MaterialResources;


/**
 * A radio button that can tint its button with theme colors for its enabled and
 * checked states.
 */
public class MaterialRadioButton extends AppCompatRadioButton {

  /**
   * Enabled and checked combinations, where a negative attribute id matches the state being off.
   * Order matters: the colors built below are indexed to these rows, and ColorStateList uses the
   * first row that matches.
   */
  public static final int[][] stateSpecs =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
      };
  public ColorStateList tintList;

  public boolean useMaterialThemeColors;

  public MaterialRadioButton(
          Context context, AttributeSet attrs) {
    super(
            MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
            attrs,
            R.attr.radioButtonStyle);
    Context context2 = getContext();

    TypedArray a =
            ThemeEnforcement.obtainStyledAttributes(
                    context2,
                    attrs,
                    R.styleable.MaterialRadioButton,
                    R.attr.radioButtonStyle,
                    R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
    // index 0 holds the button tint, index 1 the use-theme-colors flag
    if (a.hasValue(0)) {
      setButtonTintList(MaterialResources.getColorStateList(context2, a, 0));
    }

    useMaterialThemeColors =
            a.getBoolean(1, false);

    // Releases the typed array once both values are read; it must not be read after this.
    a.recycle();
  }

  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // A tint set from XML, or by code before attach, keeps priority over theme colors.
    if (useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    // Passing false clears the tint entirely rather than restoring a tint given in XML.
    setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built once and reused, so later calls return the same list even if the theme colors change.
    if (tintList == null) {
      int controlActivated =
              MaterialColors.getColor(
                      this, R.attr.colorControlActivated);
      int onSurface =
              MaterialColors.getColor(
                      this, R.attr.colorOnSurface);
      int surface =
              MaterialColors.getColor(this, R.attr.colorSurface);
      int[] colors =
          new int[stateSpecs.length];
      // Each color is an overlay blended onto the surface color with the given alpha. Checked and
      // enabled uses the full activated color, unchecked and enabled uses onSurface at 0.54, and
      // both disabled rows use onSurface at 0.38.
      colors[0] =
          MaterialColors.layer(surface, controlActivated, 1f);
      colors[1] =
          MaterialColors.layer(surface, onSurface, 0.54f);
      colors[2] = MaterialColors.layer(surface, onSurface, 0.38f);
      colors[3] = MaterialColors.layer(surface, onSurface, 0.38f);
      tintList = new ColorStateList(stateSpecs, colors);
    }
    return tintList;
  }
}
