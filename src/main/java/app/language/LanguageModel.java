/*
 * Holds one language row: its code, display name and pressed flag. Equality, hashing and toString
 * cover all three fields, so two rows for the same language differ if only one is pressed.
 */
package app.language;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageModel {
    /**
     * Mutable, and part of equals and hashCode, so changing it on a model stored in a hash-based
     * collection breaks lookups.
     */
    public boolean isPress;
    public final String langCode;
    public final String lang;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LanguageModel)) {
            return false;
        }
        final LanguageModel languageModel = (LanguageModel)o;
        return this.isPress == languageModel.isPress && Intrinsics.areEqual((Object)this.langCode, (Object)languageModel.langCode) && Intrinsics.areEqual((Object)this.lang, (Object)languageModel.lang);
    }

    @Override
    public int hashCode() {
        final boolean isPress = this.isPress;
        int n2;
        if (isPress) {
            n2 = 1;
        }
        else {
            n2 = 0;
        }
        // Pressed counts as 1, otherwise 0; it is multiplied by 31 twice, and langCode's hash is
        // multiplied by 31 once.
        return (n2* 31 + this.langCode.hashCode()) * 31 + this.lang.hashCode();
    }

    @Override
    public String toString() {
        final boolean isPress = this.isPress;
        final String langCode = this.langCode;
        final String lang = this.lang;
        final StringBuilder sb = new StringBuilder();
        sb.append("LanguageModel(isPress=");
        sb.append(isPress);
        sb.append(", langCode=");
        sb.append(langCode);
        sb.append(", lang=");
        sb.append(lang);
        sb.append(")");
        return sb.toString();
    }

    public LanguageModel(final boolean isPress, final String langCode, final String lang) {
        // Null code or name throws here rather than later in hashCode.
        Intrinsics.checkNotNullParameter((Object)langCode, "langCode");
        Intrinsics.checkNotNullParameter((Object)lang, "lang");
        this.isPress = isPress;
        this.langCode = langCode;
        this.lang = lang;
    }

    /** The name the adapter reads the pressed flag under. */
    public boolean isPressed() {
        return isPress;
    }
}
