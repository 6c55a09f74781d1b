/*
 * Handles a click on a language row for a LanguageFragment, which it holds as the receiver. It
 * rebuilds the adapter's list so only the clicked position is pressed, refreshes the adapter, and
 * stores the clicked language code through the fragment's view model.
 */
package app.language;

import kotlin.jvm.functions.Function2;
import v7.ReportUtilsKt;
import app.view.LanguageAdapter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LanguageClickHandler extends FunctionReferenceImpl implements Function2 {
    @Override
    public final Object invoke(final Object model, final Object position) {
        final LanguageModel languageModel = (LanguageModel)model;
        final int intValue = ((Number)position).intValue();
        Intrinsics.checkNotNullParameter(languageModel, "p0");
        final LanguageFragment languageFragment = (LanguageFragment)this.receiver;
        final int default_INDEX = LanguageFragment.DEFAULT_INDEX;
        final LanguageAdapter adapter = languageFragment.getAdapter();
        final Iterable<LanguageModel> iterable = adapter.getLanguages();
        final ArrayList list = new ArrayList<LanguageModel>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        int index = 0;
        for (final Object next : iterable) {
            final int nextIndex = index + 1;
            // Guards against the int index wrapping past its maximum.
            if (index < 0) {
                ReportUtilsKt.throwIndexOverflow();
                throw null;
            }
            final LanguageModel languageModel2 = (LanguageModel)next;
            LanguageModel languageModel3;
            // For three rows and a click at position 1, only the second rebuilt model has isPress
            // true.
            languageModel3 = new LanguageModel(index == intValue, languageModel2.langCode, languageModel2.lang);
            list.add(languageModel3);
            index = nextIndex;
        }
        // The adapter's own list is cleared and refilled from the new list, so the adapter keeps
        // the same list object.
        final List<LanguageModel> languages = adapter.getLanguages();
        languages.clear();
        languages.addAll(list);
        adapter.notifyDataSetChanged();
        final LanguageViewModel viewModel = languageFragment.viewModel;
        if (viewModel != null) {
            final String langCode = languageModel.langCode;
            Intrinsics.checkNotNullParameter(langCode, "language");
            viewModel.repository.saveLanguage(langCode);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    public LanguageClickHandler(final Object receiver) {
        // Arity 2 and the fragment as receiver bind this handler to the fragment's item-click
        // method.
        super(2, receiver, LanguageFragment.class, "onClickItemAdapter", "onClickItemAdapter(Lcom/zenronix/us/ui/questionnaire/fragments/language/LanguageModel;I)V", 0);
    }
}
