/*
 * Records the sign picker's current choice in the owning fragment. Each checked radio button
 * writes its own displayed text as the label and a fixed English sign key into the fragment's
 * fields. SignSelectListener reads those fields later, when the user confirms.
 */
package app.horoscope.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenronix.us.R;

public final class SignRadioListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Inflated dialog layout; the buttons are looked up here rather than through the RadioGroup
     * argument.
     */
    public final View customView;
    /**
     * Fragment whose selectedSign and selectedSignLabel are overwritten on every change.
     */
    public final BaseHoroscopeFragment owner;

    public SignRadioListener(BaseHoroscopeFragment owner, View customView) {
        this.owner = owner;
        this.customView = customView;
    }

    /**
     * Button IDs follow zodiac order, from signRadioButton1 (Aries) to signRadioButton12 (Pisces);
     * the cases are listed in ID-name order, not in sign order. Example: checking
     * signRadioButton10 stores that button's text and "Capricorn". Any ID not listed, such as -1
     * when the group is cleared, leaves the previous choice in place.
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        View view = this.customView;
        switch (checkedId) {
            case R.id.signRadioButton1:
                // The label follows the button's text in the layout, while the key stays the same
                // whatever the locale.
                this.owner.selectedSignLabel = ((RadioButton) view.findViewById(R.id.signRadioButton1)).getText().toString();
                this.owner.selectedSign = "Aries";
                return;
            case R.id.signRadioButton10:
                this.owner.selectedSignLabel = ((RadioButton) view.findViewById(R.id.signRadioButton10)).getText().toString();
                this.owner.selectedSign = "Capricorn";
                return;
            case R.id.signRadioButton11:
                this.owner.selectedSignLabel = ((RadioButton) view.findViewById(R.id.signRadioButton11)).getText().toString();
                this.owner.selectedSign = "Aquarius";
                return;
            case R.id.signRadioButton12:
                this.owner.selectedSignLabel = ((RadioButton) view.findViewById(R.id.signRadioButton12)).getText().toString();
                this.owner.selectedSign = "Pisces";
                return;
            case R.id.signRadioButton2:
                this.owner.selectedSignLabel = ((RadioButton) view.findViewById(R.id.signRadioButton2)).getText().toString();
                this.owner.selectedSign = "Taurus";
                return;
            case R.id.signRadioButton3:
                this.owner.selectedSignLabel = ((RadioButton) view.findViewById(R.id.signRadioButton3)).getText().toString();
                this.owner.selectedSign = "Gemini";
                return;
            case R.id.signRadioButton4:
                this.owner.selectedSignLabel = ((RadioButton) view.findViewById(R.id.signRadioButton4)).getText().toString();
                this.owner.selectedSign = "Cancer";
                return;
            case R.id.signRadioButton5:
                this.owner.selectedSignLabel = ((RadioButton) view.findViewById(R.id.signRadioButton5)).getText().toString();
                this.owner.selectedSign = "Leo";
                return;
            case R.id.signRadioButton6:
                this.owner.selectedSignLabel = ((RadioButton) view.findViewById(R.id.signRadioButton6)).getText().toString();
                this.owner.selectedSign = "Virgo";
                return;
            case R.id.signRadioButton7:
                this.owner.selectedSignLabel = ((RadioButton) view.findViewById(R.id.signRadioButton7)).getText().toString();
                this.owner.selectedSign = "Libra";
                return;
            case R.id.signRadioButton8:
                this.owner.selectedSignLabel = ((RadioButton) view.findViewById(R.id.signRadioButton8)).getText().toString();
                this.owner.selectedSign = "Scorpio";
                return;
            case R.id.signRadioButton9:
                this.owner.selectedSignLabel = ((RadioButton) view.findViewById(R.id.signRadioButton9)).getText().toString();
                this.owner.selectedSign = "Sagittarius";
                return;
            default:
                return;
        }
    }
}
